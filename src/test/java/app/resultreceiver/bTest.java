/*
 * Checks that an object written to a Parcel and recreated with CREATOR still delivers results sent
 * through its receiver field to the overriding method of the original instance, both by a direct
 * send and through a binder proxy.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    @Test
    public void resultSentThroughParcelledReceiverArrives() throws Exception {
        // Gets each call's code and bundle in order, so indices 0 and 1 belong to the first send
        // and indices 2 and 3 to the second.
        List<Object> got = new ArrayList<>();
        // The constructor is given a Parcel that holds one null binder, rewound to position 0 so
        // reading starts at that value.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        b receiver = new b(empty) {
            @Override
            public void a(int resultCode, Bundle resultData) {
                got.add(resultCode);
                got.add(resultData);
            }
        };
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        b copy = b.CREATOR.createFromParcel(parcel);
        Bundle data = new Bundle();
        data.putString("msg", "done");
        copy.receiver.send(7, data);
        assertEquals(7, got.get(0));
        assertEquals("done", ((Bundle) got.get(1)).getString("msg"));
        // through the binder's transaction (Parcel-encoded), a null Bundle stays null
        new IResultReceiver.Stub.Proxy(copy.receiver.asBinder()).send(3, null);
        assertEquals(3, got.get(2));
        assertNull(got.get(3));
    }
}

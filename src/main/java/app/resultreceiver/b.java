package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable that carries an {@link IResultReceiver} binder across processes. Results arriving
 * through the binder are posted to the handler when there is one, otherwise handed straight to
 * {@link #a(int, Bundle)}.
 */
@SuppressLint("BanParcelableUsage")
public class b implements Parcelable {
    public final Handler b = null;
    public IResultReceiver c_4;

    public b(Parcel in) {
        c_4 = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (this) {
            if (c_4 == null) {
                c_4 = new b_2();
            }
            dest.writeStrongBinder(c_4.asBinder());
        }
    }

    public void a(int resultCode, Bundle resultData) {
        // Do nothing
    }

    public class c_2 implements Runnable {
        public final int b;
        public final Bundle c;

        public c_2(int resultCode, Bundle resultData) {
            this.b = resultCode;
            this.c = resultData;
        }

        @Override
        public void run() {
            a(b, c);
        }
    }

    public class b_2 extends IResultReceiver.Stub {
        @Override
        public void b8(int resultCode, Bundle resultData) {
            if (b != null) {
                b.post(new c_2(resultCode, resultData));
            } else {
                a(resultCode, resultData);
            }
        }
    }

    public static final Parcelable.Creator<b> CREATOR =
            new Parcelable.Creator<b>() {
                @Override
                public b createFromParcel(Parcel in) {
                    return new b(in);
                }

                @Override
                public b[] newArray(int size) {
                    return new b[size];
                }
            };
}

/*
 * Wraps a result callback in a Parcelable so it can travel inside an Intent or Bundle to another
 * process. writeToParcel lazily creates a local MyResultReceiver stub and writes its binder. On
 * the reading side, the constructor turns that binder into an IResultReceiver proxy. A send
 * through the proxy reaches MyResultReceiver.send in the original process, which hands the result
 * to a, either posted to the handler or called directly.
 */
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
    /**
     * Final and null here, so MyResultReceiver.send never posts and instead calls a on the binder
     * thread.
     */
    public final Handler handler = null;
    /**
     * On the writing side this is created lazily in writeToParcel; on the reading side it is the
     * proxy built from the parcel.
     */
    public IResultReceiver receiver;

    public b(Parcel in) {
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that concurrent writes share one stub rather than each creating its own
        // binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new MyResultReceiver();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    /**
     * Receives each delivered result; as shown it ignores them, so any handling has to come from
     * overriding it.
     */
    public void a(int resultCode, Bundle resultData) {
        // Do nothing
    }

    /**
     * Captures one result so it can be replayed later on the handler's thread.
     */
    public class MyRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public MyRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            a(resultCode, resultData);
        }
    }

    public class MyResultReceiver extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new MyRunnable(resultCode, resultData));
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

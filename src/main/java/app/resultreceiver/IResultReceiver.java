/*
 * Defines a one-way binder interface that delivers an integer result code and an optional Bundle,
 * using the usual Stub and Proxy pair. A caller that holds an IBinder goes through
 * Stub.asInterface, which returns the local object when the binder lives in this process and wraps
 * it in a Proxy otherwise. Proxy.send writes the code, a presence flag and the Bundle into a
 * Parcel and fires a one-way transaction. Stub.onTransact reads them back in that same order and
 * calls the subclass's send. Both ends must share the descriptor string and transaction code for a
 * call to be accepted.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that delivers a result code and an optional {@link Bundle} through a one-way call.
 */
public interface IResultReceiver extends IInterface {

    /**
     * Stub subclasses implement this on the receiving side; through a Proxy it is a one-way call,
     * so it returns before the receiver has run.
     */
    void send(int resultCode, Bundle resultData)
            throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {
        /**
         * Interface token written by the proxy and checked by enforceInterface; a caller using a
         * different string has its transaction rejected.
         */
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        /**
         * This is the only transaction code handled here; any other code falls through to
         * Binder.onTransact.
         */
        static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object, which is how
            // asInterface avoids building a Proxy for an in-process binder.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation for an in-process binder, and a
         * new Proxy otherwise.
         */
        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IResultReceiver) {
                return (IResultReceiver) iin;
            }
            return new Proxy(obj);
        }

        public static IResultReceiver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in the exact order Proxy.send writes them: the result code,
                    // then a 0 or 1 flag, then the Bundle only when the flag is non-zero.
                    int arg0 = data.readInt();
                    Bundle arg1;
                    if ((0 != data.readInt())) {
                        arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        arg1 = null;
                    }
                    this.send(arg0, arg1);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IResultReceiver {
            /**
             * Shared by all proxies; when set, it receives any send whose transact call returned
             * false.
             */
            public static IResultReceiver sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void send(int resultCode, Bundle resultData)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY means no reply parcel is used and the caller does not wait for
                    // the receiver to finish.
                    boolean _status = remote.transact(Stub.TRANSACTION_send, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().send(resultCode, resultData);
                    }
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even if writing or
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Binder callback that carries one int result code across processes. CallbackStub is the receiving
 * side. It registers itself under the descriptor, so a same-process lookup finds it. It also
 * unpacks incoming transactions into onCallback, which subclasses implement.
 */
package app.billing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TapCallback extends IInterface {
    /**
     * Delivers a result code back to the caller.
     */
    void onCallback(int code);

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class CallbackStub extends Binder implements TapCallback {
        private static final String DESCRIPTOR = "com.play.taptap.service.ICallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public CallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // Rejects a parcel whose interface token does not match, then reads the single
                    // int the sender wrote.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onCallback(_arg0);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }
}

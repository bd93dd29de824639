/*
 * Binder IPC contract for a remote billing service whose one call, execute, sends an operation
 * code, a goods number, a wait value and an optional TapCallback binder. asInterface yields the
 * same-process object when one is attached under the descriptor; otherwise it returns a
 * BillingProxy that marshals each call into a Parcel and transacts it.
 */
package app.billing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BillingService extends IInterface {

    void execute(int operation, String goodNo, int wait, TapCallback onRemove) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class BillingStub extends Binder implements BillingService {
        private static final String DESCRIPTOR = "com.play.taptap.service.IInAppBillingService";

        public static BillingService getDefaultInstance() {
            // Null until assigned; while null, an unhandled proxy call has no fallback.
            return BillingProxy.defaultInstance;
        }

        /**
         * Cast an IBinder object into an BillingService interface,
         * generating a proxy if needed.
         */
        public static BillingService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process under the same descriptor, and
            // calls then skip marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof BillingService))) {
                return ((BillingService) iin);
            }
            return new BillingService.BillingStub.BillingProxy(obj);
        }

        /**
         * Proxy forwarding calls to the remote billing service.
         */
        private static class BillingProxy implements BillingService {
            public static BillingService defaultInstance;
            private IBinder remote;

            BillingProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void execute(int operation, String goodNo, int wait, TapCallback onRemove) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The remote reader must consume fields in this exact order: token, operation,
                    // goods number, wait, callback binder.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operation);
                    _data.writeString(goodNo);
                    _data.writeInt(wait);
                    _data.writeStrongBinder(((onRemove != null) ? onRemove.asBinder() : null));
                    // Flag 0 makes this a blocking two-way call. When it returns false and a
                    // default instance exists, the call is replayed there and the reply is never
                    // read.
                    if (!remote.transact(2, _data, _reply, 0) && BillingStub.getDefaultInstance() != null) {
                        BillingService.BillingStub.getDefaultInstance().execute(operation, goodNo, wait, onRemove);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both pooled parcels go back to the pool even when the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}

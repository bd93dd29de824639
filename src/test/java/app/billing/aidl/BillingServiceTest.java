/*
 * Tests both ends of the billing binder under Robolectric. A proxy from BillingStub.asInterface
 * writes the operation, SKU, wait flag and callback binder, in that order, and rethrows an
 * exception the remote side writes into the reply. The callback stub reads one int under its own
 * interface token and refuses any other token. Everything runs in one process, so the fake remote
 * and the stub read exactly what the proxy or the test wrote.
 */
package app.billing.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {

    /**
     * Keeps every delivered code in arrival order, so a test can check both what arrived and that
     * a refused call added nothing.
     */
    static class Recorder extends TapCallback.CallbackStub {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onCallback(int code) {
            codes.add(code);
        }
    }

    /** The store's side of the wire, reading what the proxy wrote. */
    static class RemoteBilling extends Binder {
        /**
         * Each field holds what the latest transaction carried and is overwritten on every call;
         * toThrow, when set, goes into the reply in place of success.
         */
        int code;
        int operation;
        String goodNo;
        int wait;
        IBinder callback;
        RuntimeException toThrow;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Reading in this fixed order checks the proxy's wire order, and enforceInterface
            // throws SecurityException if the proxy wrote another token.
            data.enforceInterface("com.play.taptap.service.IInAppBillingService");
            operation = data.readInt();
            goodNo = data.readString();
            wait = data.readInt();
            callback = data.readStrongBinder();
            if (toThrow != null) {
                // writeException puts the exception into the reply, where the proxy's
                // readException turns it back into a thrown exception.
                reply.writeException(toThrow);
            } else {
                reply.writeNoException();
            }
            return true;
        }
    }

    @Test
    public void proxyWritesTheWireOrderAndRethrowsTheRemoteException() throws Exception {
        RemoteBilling remote = new RemoteBilling();
        Recorder callback = new Recorder();
        BillingService service = BillingService.BillingStub.asInterface(remote);

        service.execute(3, "sku-1", 1, callback);
        // 2 is IBinder.FIRST_CALL_TRANSACTION + 1.
        assertEquals(2, remote.code);
        assertEquals(3, remote.operation);
        assertEquals("sku-1", remote.goodNo);
        assertEquals(1, remote.wait);
        // Within one process readStrongBinder returns the same Binder object, so assertSame can
        // pass.
        assertSame(callback, remote.callback);

        remote.toThrow = new IllegalStateException("store refused");
        try {
            // Even with a null SKU and a null callback the call crosses the binder, and the
            // remote's exception comes back with its message intact.
            service.execute(3, null, 0, null);
            fail("the remote exception must be rethrown");
        } catch (IllegalStateException e) {
            assertEquals("store refused", e.getMessage());
        }
        // The null callback was written as a null binder and read back as null before the failure
        // was returned.
        assertNull(remote.callback);
        assertNull(BillingService.BillingStub.asInterface(null));
    }

    @Test
    public void callbackStubDeliversItsIntAndRefusesAnotherToken() throws Exception {
        Recorder callback = new Recorder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.play.taptap.service.ICallback");
        data.writeInt(7);
        callback.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        assertEquals(List.of(7), callback.codes);

        Parcel other = Parcel.obtain();
        other.writeInterfaceToken("another.Interface");
        other.writeInt(8);
        Parcel refused = Parcel.obtain();
        callback.transact(IBinder.FIRST_CALL_TRANSACTION, other, refused, 0);
        try {
            // As across processes, the refusal comes back written into the reply.
            refused.readException();
            fail("another interface token must be refused");
        } catch (SecurityException expected) {
        }
        // The refused call recorded nothing, so only the first code is there.
        assertEquals(List.of(7), callback.codes);
    }
}

/*
 * Error consumer for the RxBus subscription; its call discards every Throwable it receives.
 */
package app.sdk.tap;

import com.tds.common.reactor.functions.Action1;

class ErrorHandler implements Action1<Throwable> {

    final TapSdkInitializer owner;

    ErrorHandler(final TapSdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
    }
}

/*
 * Runs on the manager's handler after SDK init succeeds. It marks the manager initialized, then
 * reports success with no error code or message.
 */
package com.anythink.network.toutiao;

final class InitRetryTask implements Runnable {
    final SdkInitCallback callback;

    InitRetryTask(SdkInitCallback sdkInitCallback) {
        this.callback = sdkInitCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.initTask.manager.markInitialized();
        this.callback.initTask.manager.notifyInitResult(true, null, null);
    }
}

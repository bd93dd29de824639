/*
 * Translates Toutiao app-download progress for a native ad into calls on the ad's download
 * listener. Calls are made only when that listener is a DownloadProgressListener; any other type
 * receives nothing. The nativeAd's hasDownloadStarted field turns the first active report into a
 * start and every later one into an update.
 */
package com.anythink.network.toutiao;

import adsdk.core.common.listener.DownloadProgressListener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

final class NativeDownloadListener implements TTAppDownloadListener {
    final TTATNativeAd nativeAd;

    NativeDownloadListener(TTATNativeAd tTATNativeAd) {
        this.nativeAd = tTATNativeAd;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadActive(long j, long j2, String str, String str2) {
        // Example: three active reports send onDownloadStart, onDownloadUpdate, onDownloadUpdate.
        if (!this.nativeAd.hasDownloadStarted) {
            // The flag is written directly on nativeAd and set even when no progress listener
            // exists, so a listener attached later sees only updates.
            this.nativeAd.hasDownloadStarted = true;
            if (this.nativeAd.downloadListener != null && (this.nativeAd.downloadListener instanceof DownloadProgressListener)) {
                ((DownloadProgressListener) this.nativeAd.downloadListener).onDownloadStart(j, j2, str, str2);
                return;
            }
            return;
        }
        TTATNativeAd tTATNativeAd = this.nativeAd;
        // The instanceof check also rejects null, so a listener without progress support is
        // skipped without an exception.
        if (tTATNativeAd.downloadListener != null && (this.nativeAd.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.nativeAd.downloadListener).onDownloadUpdate(j, j2, str, str2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadFailed(long j, long j2, String str, String str2) {
        // Failure, finish, pause and install are passed through unchanged and never clear the
        // started flag. After a pause, resumed progress arrives as updates.
        if (this.nativeAd.downloadListener != null && (this.nativeAd.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.nativeAd.downloadListener).onDownloadFail(j, j2, str, str2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadFinished(long j, String str, String str2) {
        if (this.nativeAd.downloadListener != null && (this.nativeAd.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.nativeAd.downloadListener).onDownloadFinish(j, str, str2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadPaused(long j, long j2, String str, String str2) {
        if (this.nativeAd.downloadListener != null && (this.nativeAd.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.nativeAd.downloadListener).onDownloadPause(j, j2, str, str2);
        }
    }

    /**
     * Idle reports are ignored.
     */
    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onIdle() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onInstalled(String str, String str2) {
        if (this.nativeAd.downloadListener != null && (this.nativeAd.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.nativeAd.downloadListener).onInstalled(str, str2);
        }
    }
}

/*
 * Forwards app-download events from the ad SDK to the banner adapter's downloadListener, but only
 * when that listener is a DownloadProgressListener. A null listener or any other type drops the
 * event quietly. Active events are split into a start or an update by the adapter's
 * downloadActiveNotified flag. Idle events are ignored.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import sdk.core.ads.listener.DownloadProgressListener;

final class BannerDownloadListener implements TTAppDownloadListener {
    final TTATBannerAdapter adapter;

    BannerDownloadListener(TTATBannerAdapter tTATBannerAdapter) {
        this.adapter = tTATBannerAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onIdle() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onInstalled(String fileName, String appName) {
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onInstalled(fileName, appName);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The first progress event is reported as the download start, later ones as updates.
        if (!this.adapter.downloadActiveNotified) {
            // Only the branch taken while downloadActiveNotified is false calls
            // markDownloadStarted, and it does so whether or not a progress listener is attached.
            // For example, with the flag false, an event at 0 of 5000 bytes reaches
            // onDownloadStart with totalBytes 5000 and currBytes 0.
            this.adapter.markDownloadStarted();
            if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
                ((DownloadProgressListener) this.adapter.downloadListener).onDownloadStart(totalBytes, currBytes, fileName, appName);
            }
        } else if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadUpdate(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // Pause and failure pass both byte counts through unchanged, so the receiver can see how
        // far the download got.
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadPause(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadFail(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finished carries only the total size and no current byte count, so onDownloadFinish
        // takes one fewer long than the other progress calls.
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadFinish(totalBytes, fileName, appName);
        }
    }
}

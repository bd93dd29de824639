/*
 * Translates Toutiao app-download progress for an interstitial into calls on the adapter's
 * download listener. Calls are made only when that listener is a DownloadProgressListener; other
 * listener types receive nothing. The adapter's hasDownloadStarted flag splits active reports into
 * a single start event followed by update events.
 */
package com.anythink.network.toutiao;

import adsdk.core.common.listener.DownloadProgressListener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

final class InterstitialDownloadListener implements TTAppDownloadListener {
    final TTATInterstitialAdapter adapter;

    InterstitialDownloadListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadActive(long j, long j2, String str, String str2) {
        // The first active report marks the download as started and sends a start; later reports
        // go to the update branch. For example, three calls send onDownloadStart,
        // onDownloadUpdate, onDownloadUpdate.
        if (!this.adapter.hasDownloadStarted) {
            // The flag is set even when no progress listener is attached, so a listener attached
            // mid-download gets updates but never a start.
            this.adapter.markDownloadStarted();
            if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
                ((DownloadProgressListener) this.adapter.downloadListener).onDownloadStart(j, j2, str, str2);
                return;
            }
            return;
        }
        TTATInterstitialAdapter tTATInterstitialAdapter = this.adapter;
        // The instanceof test also rejects null, so a plain listener without progress support is
        // skipped without an exception.
        if (tTATInterstitialAdapter.downloadListener != null && (tTATInterstitialAdapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadUpdate(j, j2, str, str2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFailed(long j, long j2, String str, String str2) {
        // Failure, finish, pause and install are passed through unchanged and do not reset the
        // started flag. After a pause or failure, the next active report is therefore an update,
        // not a new start.
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadFail(j, j2, str, str2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFinished(long j, String str, String str2) {
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadFinish(j, str, str2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadPaused(long j, long j2, String str, String str2) {
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onDownloadPause(j, j2, str, str2);
        }
    }

    /**
     * Idle reports are ignored.
     */
    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onIdle() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onInstalled(String str, String str2) {
        if (this.adapter.downloadListener != null && (this.adapter.downloadListener instanceof DownloadProgressListener)) {
            ((DownloadProgressListener) this.adapter.downloadListener).onInstalled(str, str2);
        }
    }
}

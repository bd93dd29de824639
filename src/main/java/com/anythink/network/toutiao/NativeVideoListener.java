/*
 * Turns Toutiao feed video callbacks into playback notifications on a TTATNativeAd: start,
 * whole-second progress and end. The SDK reports times in milliseconds; this code converts them to
 * seconds and sets the video duration once, from the first progress report with a non-zero total.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTFeedAd;

final class NativeVideoListener implements TTFeedAd.VideoAdListener {
    final TTATNativeAd nativeAd;

    NativeVideoListener(TTATNativeAd tTATNativeAd) {
        this.nativeAd = tTATNativeAd;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onProgressUpdate(long j, long j2) {
        // The duration is set only while it is still 0.0. For example, a total of 15000 ms gives
        // 15.0 s, and later totals are ignored. If the SDK reports a total of 0, the duration
        // stays unset and is tried again on the next report.
        if (this.nativeAd.videoDuration == 0.0d) {
            this.nativeAd.setVideoDuration(((double) j2) / 1000.0d);
        }
        this.nativeAd.videoProgress = ((double) j) / 1000.0d;
        TTATNativeAd tTATNativeAd = this.nativeAd;
        // The cast truncates: 3500 ms gives 3.5 s, and 3 is reported.
        tTATNativeAd.notifyAdVideoPlayProgress((int) tTATNativeAd.videoProgress);
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
        this.nativeAd.notifyAdVideoEnd();
    }

    /**
     * Resume, pause, video errors and video load are not forwarded.
     */
    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
        this.nativeAd.notifyAdVideoStart();
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoError(int i, int i2) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoLoad(TTFeedAd tTFeedAd) {
    }
}

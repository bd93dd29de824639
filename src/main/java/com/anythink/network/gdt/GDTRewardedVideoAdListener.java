/*
 * Relays the network SDK's rewarded-video callbacks to the owning GDTATRewardedVideoAdapter. Load
 * results, caching and errors go to its loadListener; click, play start, reward, play end and
 * close go to its eventListener. Each relay is skipped while the matching listener is null, so an
 * event that arrives before a listener is attached is dropped. On load it also merges the ad's ext
 * info into the adapter and may attach a download-confirm listener. On show it registers a weak
 * reference to the ad with the init manager.
 */
package com.anythink.network.gdt;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class GDTRewardedVideoAdListener implements RewardVideoADListener {
    final GDTATRewardedVideoAdapter adapter;

    GDTRewardedVideoAdListener(GDTATRewardedVideoAdapter gDTATRewardedVideoAdapter) {
        this.adapter = gDTATRewardedVideoAdapter;
    }

    @Override
    public final void onADClick() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyClicked();
        }
    }

    @Override
    public final void onADClose() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyClosed();
        }
    }

    /**
     * Exposure is not forwarded; display is reported from onADShow instead.
     */
    @Override
    public final void onADExpose() {
    }

    @Override
    public final void onADLoad() {
        // Merges the ad's ext map into adapter.extraInfo and creates the map on first use. Any
        // exception is printed and does not stop the load notice below.
        try {
            Map<String, String> extInfo = this.adapter.rewardVideoAd.getExts();
            if (extInfo != null) {
                if (this.adapter.extraInfo == null) {
                    this.adapter.extraInfo = new HashMap<>();
                }
                this.adapter.extraInfo.putAll(extInfo);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The confirm listener is attached only when the ad exists and downloadConfirmEnabled is
        // true. It is attached before onAdDataLoaded, so it is already set by the time listeners
        // hear the data is ready.
        if (!(this.adapter.rewardVideoAd == null || !this.adapter.downloadConfirmEnabled)) {
            this.adapter.rewardVideoAd.setDownloadConfirmListener(new GDTRewardedVideoDownloadConfirmListener(this));
        }
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdDataLoaded();
        }
    }

    @Override
    public final void onADShow() {
        try {
            // Keyed by the tracking info's ad key. The weak reference does not keep the ad alive,
            // and any error is swallowed so that play start is still reported.
            GDTATInitManager.getInstance().putAdReference(this.adapter.getTrackingInfo().getAdKey(), new WeakReference(this.adapter.rewardVideoAd));
        } catch (Throwable ignored) {
        }
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyPlayStart();
        }
    }

    @Override
    public final void onError(AdError adError) {
        if (this.adapter.loadListener != null) {
            // The numeric error code becomes a string by concatenation with an empty string.
            this.adapter.loadListener.notifyLoadError("" + adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    /**
     * This overload takes no map and is not marked as an override; it reports the reward the same
     * way as the map variant.
     */
    public final void onReward() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyRewarded();
        }
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyRewarded();
        }
    }

    @Override
    public final void onVideoCached() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyCacheLoaded();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyPlayEnd();
        }
    }
}

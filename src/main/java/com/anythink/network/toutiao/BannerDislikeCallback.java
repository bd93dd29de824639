/*
 * Turns the user's dislike choice on a banner into an ad-close event on the adapter's
 * interactionListener. Cancel, show and refuse events are ignored.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

final class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final TTATBannerAdapter adapter;

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
    }
    /**
     * The listener is read from the adapter when a reason is picked, not when this callback is
     * built, so a listener set later is still used.
     */
    BannerDislikeCallback(TTATBannerAdapter tTATBannerAdapter) {
        this.adapter = tTATBannerAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
    }

    // Picking a dislike reason closes the banner.
    @Deprecated
    public final void onSelected(int position, String value) {
        if (this.adapter.interactionListener != null) {
            this.adapter.interactionListener.onAdClosed();
        }
    }

    @Deprecated
    public final void onRefuse() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int position, String value, boolean enforce) {
        if (this.adapter.interactionListener != null) {
            this.adapter.interactionListener.onAdClosed();
        }
    }
}

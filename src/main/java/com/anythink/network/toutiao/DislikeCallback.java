/*
 * Reports a dislike choice from the Toutiao dislike dialog to the native ad held by a
 * DislikeHandler.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final DislikeHandler adapter;

    DislikeCallback(DislikeHandler dislikeHandler) {
        this.adapter = dislikeHandler;
    }

    /**
     * Cancel, refuse and dialog show are ignored.
     */
    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
    }

    @Deprecated
    public final void onRefuse() {
    }

    /**
     * Both onSelected forms act the same and ignore the chosen index, text and flag; any selection
     * counts as a dislike click.
     */
    @Deprecated
    public final void onSelected(int i, String str) {
        this.adapter.nativeAd.notifyAdDislikeClick();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int i, String str, boolean z) {
        this.adapter.nativeAd.notifyAdDislikeClick();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
    }
}

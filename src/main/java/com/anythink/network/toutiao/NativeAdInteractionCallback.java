/*
 * Routes Toutiao native ad interaction events to a TTATNativeAd. Both click kinds count as a
 * click. On show, the SDK ad is registered with TTATInitManager under the wrapper's show id before
 * the impression is reported.
 */
package com.anythink.network.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.lang.ref.WeakReference;

final class NativeAdInteractionCallback implements TTNativeAd.AdInteractionListener {
    final TTATNativeAd nativeAd;

    NativeAdInteractionCallback(TTATNativeAd tTATNativeAd) {
        this.nativeAd = tTATNativeAd;
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
        this.nativeAd.notifyAdClicked();
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
    public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        // A creative click is reported the same way as an ordinary click, so a listener cannot
        // tell the two apart.
        this.nativeAd.notifyAdClicked();
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
    public final void onAdShow(TTNativeAd tTNativeAd) {
        // A weak reference is used so the registry does not keep the SDK ad alive. No try block
        // surrounds this call, so a failure here would stop the impression from being sent.
        TTATInitManager.getInstance().addAdObject(this.nativeAd.getShowId(), new WeakReference<>(tTNativeAd));
        this.nativeAd.notifyAdImpression();
    }
}

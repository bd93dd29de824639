/*
 * Handles interaction events for a Toutiao express interstitial on behalf of
 * TTATInterstitialAdapter. Show registers the adapter's expressAd with TTATInitManager under the
 * tracking show id and then reports the impression. Click and dismiss go to the impression
 * listener, and dismiss also destroys the express ad. Render results are ignored here.
 */
package com.anythink.network.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;

final class InterstitialExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final TTATInterstitialAdapter adapter;

    InterstitialExpressInteractionListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onAdClicked(View view, int i) {
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdClicked();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onAdDismiss() {
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdClose();
        }
        // Destruction happens after the close is reported, and only when expressAd is set.
        if (this.adapter.expressAd != null) {
            this.adapter.expressAd.destroy();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onAdShow(View view, int i) {


        // The ad is registered under the show id through a weak reference, so the registry does
        // not keep it alive. Any throwable here, including a null tracking info, is swallowed so
        // that the show callback below still runs.
        try {

                TTATInitManager.getInstance().addAdObject(this.adapter.getTrackingInfo().getShowId(), new WeakReference<>(this.adapter.expressAd));
            
        } catch (Throwable unused) {
        }
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdShow();
        }

    }

    /**
     * Render failure and success are not acted on.
     */
    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onRenderFail(View view, String str, int i) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
    public void onRenderSuccess(View view, float f, float f2) {
    }
}

/*
 * Relays click, show and dismiss events of the loaded interstitial ad to the adapter's
 * interactionListener. Dismiss is reported as a close.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTInteractionAd;

import java.lang.ref.WeakReference;

final class InterstitialInteractionListener implements TTInteractionAd.AdInteractionListener {
    final TTATInterstitialAdapter adapter;

    InterstitialInteractionListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTInteractionAd.AdInteractionListener
    public final void onAdClicked() {
        if (this.adapter.interactionListener != null) {
            this.adapter.interactionListener.onAdClicked();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTInteractionAd.AdInteractionListener
    public final void onAdShow() {
        try {
            // On show, the ad is registered with the init manager under the tracking request id
            // and held only through a weak reference. Any throwable here, such as from null
            // tracking info, is swallowed so that the show event still reaches the listener.
            TTATInitManager.getInstance().addAdReference(this.adapter.getTrackingInfo().getRequestId(), new WeakReference(this.adapter.interactionAd));
        } catch (Throwable th) {
        }
        if (this.adapter.interactionListener != null) {
            this.adapter.interactionListener.onAdShow();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTInteractionAd.AdInteractionListener
    public final void onAdDismiss() {
        if (this.adapter.interactionListener != null) {
            this.adapter.interactionListener.onAdClosed();
        }
    }
}

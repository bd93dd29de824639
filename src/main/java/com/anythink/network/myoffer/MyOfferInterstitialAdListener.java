/*
 * Turns an interstitial offer's video-ad events into calls on the MyOfferATInterstitialAdapter's
 * event listener: click, close, show, video start, video end and show failure. Each call is
 * skipped when the listener is null. Deeplink results and the reward callback produce no
 * notification.
 */
package com.anythink.network.myoffer;

import sdk.core.offer.error.OfferError;
import sdk.core.offer.listener.OfferVideoAdEventListener;

final class MyOfferInterstitialAdListener implements OfferVideoAdEventListener {
    final MyOfferATInterstitialAdapter adapter;

    MyOfferInterstitialAdListener(MyOfferATInterstitialAdapter myOfferATInterstitialAdapter) {
        this.adapter = myOfferATInterstitialAdapter;
    }

    @Override
    public final void onAdClick() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyClosed();
        }
    }

    @Override
    public final void onAdShow() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyShown();
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean success) {
    }

    /**
     * Rewards are ignored for interstitials.
     */
    @Override
    public final void onRewarded() {
    }

    @Override
    public final void onVideoAdPlayEnd() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyVideoEnd();
        }
    }

    @Override
    public final void onVideoAdPlayStart() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyVideoStart();
        }
    }

    /**
     * The offer error's code and message are passed on unchanged, as a video error rather than a
     * load error.
     */
    @Override
    public final void onVideoShowFailed(OfferError error) {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyVideoError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}

/*
 * Forwards rewarded-video offer events to the MyOfferATRewardedVideoAdapter's event listener:
 * click, close, reward, play start, play end and play failure. Each is skipped when the listener
 * is null. The show and deeplink callbacks are left empty, so play start is the first playback
 * notice the listener gets.
 */
package com.anythink.network.myoffer;

import sdk.core.offer.error.OfferError;
import sdk.core.offer.listener.OfferVideoAdEventListener;

final class MyOfferRewardedVideoAdListener implements OfferVideoAdEventListener {
    final MyOfferATRewardedVideoAdapter adapter;

    MyOfferRewardedVideoAdListener(MyOfferATRewardedVideoAdapter myOfferATRewardedVideoAdapter) {
        this.adapter = myOfferATRewardedVideoAdapter;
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

    /**
     * Show is not forwarded; onVideoAdPlayStart is the first notice for playback.
     */
    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onDeeplinkCallback(boolean success) {
    }

    @Override
    public final void onRewarded() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyRewarded();
        }
    }

    @Override
    public final void onVideoAdPlayEnd() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyPlayEnd();
        }
    }

    @Override
    public final void onVideoAdPlayStart() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyPlayStart();
        }
    }

    @Override
    public final void onVideoShowFailed(OfferError error) {
        // Display failures map to notifyPlayFailed, with the offer error's code and message passed
        // through unchanged.
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.notifyPlayFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }
}

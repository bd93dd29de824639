/*
 * Forwards a banner offer's click, close and show events to the MyOfferATBannerAdapter's event
 * listener, and drops each one when that listener is null.
 */
package com.anythink.network.myoffer;

import sdk.core.offer.listener.OfferAdEventListener;

final class MyOfferBannerAdListener implements OfferAdEventListener {
    final MyOfferATBannerAdapter adapter;

    MyOfferBannerAdListener(MyOfferATBannerAdapter myOfferATBannerAdapter) {
        this.adapter = myOfferATBannerAdapter;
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

    /**
     * Deeplink results are not forwarded.
     */
    @Override
    public final void onDeeplinkCallback(boolean success) {
    }
}

/*
 * Reports a splash offer load to the MyOfferATSplashAdapter's load listener. Success is announced
 * at the cache stage, the data-loaded stage is ignored, and failures forward the offer error's
 * code and message.
 */
package com.anythink.network.myoffer;

import sdk.core.offer.error.OfferError;
import sdk.core.offer.listener.OfferAdLoadListener;

final class MyOfferSplashAdLoadListener implements OfferAdLoadListener {
    final MyOfferATSplashAdapter adapter;

    MyOfferSplashAdLoadListener(MyOfferATSplashAdapter myOfferATSplashAdapter) {
        this.adapter = myOfferATSplashAdapter;
    }

    @Override
    public final void onAdCacheLoaded() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyCacheLoaded();
        }
    }

    /**
     * Unlike the interstitial and rewarded loaders, nothing is copied into extraInfo here.
     */
    @Override
    public final void onAdDataLoaded() {
    }

    @Override
    public final void onAdLoadFailed(OfferError error) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyLoadError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}

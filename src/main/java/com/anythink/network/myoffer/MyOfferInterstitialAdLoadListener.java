/*
 * Reports the outcome of an interstitial offer load to the MyOfferATInterstitialAdapter's load
 * listener. Success is signalled only at the cache stage, after the adapter's extraInfo is
 * refreshed from its offerAd. The data-loaded stage does nothing, and failures forward the offer
 * error.
 */
package com.anythink.network.myoffer;

import sdk.core.offer.OfferAdHelper;
import sdk.core.offer.error.OfferError;
import sdk.core.offer.listener.OfferAdLoadListener;

final class MyOfferInterstitialAdLoadListener implements OfferAdLoadListener {
    final MyOfferATInterstitialAdapter adapter;

    MyOfferInterstitialAdLoadListener(MyOfferATInterstitialAdapter myOfferATInterstitialAdapter) {
        this.adapter = myOfferATInterstitialAdapter;
    }

    @Override
    public final void onAdCacheLoaded() {
        MyOfferATInterstitialAdapter myOfferATInterstitialAdapter = this.adapter;
        // Set before notifyCacheLoaded so that listeners already see the extra info when they
        // react.
        myOfferATInterstitialAdapter.extraInfo = OfferAdHelper.getExtraInfo(myOfferATInterstitialAdapter.offerAd);
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyCacheLoaded();
        }
    }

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

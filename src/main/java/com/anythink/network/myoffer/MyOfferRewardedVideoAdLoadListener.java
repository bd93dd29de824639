/*
 * Reports a rewarded-video offer load to the MyOfferATRewardedVideoAdapter's load listener. At the
 * cache stage it first replaces the adapter's extraInfo with the offer's extra info and then
 * signals cache loaded. The data-loaded stage is ignored, and failures forward the offer error's
 * code and message.
 */
package com.anythink.network.myoffer;

import sdk.core.offer.OfferAdHelper;
import sdk.core.offer.error.OfferError;
import sdk.core.offer.listener.OfferAdLoadListener;

final class MyOfferRewardedVideoAdLoadListener implements OfferAdLoadListener {
    final MyOfferATRewardedVideoAdapter adapter;

    MyOfferRewardedVideoAdLoadListener(MyOfferATRewardedVideoAdapter myOfferATRewardedVideoAdapter) {
        this.adapter = myOfferATRewardedVideoAdapter;
    }

    @Override
    public final void onAdCacheLoaded() {
        MyOfferATRewardedVideoAdapter myOfferATRewardedVideoAdapter = this.adapter;
        // Replaces extraInfo rather than merging into it, and does so before the cache-loaded
        // notice.
        myOfferATRewardedVideoAdapter.extraInfo = OfferAdHelper.getExtraInfo(myOfferATRewardedVideoAdapter.offerAd);
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyCacheLoaded();
        }
    }

    /**
     * Success waits for the cache stage.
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

/*
 * Turns a native offer load result into a MyOfferATNativeAd for the MyOfferATAdapter's load
 * listener. The ad is built at cache time from the stored context and the adapter's offerAd.
 * Failures pass the offer error's code and message through.
 */
package com.anythink.network.myoffer;

import android.content.Context;

import sdk.core.offer.error.OfferError;
import sdk.core.offer.listener.OfferAdLoadListener;

final class MyOfferNativeAdLoadListener implements OfferAdLoadListener {
    final MyOfferATAdapter adapter;
    final Context context;

    MyOfferNativeAdLoadListener(MyOfferATAdapter myOfferATAdapter, Context context) {
        this.adapter = myOfferATAdapter;
        this.context = context;
    }

    @Override
    public final void onAdCacheLoaded() {
        // The native ad is created only when a load listener is set; otherwise nothing is built.
        if (this.adapter.loadListener != null) {
            MyOfferATNativeAd nativeAd = new MyOfferATNativeAd(this.context, this.adapter.offerAd);
            this.adapter.loadListener.notifyNativeAdLoaded(nativeAd);
        }
    }

    /**
     * Data-loaded alone does not report success; the ad is delivered once cached.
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

/*
 * Converts native ads delivered by the online SDK into AdxATNativeAd wrappers and hands them to
 * the adapter's load listener. It keeps the Context given at construction because every wrapper is
 * built with it.
 */
package com.anythink.network.onlineapi;

import android.content.Context;

import adsdk.core.online.error.AdError;
import adsdk.core.online.listener.NativeAdListener;
import adsdk.core.online.model.NativeAdData;

import com.anythink.network.adx.AdxATNativeAd;

final class NativeAdLoadListener implements NativeAdListener {

    final Context context;
    final OnlineApiATAdapter adapter;

    NativeAdLoadListener(OnlineApiATAdapter onlineApiATAdapter, Context context) {
        this.adapter = onlineApiATAdapter;
        this.context = context;
    }

    @Override // adsdk.core.online.listener.NativeAdListener
    public void onNativeAdLoadError(AdError adError) {
        OnlineApiATAdapter onlineApiATAdapter = this.adapter;
        if (onlineApiATAdapter.loadListener != null) {
            // The error is split into code and description, as in the other load listeners.
            this.adapter.loadListener.onAdLoadError(adError.getCode(), adError.getDesc());
        }

    }

    @Override // adsdk.core.online.listener.NativeAdListener
    public void onNativeAdLoaded(NativeAdData... nativeAdDataArr) {

        // One wrapper is built per SDK item, in the same order; an empty array yields an empty
        // array, which is still passed on.
        AdxATNativeAd[] adxATNativeAds = new AdxATNativeAd[nativeAdDataArr.length];
        for (int i = 0; i < nativeAdDataArr.length; i++) {
            adxATNativeAds[i] = new AdxATNativeAd(this.context, nativeAdDataArr[i], false, false);
        }
        // The wrappers are created before this check, so they are built even when no listener is
        // waiting for them.
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdCacheLoaded(adxATNativeAds);
        }

    }
}

/*
 * Adapts the generic load listener for a native loader. Once the offer is cached, it wraps the
 * loader's context, offer and request info into a new NativeAd for the caller; load failures are
 * passed on unchanged.
 */
package app.ad.view;

/** Wraps the loaded offer into a {@link NativeAd} for the native load listener. */
final class NativeLoadCallback implements app.ad.base.listener.AdLoadListener {
    final NativeAdLoader owner;
    final app.ad.base.listener.NativeAdLoadListener callback;

    NativeLoadCallback(NativeAdLoader outer, app.ad.base.listener.NativeAdLoadListener cb) {
        this.owner = outer;
        callback = cb;
    }

    @Override
    public final void onAdCacheLoaded() {
        NativeAdLoader nativeLoader = owner;
        NativeAd adObj = new NativeAd(nativeLoader.context, nativeLoader.offer, nativeLoader.requestInfo);
        app.ad.base.listener.NativeAdLoadListener cb = callback;
        if (cb != null) {
            cb.onNativeAdLoaded(adObj);
        }
    }

    /**
     * Data-only loading is ignored; the caller hears of success only after the cache load.
     */
    @Override
    public final void onAdDataLoaded() {}

    @Override
    public final void onAdLoadFailed(app.ad.base.entity.AdError errorCode) {
        app.ad.base.listener.NativeAdLoadListener cb = callback;
        if (cb != null) {
            cb.onNativeAdLoadError(errorCode);
        }
    }
}

package app.ad.view;

import android.content.Context;

/** Loads offers and hands them out as {@link NativeAd}s. */
public final class NativeAdLoader extends BaseAd {
    public NativeAdLoader(Context context, int placementId, app.ad.core.common.entity.AdRequestInfo adJsonBean) {
        super(context, placementId, adJsonBean);
    }

    /**
     * A null listener is allowed, because NativeLoadCallback checks it before each call.
     */
    public final void loadNativeAd(app.ad.base.listener.NativeAdLoadListener callback) {
        super.loadAd(new NativeLoadCallback(this, callback));
    }
}

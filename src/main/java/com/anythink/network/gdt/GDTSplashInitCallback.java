/*
 * Runs after network SDK initialization for a splash load. On success it builds a SplashAD from
 * the adapter's unitId, fetchDelay and optional token, with the adapter itself as the SDK
 * listener, then calls fetchAdOnly. On failure it reports a load error with an empty code.
 */
package com.anythink.network.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;

final class GDTSplashInitCallback implements GDTATInitManager.OnInitCallback {
    final Context context;

    final GDTATSplashAdapter splashAdapter;

    GDTSplashInitCallback(GDTATSplashAdapter gDTATSplashAdapter, Context context) {
        this.splashAdapter = gDTATSplashAdapter;
        this.context = context;
    }

    @Override
    public final void onError(String errorMsg) {
        if (this.splashAdapter.loadListener != null) {
            this.splashAdapter.loadListener.notifyLoadError("", errorMsg);
        }
    }

    @Override
    public final void onSuccess() {
        // A null or empty token selects the plain constructor. Otherwise the token-taking
        // constructor is used, with its two middle arguments set to null.
        if (TextUtils.isEmpty(this.splashAdapter.token)) {
            GDTATSplashAdapter gDTATSplashAdapter = this.splashAdapter;
            gDTATSplashAdapter.splashAd = new SplashAD(this.context, this.splashAdapter.unitId, this.splashAdapter, this.splashAdapter.fetchDelay);
        } else {
            GDTATSplashAdapter gDTATSplashAdapter2 = this.splashAdapter;
            gDTATSplashAdapter2.splashAd = new SplashAD(this.context, this.splashAdapter.unitId, this.splashAdapter, this.splashAdapter.fetchDelay, null, null, this.splashAdapter.token);
        }
        // Both branches assign splashAd first, so this call never sees a null ad.
        this.splashAdapter.splashAd.fetchAdOnly();
    }
}

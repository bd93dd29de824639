/*
 * Resumes a banner load once network init reports back. On success it starts the adapter's load
 * with the context and maps captured at construction; on failure it reports the init code and
 * message.
 */
package com.anythink.network.toutiao;

import android.content.Context;

import java.util.Map;

final class BannerInitListener implements TTATInitManager.InitListener {
    final Context context;
    final Map extras;
    final TTATBannerAdapter adapter;
    final Map serverExtra;

    BannerInitListener(TTATBannerAdapter tTATBannerAdapter, Context context, Map map, Map map2) {
        this.adapter = tTATBannerAdapter;
        this.context = context;
        this.serverExtra = map;
        this.extras = map2;
    }

    @Override
    public final void onError(String code, String message) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdLoadError(code, message);
        }
    }

    @Override
    public final void onSuccess() {
        try {
            this.adapter.startLoad(this.context, this.serverExtra, this.extras);
        } catch (Throwable th) {
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.onAdLoadError("", th.getMessage());
            }
        }
    }
}

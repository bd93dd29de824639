/*
 * Lifecycle callbacks for an ad: loaded with its info, shown, clicked, closed, and deeplink
 * result.
 */
package app.ads.listeners;

import android.content.Context;

import app.ads.core.base.AdInfo;

public interface AdLifecycleListener {

    void onAdLoaded(Context context, AdInfo ad);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onDeeplinkCallback(boolean success);

}

/*
 * Callbacks for a fullscreen ad: load success or error per ad unit, shown, clicked, rewarded,
 * closed, dismissed, and deeplink outcome.
 */
package app.ads.fullscreen;

import android.content.Context;

import app.ads.core.base.AdInfo;

public interface AdEventListener {

    void onAdLoaded(Context context, AdInfo ad);

    void onAdError(String adUnitId, String error);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onAdRewarded();

    void onAdDismissed();

    void onDeeplinkCallback(boolean success);

}

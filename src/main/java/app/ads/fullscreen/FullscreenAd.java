/*
 * Base for fullscreen ads: internalShow stores the event listener before calling the subclass
 * show, so callbacks fired during show reach it.
 */
package app.ads.fullscreen;

import android.app.Activity;

import app.ads.core.base.BaseAd;

public abstract class FullscreenAd extends BaseAd {

    public AdEventListener listener;

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        listener = null;
    }

    public final void internalShow(Activity activity, AdEventListener listener) {
        this.listener = listener;
        show(activity);
    }
}

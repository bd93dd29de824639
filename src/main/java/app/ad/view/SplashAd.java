/*
 * Keeps a splash offer, its listener and a skip-countdown flag until show. show posts
 * SplashAddTask to the UI thread to build and add the view; destroy drops the listener and
 * destroys any built view.
 */
package app.ad.view;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.basead.ui.BaseSplashAdView;

/** Splash ad that builds its splash view when it is shown. */
public final class SplashAd extends BaseAd {
    boolean skipCountDown;
    BaseSplashAdView splashView;
    app.ad.base.listener.AdEventListener listener;

    public SplashAd(Context context, int placementId, app.ad.core.common.entity.AdRequestInfo adJsonBean) {
        super(context, placementId, adJsonBean);
    }

    @Override
    public final void destroy() {
        this.listener = null;
        BaseSplashAdView view = this.splashView;
        if (view != null) {
            view.destroy();
            this.splashView = null;
        }
    }

    /**
     * Does nothing when no offer is ready, so the container stays empty.
     */
    public final void show(ViewGroup viewGroup) {
        if (super.isReady()) {
            app.ad.core.common.util.UiThreadHandler.getInstance().post(new SplashAddTask(this, viewGroup));
        }
    }

    public final void setListener(app.ad.base.listener.AdEventListener splashEyeAdListener) {
        this.listener = splashEyeAdListener;
    }

    /**
     * The flag is read when the posted task runs, so it must be set before then to take effect.
     */
    public final void markSkipCountDown() {
        this.skipCountDown = true;
    }
}

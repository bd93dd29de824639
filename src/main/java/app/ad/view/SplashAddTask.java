/*
 * Runs on the UI thread after SplashAd.show. It picks a single-picture or assembled splash view
 * from the offer and its setting, stores it on the ad, applies the ad's skip-countdown flag and
 * adds the view to the container.
 */
package app.ad.view;

import android.view.ViewGroup;

import com.anythink.basead.ui.AsseblemSplashAdView;
import com.anythink.basead.ui.BaseSplashAdView;
import com.anythink.basead.ui.SinglePictureSplashAdView;

/** Creates the splash view fitting the offer and adds it to the container of {@link SplashAd#show}. */
final class SplashAddTask implements Runnable {
    final SplashAd owner;
    final ViewGroup container;

    SplashAddTask(SplashAd outer, ViewGroup cnt) {
        this.owner = outer;
        container = cnt;
    }

    @Override
    public final void run() {
        SplashAd ad = owner;
        // Built with the container's context, so the view belongs to the screen it is added to.
        ad.splashView = BaseSplashAdView.isSinglePicture(ad.offer, ad.requestInfo.setting)
                ? new SinglePictureSplashAdView(container.getContext(), owner.requestInfo, owner.offer, owner.listener)
                : new AsseblemSplashAdView(container.getContext(), owner.requestInfo, owner.offer, owner.listener);
        SplashAd lastAdView = owner;
        lastAdView.splashView.setDontCountDown(lastAdView.skipCountDown);
        container.addView(owner.splashView);
    }
}

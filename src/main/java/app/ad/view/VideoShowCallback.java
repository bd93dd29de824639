/*
 * Relays the video handler's events for a RewardVideoAd to its video listener, skipping each call
 * while the listener is null. The close event reports only onAdClosed, with no reward. A failure
 * reports error 40002, and both failure and play start clear the ad's offer.
 */
package app.ad.view;

/** Forwards the video events of a {@link RewardVideoAd} to its video listener. */
final class VideoShowCallback implements com.anythink.expressad.videocommon.d.a_2 {
    final RewardVideoAd owner;
    final String scenario;

    VideoShowCallback(RewardVideoAd outer, String scenarioName) {
        this.owner = outer;
        scenario = scenarioName;
    }

    @Override
    public final void a() {}

    @Override
    public final void a(String message) {}

    @Override
    public final void a(boolean rewarded, String message, float progress) {
        if (owner.videoListener != null) {
            owner.videoListener.onAdClosed();
        }
    }

    @Override
    public final void b() {}

    @Override
    public final void b(String error) {
        if (owner.videoListener != null) {
            owner.videoListener.onVideoShowFailed(app.ad.base.entity.AdErrorFactory.create("40002", error));
        }
        owner.offer = null;
    }

    @Override
    public final void c() {
        if (owner.videoListener != null) {
            owner.videoListener.onAdShow();
        }
        if (owner.videoListener != null) {
            owner.videoListener.onVideoAdPlayStart();
        }
        owner.offer = null;
    }

    @Override
    public final void d() {
        BaseAd adObj = owner;
        app.ad.base.action.ClickHandler clickHandler = adObj.clickHandler;
        // Clicks run the base ad's click handler with the show's scenario, and
        // RewardVideoDeeplinkCallback relays the deeplink result; without a handler only the
        // listener is told.
        if (clickHandler != null) {
            clickHandler.handleClick(new app.ad.base.entity.AdClickInfo(adObj.requestInfo.requestId, scenario), new RewardVideoDeeplinkCallback(this));
        }
        if (owner.videoListener != null) {
            owner.videoListener.onAdClick();
        }
    }

    /**
     * Play end is reported separately from close, which comes through a(boolean, String, float).
     */
    @Override
    public final void e() {
        if (owner.videoListener != null) {
            owner.videoListener.onVideoAdPlayEnd();
        }
    }

    @Override
    public final void f() {}

    @Override
    public final void g() {}
}

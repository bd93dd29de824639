/*
 * Relays the video handler's events for an IncentiveVideoAd to that ad's video listener, skipping
 * each call while the listener is null. Unlike VideoShowCallback, it also reports the reward when
 * the close event says the user earned it. Clicks go through the base ad's click handler with the
 * show's scenario.
 */
package app.ad.view;

/** Forwards the video events of an {@link IncentiveVideoAd} to its listener, including the reward. */
final class RewardVideoCallback implements com.anythink.expressad.videocommon.d.a_2 {
    final IncentiveVideoAd owner;
    final String scenario;

    RewardVideoCallback(IncentiveVideoAd outer, String scenarioName) {
        this.owner = outer;
        scenario = scenarioName;
    }

    @Override
    public final void a() {}

    @Override
    public final void a(String message) {}

    @Override
    public final void a(boolean rewarded, String message, float progress) {
        // The reward is reported before the close, so listeners see onRewarded first.
        if (rewarded && owner.videoListener != null) {
            owner.videoListener.onRewarded();
        }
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
        // After a show failure, as after a successful play start, the offer is cleared.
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
        if (clickHandler != null) {
            // With no handler there is no click action, but the listener still hears of the click.
            clickHandler.handleClick(new app.ad.base.entity.AdClickInfo(adObj.requestInfo.requestId, scenario), new DeeplinkCallback(this));
        }
        if (owner.videoListener != null) {
            owner.videoListener.onAdClick();
        }
    }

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

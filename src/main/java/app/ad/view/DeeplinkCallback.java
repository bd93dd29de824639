package app.ad.view;

/** Passes the deeplink result of a click to the listener of the {@link IncentiveVideoAd}. */
final class DeeplinkCallback implements app.ad.base.action.ClickHandler.Listener {
    final RewardVideoCallback owner;

    DeeplinkCallback(RewardVideoCallback outer) {
        this.owner = outer;
    }

    @Override
    public final void onClickStart() {}

    /**
     * The ad's listener is read when the result arrives, so a listener set to null meanwhile is
     * skipped.
     */
    @Override
    public final void onDeeplinkResult(boolean success) {
        if (owner.owner.videoListener != null) {
            owner.owner.videoListener.onDeeplinkCallback(success);
        }
    }

    @Override
    public final void onClickFinish() {}
}

package app.ad.view;

/** Passes the deeplink result of a native ad click to the ad's event listener. */
final class ClickDeeplinkCallback implements app.ad.base.action.ClickHandler.Listener {
    final AdClickListener owner;

    ClickDeeplinkCallback(AdClickListener outer) {
        this.owner = outer;
    }

    @Override
    public final void onClickStart() {}

    /**
     * The native ad's event listener is read when the result arrives, so a listener replaced after
     * the click still gets it.
     */
    @Override
    public final void onDeeplinkResult(boolean success) {
        app.ad.base.listener.AdEventListener adEyeAdListener = owner.owner.eventListener;
        if (adEyeAdListener != null) {
            adEyeAdListener.onDeeplinkCallback(success);
        }
    }

    @Override
    public final void onClickFinish() {}
}

/*
 * Handles a tap on a native ad view. Taps are ignored while the ad has no view. Otherwise it
 * creates the ad's click handler on first use, reports the click to the ad's event listener, and
 * passes the view size and click record to the handler, along with a callback for the deeplink
 * result.
 */
package app.ad.view;

import android.content.Context;
import android.view.View;

/** Click listener: hands the click to the ad's {@link NativeAd#clickHandler}. */
final class AdClickListener implements View.OnClickListener {
    final NativeAd owner;

    AdClickListener(NativeAd owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        if (owner.adView == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        // The handler is created once and kept on the ad, so later clicks reuse it.
        if (owner.clickHandler == null) {
            NativeAd nativeAd = owner;
            nativeAd.clickHandler = new app.ad.base.action.ClickHandler(context, nativeAd.requestInfo, nativeAd.offer);
        }
        app.ad.base.listener.AdEventListener listener = owner.eventListener;
        if (listener != null) {
            listener.onAdClick();
        }
        app.ad.base.entity.AdClickInfo clickInfo = new app.ad.base.entity.AdClickInfo(owner.requestInfo.requestId, "");
        clickInfo.height = owner.adView.getHeight();
        clickInfo.width = owner.adView.getWidth();
        clickInfo.clickRecord = owner.adView.getAdClickRecord();
        owner.clickHandler.handleClick(clickInfo, new ClickDeeplinkCallback(this));
    }
}

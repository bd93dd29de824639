/*
 * Reacts to the visibility tracker's impression report for a native ad, acting only on the first
 * report. It records a show for capping when the offer is an own offer. Then, if the ad has a
 * view, it tracks the impression with the view's size and tells the event listener.
 */
package app.ad.view;

import android.content.Context;

import app.ad.base.VisibilityTracker;

/**
 * Records the impression of a native ad once, tracks it and notifies the ad's event listener.
 */
final class ImpressionTracker extends VisibilityTracker.Callback {
    final NativeAd owner;

    ImpressionTracker(NativeAd owner2) {
        this.owner = owner2;
    }

    @Override
    public final void reportImpression() {
        if (!owner.impressionRecorded) {
            // The flag is set before the view check. If the view is still null on the first
            // report, no impression is tracked, and later reports are ignored as well.
            owner.impressionRecorded = true;
            if (owner.offer instanceof app.ad.core.common.entity.OwnOffer) {
                OfferCapping.ShowRecorder recorder = OfferCapping.ShowRecorder.getInstance();
                Context context = owner.context;
                app.ad.core.common.entity.AdRequestInfo requestInfo = owner.requestInfo;
                recorder.recordShow(context, OfferCapping.ShowRecorder.buildKey(requestInfo.unitId, requestInfo.offerId), owner.offer, owner.requestInfo.setting);
            }
            if (owner.adView != null) {
                app.ad.base.entity.AdClickInfo clickInfo = new app.ad.base.entity.AdClickInfo(owner.requestInfo.requestId, "");
                clickInfo.height = owner.adView.getHeight();
                clickInfo.width = owner.adView.getWidth();
                app.ad.base.action.AdTracker.track(8, owner.offer, clickInfo);
                app.ad.base.listener.AdEventListener listener = owner.eventListener;
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        }
    }
}

/*
 * Shows a loaded reward video offer in one of two ways. With a video handler, VideoShowCallback
 * relays its events; otherwise a show listener is registered under the offer's show id and a
 * full-screen ad activity is opened. Failures before or during launch go to the video listener,
 * and the offer is cleared.
 */
package app.ad.view;

import android.content.Context;

import com.anythink.basead.ui.BaseAdActivity;

import java.util.Map;

public class RewardVideoAd extends BaseAd {
    public static final String TAG = "k";
    app.ad.base.listener.VideoAdListener videoListener;

    public RewardVideoAd(Context context, int placementId, app.ad.core.common.entity.AdRequestInfo adJsonBean) {
        super(context, placementId, adJsonBean);
    }

    @Override
    public final void destroy() {
        super.destroy();
        videoListener = null;
    }

    public final void setVideoListener(app.ad.base.listener.VideoAdListener listener) {
        this.videoListener = listener;
    }

    /**
     * Shows the loaded offer, through the video handler if there is one, else in a {@link BaseAdActivity}.
     *
     * @param reportMap show extras, holding "extra_scenario" and "extra_orientation"
     */
    public final void show(Map<String, Object> reportMap) {
        try {
            // Without a ready offer the listener gets error 30001 and the offer is dropped.
            if (!isReady()) {
                if (this.videoListener != null) {
                    this.videoListener.onVideoShowFailed(app.ad.base.entity.AdErrorFactory.create("30001", "No fill, offer = null!"));
                }
                this.offer = null;
                return;
            }
            // A missing key, or an orientation that is not an Integer, throws here and ends in the
            // catch below as error -9999.
            String scenario = reportMap.get("extra_scenario").toString();
            int orientation = (Integer) reportMap.get("extra_orientation");
            String showId = getShowId(this.offer);
            if (this.videoHandler != null) {
                attachContext(this.context);
                // This path returns before any show listener is registered, so its events come
                // only through VideoShowCallback.
                this.videoHandler.a(new VideoShowCallback(this, scenario));
                this.videoHandler.b("", "");
                return;
            }
            // Registered before the activity starts, so that events for this show id can be routed
            // to RewardVideoShowListener.
            app.ad.base.listener.AdEventRegistry.getInstance().register(showId, new RewardVideoShowListener(this, showId));
            app.ad.base.entity.AdShowParams params = new app.ad.base.entity.AdShowParams();
            params.offer = this.offer;
            params.showId = showId;
            params.format = 3;
            params.requestInfo = this.requestInfo;
            params.orientation = orientation;
            params.scenario = scenario;
            BaseAdActivity.a(this.context, params);
        } catch (Exception e) {
            e.printStackTrace();
            if (this.videoListener != null) {
                this.videoListener.onVideoShowFailed(app.ad.base.entity.AdErrorFactory.create("-9999", e.getMessage()));
            }
            this.offer = null;
        }
    }
}

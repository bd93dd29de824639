/*
 * Routes a rewarded-video download-confirmation request to the adapter's event listener. It
 * reaches the adapter through the rewarded-video ad listener that created it, and bundles the
 * scene code, the app info URL and the SDK callback into a GDTDownloadFirmInfo.
 */
package com.anythink.network.gdt;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

final class GDTRewardedVideoDownloadConfirmListener implements DownloadConfirmListener {
    final GDTRewardedVideoAdListener listener;

    GDTRewardedVideoDownloadConfirmListener(GDTRewardedVideoAdListener gDTRewardedVideoAdListener) {
        this.listener = gDTRewardedVideoAdListener;
    }

    @Override
    public final void onDownloadConfirm(Activity activity, int scenes, String appInfoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
        // With no event listener the request is dropped, and the confirm callback is never passed
        // on.
        if (this.listener.adapter.eventListener != null) {
            GDTDownloadFirmInfo gDTDownloadFirmInfo = new GDTDownloadFirmInfo();
            gDTDownloadFirmInfo.appInfoUrl = appInfoUrl;
            gDTDownloadFirmInfo.scenes = scenes;
            gDTDownloadFirmInfo.confirmCallBack = downloadConfirmCallBack;
            this.listener.adapter.eventListener.notifyDownloadConfirm(activity, gDTDownloadFirmInfo);
        }
    }
}

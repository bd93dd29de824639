/*
 * Forwards the network SDK's download-confirmation request for a native express ad to that ad
 * object. It packs the scene code, the app info URL and the SDK's confirm callback into a
 * GDTDownloadFirmInfo and hands it to notifyDownloadConfirm together with the activity.
 */
package com.anythink.network.gdt;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

final class GDTNativeExpressDownloadConfirmListener implements DownloadConfirmListener {
    final GDTATNativeExpressAd nativeExpressAd;

    GDTNativeExpressDownloadConfirmListener(GDTATNativeExpressAd gdtATNativeExpressAd) {
        this.nativeExpressAd = gdtATNativeExpressAd;
    }

    @Override
    public final void onDownloadConfirm(Activity activity, int scenes, String appInfoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
        GDTDownloadFirmInfo gDTDownloadFirmInfo = new GDTDownloadFirmInfo();
        gDTDownloadFirmInfo.appInfoUrl = appInfoUrl;
        gDTDownloadFirmInfo.scenes = scenes;
        gDTDownloadFirmInfo.confirmCallBack = downloadConfirmCallBack;
        // The second argument is passed as null, so only the activity and the packed info carry
        // data onward.
        nativeExpressAd.notifyDownloadConfirm(activity, null, gDTDownloadFirmInfo);
    }
}

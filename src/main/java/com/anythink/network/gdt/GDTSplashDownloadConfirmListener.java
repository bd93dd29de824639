/*
 * Passes the network SDK's download-confirmation request for a splash ad to the splash adapter's
 * event listener. The scene code, the app info URL and the SDK confirm callback are bundled into a
 * GDTDownloadFirmInfo.
 */
package com.anythink.network.gdt;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

final class GDTSplashDownloadConfirmListener implements DownloadConfirmListener {
    final GDTATSplashAdapter adapter;

    GDTSplashDownloadConfirmListener(GDTATSplashAdapter gDTATSplashAdapter) {
        this.adapter = gDTATSplashAdapter;
    }

    @Override
    public final void onDownloadConfirm(Activity activity, int scenes, String appInfoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
        // Without an event listener nothing is forwarded, so the confirm callback is handed to no
        // one.
        if (this.adapter.eventListener != null) {
            GDTDownloadFirmInfo gDTDownloadFirmInfo = new GDTDownloadFirmInfo();
            gDTDownloadFirmInfo.appInfoUrl = appInfoUrl;
            gDTDownloadFirmInfo.scenes = scenes;
            gDTDownloadFirmInfo.confirmCallBack = downloadConfirmCallBack;
            this.adapter.eventListener.notifyDownloadConfirm(activity, gDTDownloadFirmInfo);
        }
    }
}

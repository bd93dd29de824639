/*
 * Decides which requested SKUs the user owns. With caching on, it restores the saved goods and
 * signature into the manager; if every requested SKU is then marked purchased, it reports a
 * purchase map straight away. Otherwise it sends a query intent to the store through the license
 * fragment. If nothing can handle that intent, it tells the query callback with code 1. Unless the
 * callback returns true, it posts a checking dialog whose listener can retry.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

class DlcQueryTask implements Runnable {
    final DLCManager dlcManager;
    final Activity activity;
    final String[] skuIds;

    DlcQueryTask(DLCManager manager, Activity activity, String[] skuIds) {
        this.dlcManager = manager;
        this.activity = activity;
        this.skuIds = skuIds;
    }

    @Override
    public void run() {
        // Stays false when caching is off, so the store is always queried in that case.
        boolean allCached = false;

        // The store is only queried when some requested SKU is not known as purchased locally
        if (dlcManager.useCache) {
            // getGoods returns null once five days have passed since the goods were saved.
            String goods = LicensePrefs.getGoods(activity);
            String sign = LicensePrefs.getSign(activity);
            dlcManager.restoreLicense(goods, sign);
            allCached = true;
            // An empty skuIds array leaves allCached true, so nothing is sent to the store.
            for (String sku : skuIds) {
                if (!dlcManager.getSkuCache().isSkuPurchased(sku)) {
                    allCached = false;
                    break;
                }
            }
        }

        if (!allCached) {
            Intent intent = new Intent();
            intent.setAction("com.play.taptap.billing.InAppBillingAct");
            intent.putExtra("cmd", "query");
            intent.putExtra("pkg", activity.getPackageName());


            boolean tapFound = false;
            try {
                PackageManager pm = activity.getPackageManager();
                // The store is looked up first, so the launch is only tried when some activity
                // resolves the query intent.
                List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, 0);
                if (resolvedActivities != null && resolvedActivities.size() > 0) {
                    tapFound = true;
                    // A request code from 0 to 999 and requestType 0 let the result be matched and
                    // handled as a query.
                    this.dlcManager.requestCode = (new Random()).nextInt(1000);
                    this.dlcManager.requestType = 0;
                    LicenseManager.getInstance().getFragment().startActivityForResult(intent, this.dlcManager.requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no activity resolves the intent or the lookup threw before tapFound was
            // set.
            if (!tapFound) {
                Log.i("DLCManager", "onQueryCallBack: QUERY_RESULT_NOT_INSTALL_TAPTAP");
                // The task runs in the background; the dialog is built on the main thread.
                if (dlcManager.queryCallback == null || !dlcManager.queryCallback.onQueryCallBack(1, null))
                    DialogHelper.mainHandler.post(() -> DialogHelper.showCheckingDialog(activity, new QueryRetryListener(this)));
            }
        } else {
            // Built from the cache that restoreLicense has just filled.
            HashMap<String, Boolean> purchasedMap = dlcManager.buildPurchasedMap();
            Log.i("DLCManager", "onQueryCallBack: " + purchasedMap.toString());
            dlcManager.notifyQueryResult(0, purchasedMap);
        }
    }
}

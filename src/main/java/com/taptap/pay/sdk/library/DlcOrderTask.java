/*
 * Starts a store purchase for one SKU. It looks the SKU up in the manager's cache and sends its
 * id, price, title and description, with the app's package, in an order intent. The intent is
 * launched from the license fragment with a random request code. The manager's requestCode and
 * requestType are set before the launch so the result can be matched and handled as an order.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Intent;

import java.util.Random;

class DlcOrderTask implements Runnable {
    final DLCManager dlcManager;
    final String sku;
    final Activity activity;

    DlcOrderTask(DLCManager manager, String sku, Activity activity) {
        this.dlcManager = manager;
        this.sku = sku;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A SKU that is not in the cache is reported at once with the default order code and
            // -1, and no intent is sent.
            if (!dlcManager.getSkuCache().containsSku(sku)) {
                dlcManager.notifyOrderResult(dlcManager.defaultOrderCode, -1);
                return;
            }
            SkuDetails skuDetails = dlcManager.getSkuCache().getSku(sku);

            Intent intent = new Intent();
            intent.setAction("com.play.taptap.billing.InAppBillingAct");
            intent.putExtra("cmd", "order");
            intent.putExtra("pkg", activity.getPackageName());
            intent.putExtra("sku", skuDetails.getId());
            intent.putExtra("price", skuDetails.price);
            intent.putExtra("title", skuDetails.title);
            intent.putExtra("description", skuDetails.description);

            // Request codes fall in 0 to 999; requestType 1 marks an order, while the query task
            // uses 0.
            dlcManager.requestCode = (new Random()).nextInt(1000);
            dlcManager.requestType = 1;
            LicenseManager.getInstance().getFragment().startActivityForResult(intent, dlcManager.requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

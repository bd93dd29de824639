/*
 * Keeps the DLC state between a request and the store's answer. queryProducts and queryProduct
 * start background tasks on the license activity, and the answer returns through
 * handleActivityResult, which reads requestType to tell a query from an order. A successful query
 * saves the signed goods, verifies them with the game's public key and refills the SKU cache. The
 * bought map built from that cache then goes to the callback. An order passes the store's code
 * through. Both kinds of answer reach queryCallback only when one is set.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Downloadable content bought in the store: queries which SKUs are bought and orders one, through
 * the store's in-app billing screen. Goods from the store are trusted only with a valid signature.
 */
class DLCManager {
    static final int QUERY_RESULT_OK = 0;
    static final int QUERY_RESULT_NOT_INSTALL_TAPTAP = 1;
    static final int QUERY_RESULT_ERROR = 2;
    static final int ORDER_RESULT_OK = 0;
    static final int ORDER_RESULT_FAILED = 1;

    InventoryCallback queryCallback;
    boolean useCache;
    private String publicKey;
    private final SkuDetailsCache skuCache = new SkuDetailsCache();
    /**
     * -1 until a request sets a code.
     */
    int requestCode = -1;
    /** 0 query, 1 order. */
    int requestType;
    /**
     * The code an order that did not succeed reports to the game.
     */
    int defaultOrderCode = ORDER_RESULT_FAILED;

    interface InventoryCallback {
        /**
         * @return whether the game handled the answer
         */
        boolean onQueryCallBack(int code, HashMap<String, Boolean> queryList);

        /**
         * @param storeCode the store's RESPONSE_CODE, or -1 when the store was not asked
         */
        void onOrderCallBack(int code, int storeCode);
    }

    void setInventoryCallback(InventoryCallback callback) {
        this.queryCallback = callback;
    }

    void setCheckOnce(boolean checkOnce) {
        this.useCache = checkOnce;
    }

    void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    int getRequestCode() {
        return requestCode;
    }

    SkuDetailsCache getSkuCache() {
        return skuCache;
    }

    void queryProducts(String... skus) {
        DialogHelper.runInBackground(new DlcQueryTask(this, LicenseManager.getInstance().getActivity(), skus));
    }

    void queryProduct(String sku) {
        DialogHelper.runInBackground(new DlcOrderTask(this, sku, LicenseManager.getInstance().getActivity()));
    }

    void restoreLicense(String goods, String sign) {
        // Returns early unless both strings are present and the signature verifies, which leaves
        // the previous cache untouched.
        if (goods == null || sign == null || !verify(goods, sign)) {
            Log.i("DLCManager", "restoreLicense: goods not trusted");
            return;
        }
        try {
            JSONArray items = new JSONArray(goods);
            // The cache is cleared only after verification passes. A JSON error partway through
            // keeps the items already added and drops the rest.
            skuCache.clearSkus();
            for (int i = 0; i < items.length(); i++) {
                skuCache.putSku(new SkuDetails(items.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the Base64 X.509 public key and checks a SHA256withRSA signature over the UTF-8
     * bytes of the goods. Any exception gives false, including one from a missing or malformed key
     * or signature.
     */
    private boolean verify(String goods, String sign) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(goods.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps each cached SKU to its bought flag. A failed query reports whatever an earlier success
     * left in the cache, or an empty map if nothing did.
     */
    HashMap<String, Boolean> buildPurchasedMap() {
        HashMap<String, Boolean> purchased = new HashMap<>();
        for (Map.Entry<String, SkuDetails> entry : skuCache.skuMap.entrySet()) {
            purchased.put(entry.getKey(), entry.getValue().bought);
        }
        return purchased;
    }

    void notifyQueryResult(int code, HashMap<String, Boolean> purchasedMap) {
        if (queryCallback != null) {
            queryCallback.onQueryCallBack(code, purchasedMap);
        }
    }

    void notifyOrderResult(int code, int storeCode) {
        if (queryCallback != null) {
            queryCallback.onOrderCallBack(code, storeCode);
        }
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent or extra gives -1. Success needs both RESULT_OK and a store code of 0,
        // so RESULT_OK with a store code of 1 counts as a failure.
        int storeCode = data == null ? -1 : data.getIntExtra("RESPONSE_CODE", -1);
        boolean ok = resultCode == Activity.RESULT_OK && storeCode == 0;
        if (requestType == 0) {
            if (ok) {
                Activity activity = LicenseManager.getInstance().getActivity();
                String goods = data.getStringExtra("goods");
                String sign = data.getStringExtra("sign");
                // The raw goods and sign are saved before restoreLicense verifies them, so the
                // stored pair is the store's answer whether or not it verifies.
                LicensePrefs.saveGoods(activity, goods);
                LicensePrefs.saveSign(activity, sign);
                restoreLicense(goods, sign);
            }
            notifyQueryResult(ok ? QUERY_RESULT_OK : QUERY_RESULT_ERROR, buildPurchasedMap());
        } else if (requestType == 1) {
            notifyOrderResult(ok ? ORDER_RESULT_OK : defaultOrderCode, storeCode);
        }
    }
}

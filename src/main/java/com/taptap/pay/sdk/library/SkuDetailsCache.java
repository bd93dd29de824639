/*
 * In-memory map of SKU details keyed by id; putSku replaces any earlier entry with the same id,
 * and isSkuPurchased is false for unknown SKUs as well as for unbought ones.
 */
package com.taptap.pay.sdk.library;

import java.util.HashMap;
import java.util.Map;

class SkuDetailsCache {
    Map<String, SkuDetails> skuMap = new HashMap<>();

    public SkuDetails getSku(String id) {
        return this.skuMap.get(id);
    }

    public void clearSkus() {
        skuMap.clear();
    }

    void putSku(SkuDetails sku) {
        skuMap.put(sku.getId(), sku);
    }

    public boolean containsSku(String sku) {
        return skuMap.containsKey(sku);
    }

    public boolean isSkuPurchased(String sku) {
        SkuDetails item = skuMap.get(sku);
        return item != null && item.bought;
    }
}

/*
 * Product details parsed from one JSON object string, with the raw text kept in json.
 */
package com.taptap.pay.sdk.library;

import org.json.JSONException;
import org.json.JSONObject;

class SkuDetails {

    public String json;
    public String type;
    public String id;
    public String title;
    public double price;
    public String priceCurrencyCode;
    public String description;
    public boolean bought;

    /**
     * Malformed JSON throws JSONException. Missing keys take the optX defaults: an empty string
     * for text fields, NaN for price and false for is_bought.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        id = o.optString("id");
        type = o.optString("type");
        title = o.optString("title");
        price = o.optDouble("price");
        priceCurrencyCode = o.optString("price_currency_code");
        description = o.optString("description");
        bought = o.optBoolean("is_bought");
    }

    public String getId() {
        return id;
    }
}

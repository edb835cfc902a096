/* Stand-in for the HMS IAP purchase data (not the HMS SDK): parsed from its signed JSON. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String signedData) throws JSONException {
        json = new JSONObject(signedData);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getProductId() {
        return json.optString("productId");
    }
}

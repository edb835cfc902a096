/* Stand-in for the HMS IAP owned-purchases query (not the HMS SDK); it knows consumables only. */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public static final int TYPE_CONSUMABLE = 0;
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}

/*
 * Receives an HMS IAP product-info result, or the failure's exception.
 */
package com.lorsalio.game.mahjong.lib.callback;

import com.huawei.hms.iap.entity.ProductInfoResult;

public interface ProductInfoCallback {
    void onSuccess(ProductInfoResult data);
    void onFail(Exception apiException);
}

/*
 * Receives the HMS IAP purchase-intent result, or the exception when it fails.
 */
package com.lorsalio.game.mahjong.lib.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

public interface PurchaseIntentResultCallback {
    void onSuccess(PurchaseIntentResult data);
    void onFail(Exception apiException);
}

/*
 * Receives the HMS IAP owned-purchases result on success, or the exception on failure.
 */
package com.lorsalio.game.mahjong.lib.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface QueryPurchasesCallback {
    //结果成功回调
    void onSuccess(OwnedPurchasesResult data);
    // 失败回调
    void onFail(Exception apiException);
}

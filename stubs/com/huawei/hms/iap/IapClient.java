/*
 * Stand-in for HMS in-app purchases (not the HMS SDK; billing): answers unpaid. The environment is
 * ready, a purchase intent opens a pay screen whose result parses as cancelled, and nothing is
 * owned. Only a test's own call (payForTest, ownForTest) sets a paid result or an owned purchase.
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class IapClient {
    private static PurchaseResultInfo payResult;
    private static final List<String> ownedData = new ArrayList<>();
    private static final List<String> ownedSignatures = new ArrayList<>();

    /** The result the pay screen parses as next; null: cancelled. */
    public static void payForTest(PurchaseResultInfo result) {
        payResult = result;
    }

    /** Owns this one purchase from now on; null data: owns nothing. */
    public static void ownForTest(String data, String signature) {
        ownedData.clear();
        ownedSignatures.clear();
        if (data != null) {
            ownedData.add(data);
            ownedSignatures.add(signature);
        }
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return new Task<>(new IsEnvReadyResult(), null);
    }

    /** An owned product can't be bought again until it is consumed. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        for (String data : ownedData) {
            try {
                if (new InAppPurchaseData(data).getProductId().equals(req.getProductId())) {
                    return new Task<>(null, new ApiException(new Status(OrderStatusCode.ORDER_PRODUCT_OWNED, null)));
                }
            } catch (JSONException e) {
                return new Task<>(null, e);
            }
        }
        Intent payScreen = new Intent("com.huawei.hms.iap.PAY").putExtra("productId", req.getProductId());
        return new Task<>(new PurchaseIntentResult(new Status(0, payScreen)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return payResult != null ? payResult : new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(ownedData), new ArrayList<>(ownedSignatures)), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < ownedData.size(); i++) {
            try {
                if (new InAppPurchaseData(ownedData.get(i)).getPurchaseToken().equals(req.getPurchaseToken())) {
                    ownedData.remove(i);
                    ownedSignatures.remove(i);
                    break;
                }
            } catch (JSONException e) {
                return new Task<>(null, e);
            }
        }
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }
}

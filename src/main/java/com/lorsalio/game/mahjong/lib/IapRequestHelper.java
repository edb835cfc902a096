/*
 * Static wrappers around IapClient: each one builds its request, starts the asynchronous task and
 * forwards success or failure to the given callback, except consumeOwnedPurchase, which only logs.
 * Callers supply the IapClient and the callback, so the helper holds no client. IAPCache is the
 * only shared state: a public static map that other classes fill and read, and that this class
 * never reads or changes.
 */
package com.lorsalio.game.mahjong.lib;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.lorsalio.game.mahjong.lib.callback.IsEnvReadyCallback;
import com.lorsalio.game.mahjong.lib.callback.PurchaseIntentResultCallback;
import com.lorsalio.game.mahjong.lib.callback.QueryPurchasesCallback;

import java.util.HashMap;

/**
 * Each method wraps one IapClient call and reports its outcome to the callback.
 * IAPCache maps the signedData of a delivered purchase to its purchaseToken until Lua confirms it.
 */
public class IapRequestHelper {
    /**
     * Keyed by the signedData string, so a confirmation carrying the same string finds the token
     * to consume; any other string, such as the pay test's "other", finds nothing.
     */
    public static HashMap<String, String> IAPCache = new HashMap<>();

    public static void isEnvReady(IapClient mClient, final IsEnvReadyCallback callback) {
        mClient.isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // The IsEnvReadyResult is dropped; the callback learns only that the environment
                // is ready.
                callback.onSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The exception reaches the callback unchanged, and ExceptionHandle can read its
                // status code when it is an ApiException.
                callback.onFail(e);
            }
        });
    }

    public static void createPurchaseIntent(IapClient mClient, String productId, int type, String developerPayload,
                                            final PurchaseIntentResultCallback callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        // type is the price type, and developerPayload is attached to the order as given.
        req.setProductId(productId);
        req.setPriceType(type);
        req.setDeveloperPayload(developerPayload);
        mClient.createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // The result is handed over whole; no pay screen opens until its status is passed
                // to startResolutionForResult.
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    /**
     * Opens the screen held by the status. Its outcome returns to the activity's onActivityResult
     * under reqCode, which GameEntry routes for 8888 and 4002. If the intent cannot be sent, the
     * error is only logged and no result ever arrives.
     */
    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        try {
            status.startResolutionForResult(activity, reqCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e("IapRequestHelper", "startResolutionForResult: " + e.getMessage());
        }
    }

    /**
     * The caller gets no callback. Success and failure are only logged under this class's tag, and
     * the pay test checks that log line.
     */
    public static void consumeOwnedPurchase(IapClient mClient, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        mClient.consumeOwnedPurchase(req).addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.i("IapRequestHelper", "consumeOwnedPurchase success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("IapRequestHelper", "consumeOwnedPurchase fail, " + e.getMessage());
            }
        });
    }

    public static void obtainOwnedPurchases(IapClient mClient, int type, final QueryPurchasesCallback callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(type);
        mClient.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }
}

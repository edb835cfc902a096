/*
 * Runs in-app purchases of consumable products through Huawei IAP and delivers what was paid for.
 * init must run first: it creates the shared client mClient, checks that the purchase environment
 * is ready and redelivers purchases still owned. doHuaweiPay opens a payment screen whose result
 * must be routed into onReceiveActivityResult. That method hands successful orders to
 * deliverProduct and re-queries owned purchases on failure. deliverProduct verifies the signature,
 * delivers, caches the purchase token and reports the order to Lua; doPurchaseSuccess, given that
 * same data, consumes the purchase.
 */
package com.lorsalio.game.mahjong.lib;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.lorsalio.game.mahjong.GameEntry;
import com.lorsalio.game.mahjong.lib.callback.IsEnvReadyCallback;
import com.lorsalio.game.mahjong.lib.callback.PurchaseIntentResultCallback;
import com.lorsalio.game.mahjong.lib.callback.QueryPurchasesCallback;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;

public class HuaweiPay {

    public static IapClient mClient;

    public static void init() {

        // Kept for the purchase, query and consume calls here; onReceiveActivityResult builds its
        // own client instead.
        mClient = Iap.getIapClient(GameEntry.getApp());
        IsEnvReadyCallback isEnvReadyCallback = new IsEnvReadyCallback() {

            @Override
            public void onSuccess() {
                // Obtain the execution result.
                Log.e("HuaweiPay", "isEnvReady success ");
            }

            @Override
            public void onFail(Exception e) {
                // Obtain error information.
                Log.e("HuaweiPay", "isEnvReady fail, " + e.getMessage());
                ExceptionHandle.handle(GameEntry.getApp(), e);
            }
        };
        IapRequestHelper.isEnvReady(mClient, isEnvReadyCallback);

        // Run at start-up so purchases that were paid for but not yet delivered or consumed are
        // handled now.
        queryPurchases();
    }

    public static void doHuaweiPay(int productCode, String productSerial) {

        // The order is created with product ID "com.lorsalio." plus productCode, so productCode 12
        // becomes "com.lorsalio.12".
        PurchaseIntentResultCallback listener = new PurchaseIntentResultCallback() {

            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the execution result.
                if (result == null) {
                    Log.d("HuaweiPay","result is null");
                    return;
                }

                // A null result or status ends the attempt with only a debug log; the status is
                // what opens the payment screen.
                Status status = result.getStatus();
                if (status == null) {
                    Log.d("HuaweiPay","status is null");
                    return;
                }
                // Open the payment screen.
                int REQ_CODE_BUY = 4002;
                // The payment screen's result returns with request code 4002, and the activity
                // must forward it to onReceiveActivityResult.
                IapRequestHelper.startResolutionForResult(GameEntry.getApp(), status, REQ_CODE_BUY);
            }

            @Override
            public void onFail(Exception e) {
                // Obtain error information.
                int returnCode = ExceptionHandle.handle(GameEntry.getApp(), e);
                if (returnCode != 0) {
                    Log.i("HuaweiPay", "createPurchaseIntent, returnCode: " + returnCode);
                    // The product is already owned, so it goes through the owned-purchase query
                    // and delivery instead.
                    if (returnCode == OrderStatusCode.ORDER_PRODUCT_OWNED) {
                        queryPurchases();
                    }
                }
            }
        };
        // A consumable product. The product serial travels with the order as its developer payload.
        IapRequestHelper.createPurchaseIntent(mClient, "com.lorsalio." + productCode, OwnedPurchasesReq.TYPE_CONSUMABLE, productSerial, listener);

    }

    /**
     * Looks up the token cached under the exact signedData string that deliverProduct sent to Lua
     * and consumes it; strings not in the cache are ignored.
     */
    public static void doPurchaseSuccess(String purchaseData) {
        if(IapRequestHelper.IAPCache.containsKey(purchaseData)) {
            IapRequestHelper.consumeOwnedPurchase(mClient, IapRequestHelper.IAPCache.get(purchaseData));
        }
    }

    public static void onReceiveActivityResult(int requestCode, Intent data) {

        if (data == null) {
            Log.e("HuaweiPay", "data is null");
            return;
        }
        // Parses the order outcome from the payment screen's result; requestCode is not checked.
        PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(GameEntry.getApp()).parsePurchaseResultInfoFromIntent(data);

        switch (purchaseResultInfo.getReturnCode()) {
            case OrderStatusCode.ORDER_STATE_CANCEL:
                // User cancels the payment
                Toast.makeText(GameEntry.getApp(), "支付取消", Toast.LENGTH_SHORT).show();
                break;
            case OrderStatusCode.ORDER_STATE_FAILED:
            case OrderStatusCode.ORDER_PRODUCT_OWNED:
                // If the user has not received the product, check whether the user has the product. If the user has the product, deliver the product.
                queryPurchases();
                break;
            case OrderStatusCode.ORDER_STATE_SUCCESS:
                // If the user has the product, deliver the product.
                deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                break;
            default:
                break;
        }
    }

    public static void queryPurchases() {
        IapRequestHelper.obtainOwnedPurchases(mClient, OwnedPurchasesReq.TYPE_CONSUMABLE, new QueryPurchasesCallback() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result == null) {
                    Log.e("HuaweiPay", "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i("HuaweiPay", "obtainOwnedPurchases, success");
                List<String> purchaseDataList = null;
                if (result.getInAppPurchaseDataList() != null) {
                    purchaseDataList = result.getInAppPurchaseDataList();
                    // Signatures pair with purchase data by index, so item i is checked against
                    // signature i.
                    List<String> signatureList = result.getInAppSignature();

                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        deliverProduct(purchaseDataList.get(i), signatureList.get(i));
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Obtain error information.
                Log.e("HuaweiPay", "obtainOwnedPurchases, type=0, " + e.getMessage());
            }
        });
    }

    private static void deliverProduct(String signedData, String signature){
        // Verify the signature of the purchased product.
        boolean success = CipherUtil.doCheck(signedData, signature, Key.getPublicKey());
        if (success) {
            try {
                // Obtain InAppPurchaseData from the signedData in JSON format.
                InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(signedData);
                // Any purchase state other than 0 returns without delivering or consuming.
                if (inAppPurchaseData.getPurchaseState() != 0) {
                    // The order has not been paid.
                    return;
                }
                // Obtain information from inAppPurchaseData.
                String purchaseToken = inAppPurchaseData.getPurchaseToken();
                String productId = inAppPurchaseData.getProductId();
                // Check whether the purchaseToken has been delivered.
                if(DeliveryUtils.isDelivered(GameEntry.getApp(), purchaseToken)) {
                    Toast.makeText(GameEntry.getApp(), "订单已发货", Toast.LENGTH_SHORT).show();
                    // Already delivered, so it is consumed at once without notifying Lua again; a
                    // purchase found by queryPurchases whose token DeliveryUtils reports as
                    // delivered is consumed here.
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                } else {
                    // Verify payment success and deliver products.
                    if (DeliveryUtils.deliverProduct(GameEntry.getApp(), productId, purchaseToken)) {
                        Toast.makeText(GameEntry.getApp(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Cached so doPurchaseSuccess can consume by this signedData, the same
                        // string Lua receives.
                        IapRequestHelper.IAPCache.put(signedData, purchaseToken);
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("receiveChannelPayBack", signedData);
                    } else {
                        Toast.makeText(GameEntry.getApp(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // Malformed purchase JSON is only logged; nothing is delivered or consumed.
                Log.e("HuaweiPay", "delivery:" + e.getMessage());
            }
        } else {
            // Failed to verify the signature.
            Toast.makeText(GameEntry.getApp(), "验签失败", Toast.LENGTH_SHORT).show();
        }
    }
}

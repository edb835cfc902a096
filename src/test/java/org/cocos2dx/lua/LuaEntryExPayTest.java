/*
 * Checks the pay path through LuaEntryEx and HuaweiPay: owned purchases found at init or before a
 * new order, pay-screen results, consumption of a confirmed purchase, the RSA check and one-time
 * delivery. The signatures given to IapClient here do not verify, so every delivery stops at the
 * signature toast.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.lorsalio.game.mahjong.lib.CipherUtil;
import com.lorsalio.game.mahjong.lib.DeliveryUtils;
import com.lorsalio.game.mahjong.lib.HuaweiPay;
import com.lorsalio.game.mahjong.lib.IapRequestHelper;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LuaEntryExPayTest extends GameTestBase {
    /**
     * A paid purchase of com.lorsalio.6 with token t1, always paired here with a signature that
     * fails verification.
     */
    private static final String PAID = "{\"purchaseState\":0,\"productId\":\"com.lorsalio.6\",\"purchaseToken\":\"t1\"}";

    @Test
    public void doPayInitDeliversOwnedPurchasesOnlyPastTheSignatureCheck() {
        LuaEntryEx.doPayInit();
        // With nothing owned, init delivers nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        IapClient.ownForTest(PAID, "c2lnbg==");
        LuaEntryEx.doPayInit();
        assertEquals("验签失败", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());
    }

    @Test
    public void doChannelPayScoreOpensThePayScreenAndHandlesItsResult() {
        LuaEntryEx.doPayInit();
        LuaEntryEx.doChannelPayScore("p1", "gold", 100, 6, "o1", "");
        // The pay screen's intent carries the product id, and answering with that same intent ends
        // the order as cancelled.
        assertEquals("com.lorsalio.6", answerScreen(4002).getStringExtra("productId"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnedOrFailedPurchaseIsQueriedAgainAndAPaidOneChecked() {
        LuaEntryEx.doPayInit();
        IapClient.ownForTest(PAID, "c2lnbg==");
        LuaEntryEx.doChannelPayScore("p1", "gold", 100, 6, "o1", "");
        // An owned purchase blocks the new order: no pay screen opens, and the last of the two
        // toasts is the signature failure.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("验签失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        IapClient.payForTest(new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, null, null));
        // A failed order is followed by a query of owned purchases, where PAID fails the check
        // again.
        HuaweiPay.onReceiveActivityResult(4002, game.getIntent());
        assertEquals("验签失败", ShadowToast.getTextOfLatestToast());

        IapClient.ownForTest(null, null);
        ShadowToast.reset();
        IapClient.payForTest(new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, PAID, "c2lnbg=="));
        // With nothing owned, the successful order's own signed data is checked and fails the same
        // way.
        HuaweiPay.onReceiveActivityResult(4002, game.getIntent());
        assertEquals("验签失败", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());
    }

    @Test
    public void doPaySuccessConsumesOnlyTheCachedPurchase() {
        LuaEntryEx.doPayInit();
        IapClient.ownForTest(PAID, "c2lnbg==");
        IapRequestHelper.IAPCache.put(PAID, "t1");
        // A string that is not a cached key consumes nothing and logs nothing.
        LuaEntryEx.doPaySuccess("other");
        assertTrue(logs("IapRequestHelper").isEmpty());
        LuaEntryEx.doPaySuccess(PAID);
        assertTrue(logs("IapRequestHelper").contains("consumeOwnedPurchase success"));
        HuaweiPay.queryPurchases();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signatureCheckAcceptsOnlyTheSignedDataUnderItsKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(pair.getPrivate());
        signer.update(PAID.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);

        // With a fresh RSA key pair the original data verifies, while changed data fails. So does
        // a key string that is not a valid encoded key, because doCheck turns any exception into
        // false.
        assertTrue(CipherUtil.doCheck(PAID, sign, key));
        assertFalse(CipherUtil.doCheck(PAID.replace("t1", "t2"), sign, key));
        assertFalse(CipherUtil.doCheck(PAID, sign, "YOUR_IAP_PUBLIC_KEY"));
    }

    @Test
    public void aTokenIsDeliveredOnce() {
        assertFalse(DeliveryUtils.isDelivered(game, "t1"));
        // The first delivery of t1 is recorded and returns true; the second returns false because
        // isDelivered already finds the token.
        assertTrue(DeliveryUtils.deliverProduct(game, "com.lorsalio.6", "t1"));
        assertTrue(DeliveryUtils.isDelivered(game, "t1"));
        assertFalse(DeliveryUtils.deliverProduct(game, "com.lorsalio.6", "t1"));
    }
}

/*
 * Static methods for channel login and HMS in-app payment that delegate to HuaweiLogin and
 * HuaweiPay and read their static fields. Login either answers Lua at once through
 * Cocos2dxLuaJavaBridge or starts a sign-in.
 */
package org.cocos2dx.lua;

import android.text.TextUtils;
import android.util.Log;

import com.lorsalio.game.mahjong.GameEntry;
import com.lorsalio.game.mahjong.lib.HuaweiLogin;
import com.lorsalio.game.mahjong.lib.HuaweiPay;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaEntryEx {

    /**
     * 渠道自己的登录，对于当前渠道，就是华为的登录
     */
    public static void doChannelLogin() {
        Log.d("LuaEntryEx", "doChannelLogin::start");
        if (HuaweiLogin.isLoginSuccess()) {
            // The reply joins three fields with bars, so ids "a", "b" and "c" give "a|b|c".
            String str = HuaweiLogin.mOpenID + "|" + HuaweiLogin.mHWInfo + "|" + GameEntry.mChannelID;
            Log.d("HMSLogin", str);
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("receiveChannelLoginBack", str);
        } else {
            // When not yet logged in, this starts a sign-in instead and sends nothing to Lua on
            // this path.
            HuaweiLogin.doHMSLogin();
        }
    }

    public static void doChannelPayScore(String pID, String name, int score, int rmb, String orderID, String extra) {
        Log.d("LuaEntryEx", "doChannelPayScore::start");
        // Only rmb and pID reach HuaweiPay, with the amount first and the product id second.
        HuaweiPay.doHuaweiPay(rmb, pID);
    }




    //==================华为新增API===========================

    /**
     * 初始化渠道sdk
     */
    public static void initChannelSDK(){
        HuaweiLogin.doHMSLoginWithNoNotify();
    }

    //============华为结束======================

    //======================华为IAP=====================


    /*
     初始化内购
     */
    public static void doPayInit(){
        Log.d("LuaEntryEx", "doPayInit::start");
        HuaweiPay.init();
    }



    public static void doPaySuccess(String purchaseData){
        Log.d("LuaEntryEx", "doPaySuccess::start");
        Log.d("LuaEntryEx", purchaseData);
        HuaweiPay.doPurchaseSuccess(purchaseData);
    }
    //sessionId为空时返回1，否则返回0
    public static int isAudlt(){
        // TextUtils.isEmpty treats both null and an empty string as empty, so an unset sessionId
        // also yields 1.
        if (TextUtils.isEmpty(HuaweiLogin.sessionId))
        {
            return 1;
        }
        return 0;
    }

    /**
     * 获取时长
     */
    public static int getPlayerDuration()
    {
        // Returns HuaweiLogin's stored value directly; nothing here computes or updates it.
        return HuaweiLogin.nDurationTime;
    }


}

/*
 * Signs the player in to a Huawei account and then tracks the game session for that player.
 * doHMSLogin tries a silent sign-in and falls back to the interactive sign-in screen, whose result
 * must be routed into onReceiveActivityResult. Either path stores the account in SignInCenter and
 * calls getCurrentPlayer. getCurrentPlayer records the player ID, submits a GAMEBEGIN event whose
 * receipt supplies sessionId, and starts a timer that periodically fetches the player's extra
 * info. All state is in static fields, so gameBegin, gamePlayExtra and gameEnd only log an error
 * until a player ID has been stored.
 */
package com.lorsalio.game.mahjong.lib;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.lorsalio.game.mahjong.GameEntry;
import com.lorsalio.game.mahjong.GameEntryEx;
import com.lorsalio.game.mahjong.common.SignInCenter;

import org.cocos2dx.lua.LuaEntryEx;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiLogin {
    /**
     * Player ID from the last successful getCurrentPlayer. It stays empty until then, and
     * gameBegin, gamePlayExtra and gameEnd check it before contacting the game service.
     */
    public static String mOpenID = "";
    public static String mHWInfo = "";
    /**
     * Transaction ID parsed from the GAMEBEGIN receipt. It is reused as the event ID for GAMEEND
     * and as the session for getPlayerExtraInfo, and stays null until a receipt is parsed.
     */
    public static String sessionId;
    public static int nDurationTime = 0;
    /**
     * Recreated on every successful player fetch; the timer task posts to whichever handler is
     * current when it fires.
     */
    public static Handler handler;
    private static Timer timer;

    public static boolean isLoginSuccess(){
        return mOpenID != "";
    }

    /**
     * Read when the player fetch succeeds, not when login starts, so a later doHMSLogin or
     * doHMSLoginWithNoNotify call overrides the setting of an earlier login still in flight.
     */
    private static boolean needNotify;

    public static HuaweiIdAuthParams getHuaweiIdParams() {
        // Builds fresh parameters for the default game sign-in request on each call; the silent
        // and interactive sign-in use the same parameters.
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * 华为帐号静默登录
     */
    public static void doHMSLogin() {

        Log.i("HuaweiLogin", "doHMSLogin");
        needNotify = true;
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(GameEntry.getApp(), getHuaweiIdParams()).silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                Log.i("HuaweiLogin", "signIn success");
                Log.i("HuaweiLogin", "display:" + huaweiId.getDisplayName());
                SignInCenter.get().updateAuthHuaweiId(huaweiId);
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Only an ApiException leads to the interactive screen; any other failure ends the
                // attempt with no player fetch and no Lua notification.
                if (exception instanceof ApiException) {
                    Log.e("HuaweiLogin", "signIn failed:" + ((ApiException) exception).getStatusCode());
                    Log.e("HuaweiLogin", "start getSignInIntent");
                    signInNewWay();
                }
            }
        });
    }

    /**
     * Fetches the signed-in player and, on success, runs the whole session setup; on failure it
     * only logs and leaves mOpenID as it was.
     */
    public static void getCurrentPlayer() {

        Games.getPlayersClient(GameEntry.getApp()).getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            public void onSuccess(Player player) {
                Log.i("HuaweiLogin", "display:" + player.getDisplayName() + "\n" + "playerId:" + player.getPlayerId() + "\n"
                        + "playerLevel:" + player.getLevel() + "\n"
                        + "timestamp:" + player.getSignTs() + "\n"
                        + "playerSign:" + player.getPlayerSign());

                // Must be stored before gameBegin, which returns early while mOpenID is empty.
                mOpenID = player.getPlayerId();

        gameBegin();

                // A Handler built without a Looper argument binds to the thread running this
                // callback, so gamePlayExtra runs there rather than on the timer thread.
                handler = new Handler() {
                @Override
                public void handleMessage(Message msg){
                        super.handleMessage(msg);
                        //收到消息后执行的动作

                        HuaweiLogin.gamePlayExtra();
                    }
                };

                // A later login replaces the timer of an earlier one.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The first run comes after 1000 * 60 = 60000 ms (one minute), then one every 1000
                // * 60 * 11 = 660000 ms (eleven minutes).
                timer.schedule(new TimerTask(){
                    @Override
                    public void run() {
                        // The message carries no data; its arrival alone triggers gamePlayExtra.
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                }, 1000 * 60L, 1000 * 60 * 11L);

                // A login begun by doChannelLogin reports to Lua; one begun by initChannelSDK does not.
                if (needNotify) {
                    LuaEntryEx.doChannelLogin();
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    Log.e("HuaweiLogin", "rtnCode:" + ((ApiException) exception).getStatusCode());
                }
            }

        });

    }

    public static void signInNewWay() {

        // Launches the interactive sign-in screen with request code 8888; the activity that
        // receives the result must pass it to onReceiveActivityResult to finish login.
        Intent intent = HuaweiIdAuthManager.getService(GameEntry.getApp(), getHuaweiIdParams()).getSignInIntent();
        GameEntry.getApp().startActivityForResult(intent, 8888);
    }

    public static void doHMSLoginWithNoNotify() {

        Log.i("HuaweiLogin", "doHMSLoginWithNoNotify");
        // Cleared before sign-in so the resulting player fetch skips LuaEntryEx.doChannelLogin;
        // this path also skips the silent attempt.
        needNotify = false;
        signInNewWay();
    }

    /**
     * requestCode is not checked here, so callers must route only sign-in results to this method.
     */
    public static void onReceiveActivityResult(int requestCode, Intent data){

        if (data == null) {
            Log.e("HuaweiLogin", "signIn inetnt is null");
            return;
        }
        // The sign-in result arrives as a JSON string in this extra; a missing or empty value ends
        // the attempt with only a log.
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.e("HuaweiLogin", "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            // Status code 0 means success, and the same steps as a silent sign-in follow.
            if (0 == signInResult.getStatus().getStatusCode()) {
                // Obtain the user's ID information.
                Log.i("HuaweiLogin", "Sign in success.");

                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                getCurrentPlayer();
            } else {
                Log.e("HuaweiLogin", "Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException e) {
            Log.e("HuaweiLogin", "Failed to convert json from signInResult.");
        }


    }

    public static void gamePlayExtra() {
        if (TextUtils.isEmpty(mOpenID)) {
            Log.e("HuaweiLogin", "GetCurrentPlayer first.");
            return;
        }
        // sessionId comes from the GAMEBEGIN receipt and is still null if that receipt has not
        // been parsed.
        Games.getPlayersClient(GameEntry.getApp()).getPlayerExtraInfo(sessionId)
                .addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
                    @Override
                    public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                        if (playerExtraInfo != null) {
                            Log.i("HuaweiLogin", "IsRealName: " + playerExtraInfo.getIsRealName() +
                                ", IsAdult: " + playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getPlayerId() +
                                ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                            // 更新数据
                            // Only the play duration is kept in static state for later reads.
                            nDurationTime = playerExtraInfo.getPlayerDuration();

                        } else {
                            Log.e("HuaweiLogin", "Player extra info is empty.");
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    public void onFailure(Exception exception) {
                        if (exception instanceof ApiException) {
                            Log.e("HuaweiLogin", "rtnCode:" + ((ApiException) exception).getStatusCode());
                        }
                    }

                });
    }

    public static void gameBegin() {
        if (TextUtils.isEmpty(mOpenID)) {
            Log.e("HuaweiLogin", "GetCurrentPlayer first.");
            return;
        }

        // A random UUID identifies this begin event; the receipt returns the transactionId that
        // later closes the session.
        String eventId = UUID.randomUUID().toString();
        Games.getPlayersClient(GameEntry.getApp()).submitPlayerEvent(mOpenID, eventId, "GAMEBEGIN").addOnSuccessListener(new OnSuccessListener<String>(){
            public void onSuccess(String jsonReceipt){

                if (jsonReceipt == null) {
                    Log.e("HuaweiLogin", "jsonReceipt is null");
                    return;
                }

                try{
                    JSONObject jsonObject = new JSONObject(jsonReceipt);
                    // getString throws if transactionId is absent; the catch below turns that into
                    // a log and leaves sessionId unchanged.
                    sessionId = jsonObject.getString("transactionId");

                } catch (JSONException e) {
                    Log.e("HuaweiLogin", "parse jsonArray meet json exception");
                    return;
                }

                Log.i("HuaweiLogin", "submitPlayerEvent traceId: " + jsonReceipt);

            }
        }).addOnFailureListener(new OnFailureListener(){
            @Override
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    Log.e("HuaweiLogin", "rtnCode:" + ((ApiException) exception).getStatusCode());
                }
            }

        });
    }

    public static void gameEnd() {
        if (TextUtils.isEmpty(mOpenID)) {
            Log.e("HuaweiLogin", "GetCurrentPlayer first.");
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            Log.e("HuaweiLogin", "SessionId is empty.");
            return;
        }
        // Using sessionId as the event ID pairs this GAMEEND with the GAMEBEGIN that produced it.
        Games.getPlayersClient(GameEntry.getApp()).submitPlayerEvent(mOpenID, sessionId, "GAMEEND").addOnSuccessListener(new OnSuccessListener<String>() {
            public void onSuccess(String jsonReceipt) {

                Log.i("HuaweiLogin", "submitPlayerEvent traceId: " + jsonReceipt);

            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    Log.e("HuaweiLogin", "rtnCode:" + ((ApiException) exception).getStatusCode());
                }
            }

        });
    }

    public static void showFloatWindowNewWay() {

        // init is called only while hasInit is false, before the buoy is shown.
        if(!GameEntryEx.hasInit )
        {
            GameEntryEx.init();
        }

       Games.getBuoyClient(GameEntry.getApp()).showFloatWindow();
    }
    public static void hideFloatWindowNewWay() {
        Games.getBuoyClient(GameEntry.getApp()).hideFloatWindow();
    }
}

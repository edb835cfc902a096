/*
 * Hosts the cocos2d-x game and stores itself in a static field in onCreate, so static helpers such
 * as Tool, ToolEx and GameEntryEx reach the running activity through getApp. Lifecycle, key, state
 * and configuration callbacks pass on to ActivityBase. Resume and pause also show and hide the HMS
 * float window, destroy first ends the HMS game session, and activity results are routed by
 * request code. Scene timing keeps start times in a static map that every caller shares.
 */
package com.lorsalio.game.mahjong;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.lorsalio.game.mahjong.lib.ActivityBase;
import com.lorsalio.game.mahjong.lib.HuaweiLogin;
import com.lorsalio.game.mahjong.lib.HuaweiPay;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.HashMap;

/**
 * The game's activity. Every activity event is forwarded to ActivityBase; sign-in (8888) and pay
 * (4002) results go to HuaweiLogin and HuaweiPay.
 */
public class GameEntry extends Cocos2dxActivity {
    private static GameEntry app;
    public static String mChannelID = "";
    /**
     * Elapsed start time per scene name. A second start for the same name overwrites the first,
     * and an end removes the entry.
     */
    private static final HashMap<String, Long> sceneStartTimes = new HashMap<>();

    public static GameEntry getApp() {
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the next line, because Tool reads the package manager through getApp.
        app = this;
        mChannelID = Tool.getMetaDataFromManifest("CHANNEL");
    }

    /**
     * 场景时长统计: isStart true 记录开始, false 打印从开始到结束的时长
     */
    public static void statisticSceneDuration(String name, boolean isStart) {
        if (isStart) {
            sceneStartTimes.put(name, SystemClock.elapsedRealtime());
            return;
        }
        // remove pairs each start with one end, so an end with no start, or a second end, logs
        // nothing. Example: start hall, 5000 ms pass, end hall logs 5000, and ending hall again is
        // silent.
        Long start = sceneStartTimes.remove(name);
        if (start != null) {
            Log.d("GameEntry", "scene " + name + " duration(ms): " + (SystemClock.elapsedRealtime() - start));
        }
    }

    public static void statisticAccount(String userType, boolean isLogin) {
        Log.d("GameEntry", (isLogin ? "login" : "logout") + " userType: " + userType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If ActivityBase handles the key, the activity's own key handling is skipped.
        return ActivityBase.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        ActivityBase.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityBase.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityBase.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityBase.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityBase.onPause();
        // Hidden while paused and shown again in onResume, so a pause then resume gives show,
        // hide, show.
        HuaweiLogin.hideFloatWindowNewWay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityBase.onResume();
        HuaweiLogin.showFloatWindowNewWay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityBase.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityBase.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityBase.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The HMS session is ended before ActivityBase and the activity are torn down.
        HuaweiLogin.gameEnd();
        ActivityBase.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityBase.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityBase sees every result; only the sign-in and pay codes are handed on further,
        // and any other code stops here.
        ActivityBase.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8888) {
            HuaweiLogin.onReceiveActivityResult(requestCode, data);
        } else if (requestCode == 4002) {
            HuaweiPay.onReceiveActivityResult(requestCode, data);
        }
    }
}

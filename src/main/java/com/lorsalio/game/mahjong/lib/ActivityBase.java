/*
 * Provides static hooks that mirror the Android activity lifecycle, key, new-intent and
 * activity-result callbacks. Every method here has an empty body, and onKeyDown always returns
 * false, so any caller is told the key event was not handled.
 */
package com.lorsalio.game.mahjong.lib;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class ActivityBase {

    /**
    *   按键按下处理消息函数
    */
    public static boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    };

    public static void onBackPressed()
    {
    }

    public static void onRestart() {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onDestroy() {
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Returns the device's ANDROID_ID, read through the running GameEntry.
 */
package com.lorsalio.game.mahjong;

import android.provider.Settings;

public class ToolEx {

    public static String getDeviceID() {
        return Settings.Secure.getString(GameEntry.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

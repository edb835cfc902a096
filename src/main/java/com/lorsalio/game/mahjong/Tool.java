package com.lorsalio.game.mahjong;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * Manifest meta-data, the dialer and the clipboard, through the running GameEntry.
 */
public class Tool {

    /**
     * A numeric meta-data value comes back as an Integer, so every value is turned into a String.
     */
    public static String getMetaDataFromManifest(String key) {
        try {
            return String.valueOf(GameEntry.getApp().getPackageManager().getApplicationInfo(
                    GameEntry.getApp().getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Tool", "getMetaDataFromManifest: " + e.getMessage());
            return "";
        }
    }

    public static String getSourceFromManifest(String key) {
        return getMetaDataFromManifest(key);
    }

    public static void doCallPhone(String number) {
        GameEntry.getApp().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void copyStr(String text) {
        ClipboardManager clipboard = (ClipboardManager) GameEntry.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

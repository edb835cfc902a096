/*
 * Checks LuaEntry's plain entry points against a freshly launched GameEntry: manifest values,
 * network state, the dialer, the device id, the clipboard, and the scene and account lines logged
 * by GameEntry.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class LuaEntryTest extends GameTestBase {

    @Test
    public void channelAndSourceComeFromTheManifest() {
        // Both values are read from manifest meta-data at run time.
        assertEquals("huawei", LuaEntry.getChannelID());
        assertEquals("1001", LuaEntry.getSource());
    }

    @Test
    public void netIsNormalOnlyWhileConnected() {
        assertTrue(LuaEntry.isNetNormal());
        // With the active network cleared, NetManager sees null and reports false.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(LuaEntry.isNetNormal());
    }

    @Test
    public void callPhoneOpensTheDialer() {
        LuaEntry.callPhone("4001234567");
        // The dialer is started without a result, so it is read with getNextStartedActivity.
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void deviceIdIsTheAndroidId() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", LuaEntry.getDeviceID());
    }

    @Test
    public void copyStrFillsTheClipboard() {
        LuaEntry.copyStr("room 8848");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sceneDurationRunsFromStartToEndOfTheSameName() {
        // Trace: the first end has no start and is ignored, hall then runs 5 s and logs 5000 ms,
        // table is never ended, and the second hall end finds nothing, so exactly one line is
        // logged.
        LuaEntry.statisticSceneEnd("hall");
        LuaEntry.statisticSceneStart("hall");
        LuaEntry.statisticSceneStart("table");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        LuaEntry.statisticSceneEnd("hall");
        LuaEntry.statisticSceneEnd("hall");
        assertEquals(Collections.singletonList("scene hall duration(ms): 5000"), logs("GameEntry"));
    }

    @Test
    public void loginAndLogoutAreLogged() {
        LuaEntry.statisticLogin("guest");
        LuaEntry.statisticLogout("wechat");
        // Both lines go to the GameEntry tag, login first.
        assertEquals(Arrays.asList("login userType: guest", "logout userType: wechat"), logs("GameEntry"));
    }
}

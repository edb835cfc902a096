/*
 * Checks HuaweiLogin through LuaEntryEx: when sign-in results reach Lua, which sign-in results are
 * ignored, the adult flag and play duration, and the guards in gameEnd.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorsalio.game.mahjong.lib.HuaweiLogin;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class LuaEntryExLoginTest extends GameTestBase {

    @Test
    public void doChannelLoginSignsInThroughTheScreenThenAnswersAtOnce() {
        LuaEntryEx.doChannelLogin();
        // Nothing reaches Lua before the sign-in screen is answered.
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());
        answerScreen(8888);
        assertEquals("local-player", HuaweiLogin.mOpenID);
        assertTrue(logs("PlayersClient").contains("GAMEBEGIN local-player " + HuaweiLogin.sessionId));

        LuaEntryEx.doChannelLogin();
        // The second login, already signed in, starts no screen and answers at once, so Lua
        // receives the same line twice, once for each login.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(Arrays.asList("receiveChannelLoginBack(local-player||huawei)",
                "receiveChannelLoginBack(local-player||huawei)"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void initChannelSdkSignsInWithoutTellingLua() {
        LuaEntryEx.initChannelSDK();
        answerScreen(8888);
        assertEquals("local-player", HuaweiLogin.mOpenID);
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());
    }

    @Test
    public void aMissingEmptyOrFailedSignInResultLeavesTheLoginAsItWas() {
        // Null data, a missing sign-in extra, a non-success status code and unparsable JSON must
        // each leave the openId empty and start no session.
        HuaweiLogin.onReceiveActivityResult(8888, null);
        HuaweiLogin.onReceiveActivityResult(8888, new Intent());
        HuaweiLogin.onReceiveActivityResult(8888, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
                "{\"status\":{\"statusCode\":2012}}"));
        HuaweiLogin.onReceiveActivityResult(8888, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "not json"));
        assertEquals("", HuaweiLogin.mOpenID);
        assertTrue(logs("PlayersClient").isEmpty());
    }

    @Test
    public void adultAndDurationFollowTheSession() {
        // 1 before sign-in and 0 once signed in.
        assertEquals(1, LuaEntryEx.isAudlt());
        LuaEntryEx.initChannelSDK();
        answerScreen(8888);
        assertEquals(0, LuaEntryEx.isAudlt());
        assertEquals(0, LuaEntryEx.getPlayerDuration());

        // Eleven minutes on the clock, then message 0 on HuaweiLogin's handler, give a duration of
        // 11, so the duration is counted in minutes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        HuaweiLogin.handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, LuaEntryEx.getPlayerDuration());
    }

    @Test
    public void gameEndNeedsAPlayerAndASession() {
        // The first call stops at the missing player and the second at the session that
        // GameTestBase reset to null; neither reaches PlayersClient.
        HuaweiLogin.gameEnd();
        HuaweiLogin.mOpenID = "local-player";
        HuaweiLogin.gameEnd();
        assertTrue(logs("PlayersClient").isEmpty());
        assertEquals(Arrays.asList("GetCurrentPlayer first.", "SessionId is empty."), logs("HuaweiLogin"));
    }
}

/*
 * Follows one full run: HMS receives AppApplication, GameEntry registers itself and its channel,
 * and the float window follows pause and resume. The run then goes through sign-in and a cancelled
 * order, and teardown ends the HMS session.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorsalio.game.mahjong.GameEntry;
import com.lorsalio.game.mahjong.lib.HuaweiLogin;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTestBase {

    @Test
    public void startHandsTheAppToHmsAndForwardsTheActivityEvents() {
        assertTrue(logs("HuaweiMobileServicesUtil").contains("setApplication " + AppApplication.class.getName()));
        assertSame(game, GameEntry.getApp());
        assertEquals("huawei", GameEntry.mChannelID);
        // The launch ends in onResume, so the float window has been shown once.
        assertEquals(Arrays.asList("showFloatWindow"), logs("BuoyClient"));

        controller.pause().resume();
        assertEquals(Arrays.asList("showFloatWindow", "hideFloatWindow", "showFloatWindow"), logs("BuoyClient"));
        // HMS app init has run exactly once by this point.
        assertEquals(Collections.singletonList("init"), logs("JosAppsClient"));

        LuaEntryEx.initChannelSDK();
        answerScreen(8888);
        assertEquals("local-player", HuaweiLogin.mOpenID);

        LuaEntryEx.doPayInit();
        LuaEntryEx.doChannelPayScore("p1", "gold", 100, 6, "o1", "");
        answerScreen(4002);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        // Destroy calls gameEnd, which now has both a player and a session.
        assertTrue(logs("PlayersClient").contains("GAMEEND local-player " + HuaweiLogin.sessionId));
    }
}

/*
 * Base for the GameEntry tests. Before each test it resets the static state kept by login, HMS
 * init and pay, then builds and resumes a fresh GameEntry. Subclasses use controller for lifecycle
 * steps, logs to read messages by tag, and answerScreen to complete a sign-in or pay screen.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.lorsalio.game.mahjong.GameEntry;
import com.lorsalio.game.mahjong.GameEntryEx;
import com.lorsalio.game.mahjong.lib.HuaweiLogin;
import com.lorsalio.game.mahjong.lib.IapRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Launches the game fresh: the static state of a previous test is cleared first. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameEntry> controller;
    protected GameEntry game;

    @Before
    public void launch() {
        // Reset before the activity is built, since the launch runs onCreate and onResume, which
        // already use this state.
        HuaweiLogin.mOpenID = "";
        HuaweiLogin.sessionId = null;
        HuaweiLogin.nDurationTime = 0;
        HuaweiIdAuthService.signedIn = null;
        GameEntryEx.hasInit = false;
        IapClient.payForTest(null);
        IapClient.ownForTest(null, null);
        IapRequestHelper.IAPCache.clear();
        controller = Robolectric.buildActivity(GameEntry.class).setup();
        game = controller.get();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages of one tag in the order they were logged; priority and tag are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The screen started for this request code, answered with its own intent as the host does. */
    protected Intent answerScreen(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf((Activity) game).getNextStartedActivityForResult();
        // With no pending screen, started is null and this line throws; a wrong code fails here
        // after the screen has already been taken.
        assertEquals(requestCode, started.requestCode);
        // Answering with the request intent lets the result handlers read that request's own
        // extras.
        shadowOf((Activity) game).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
        shadowOf(Looper.getMainLooper()).idle();
        return started.intent;
    }
}

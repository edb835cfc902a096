/*
 * Each call from the calls property is resolved by name and argument count and invoked statically.
 * After each call the driver answers pending screens, drains the main looper and prints the latest
 * toast, so every call's asynchronous effects show before the next call starts.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.lorsalio.game.mahjong.GameEntry;

import java.lang.reflect.Method;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's start: launches AppApplication and GameEntry, then makes the calls of -Dcalls as Lua
 * does, e.g. -Dcalls="getChannelID;copyStr:hi;doChannelPayScore:p1,name,10,6,o1,x", printing what
 * each returns. A screen started for a result is answered with its own intent, as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        // A device has an id from its first boot on.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        // setup runs the activity through create, start and resume, so the float window is shown
        // before any listed call.
        ActivityController<GameEntry> game = Robolectric.buildActivity(GameEntry.class).setup();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                // An unset property splits to one empty string, and doubled separators give empty
                // entries; both are skipped.
                continue;
            }
            // The limit of 2 keeps later colons in the arguments: copyStr:a:b passes the single
            // argument a:b.
            String[] nameAndArgs = call.split(":", 2);
            // split drops trailing empty strings, so p1,name,10,6,o1, gives five arguments and
            // finds no six-argument method; a non-empty last argument such as x keeps the count at
            // six.
            String[] args = nameAndArgs.length > 1 ? nameAndArgs[1].split(",") : new String[0];
            Method method = find(nameAndArgs[0], args.length);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                // Only int parameters are converted; a non-numeric value there throws
                // NumberFormatException and ends the run.
                values[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(args[i]) : args[i];
            }
            Object result = method.invoke(null, values);
            System.out.println(">> " + method.getDeclaringClass().getSimpleName() + "." + call + " returned " + result);
            ShadowActivity screen = shadowOf((Activity) game.get());
            ShadowActivity.IntentForResult started;
            while ((started = screen.getNextStartedActivityForResult()) != null) {
                System.out.println(">> screen " + started.intent.getAction() + " " + started.intent.getData()
                        + (started.requestCode < 0 ? "" : " (" + started.requestCode + ") answered"));
                // A negative request code marks a screen started without a result; it is printed
                // but not answered.
                if (started.requestCode >= 0) {
                    screen.receiveResult(started.intent, Activity.RESULT_OK, started.intent);
                }
            }
            // Idling runs the listeners and handler messages the call posted, so their toasts can
            // be read below.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println(">> toast " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
        }
        game.pause().stop().destroy();
    }

    private static Method find(String name, int argCount) {
        // LuaEntry is searched before LuaEntryEx and the first match of name and arity wins, so
        // LuaEntryEx's method of the same name and arity is never reached.
        for (Class<?> entry : new Class<?>[] {LuaEntry.class, LuaEntryEx.class}) {
            for (Method method : entry.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == argCount) {
                    return method;
                }
            }
        }
        throw new IllegalArgumentException("no LuaEntry/LuaEntryEx method " + name + " with " + argCount + " arguments");
    }
}

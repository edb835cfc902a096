/*
 * Application subclass that logs each lifecycle event, runs the framework's own handler, then
 * forwards the event to AppApplicationEx's static hooks.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        Log.d("AppApplication", "onCreate::start");
        super.onCreate();
        // init(this) comes first so AppApplicationEx has the Application before its onCreate hook
        // runs.
        AppApplicationEx.init(this);
        AppApplicationEx.onCreate();
    }

    @Override
    public void onTerminate() {
        Log.d("AppApplication", "onTerminate::start");
        super.onTerminate();
        AppApplicationEx.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppApplicationEx.attachBaseContext(base);
    }
}

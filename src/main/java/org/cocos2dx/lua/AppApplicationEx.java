package org.cocos2dx.lua;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

/**
 * Channel hooks of AppApplication. init must run before onCreate, which hands the application to HMS.
 */
public class AppApplicationEx {
    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
    }

    public static void onCreate() {
        HuaweiMobileServicesUtil.setApplication(mApplication);
    }

    public static void onTerminate() {
        Log.d("AppApplicationEx", "onTerminate");
    }

    public static void attachBaseContext(Context base) {
        Log.d("AppApplicationEx", "attachBaseContext");
    }
}

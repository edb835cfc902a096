/* Stand-in for HMS Core (not the HMS SDK): logs the application it is handed. */
package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
        Log.i("HuaweiMobileServicesUtil", "setApplication " + application.getClass().getName());
    }
}

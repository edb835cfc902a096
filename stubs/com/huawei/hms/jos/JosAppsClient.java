/* Stand-in for the HMS game SDK client (not the HMS SDK): logs its initialisation. */
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    public void init() {
        Log.i("JosAppsClient", "init");
    }
}

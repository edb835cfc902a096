/* Stand-in for the HMS float window (not the HMS SDK): logs. */
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}

/* Stand-in for the HMS game SDK entry (not the HMS SDK). */
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }
}

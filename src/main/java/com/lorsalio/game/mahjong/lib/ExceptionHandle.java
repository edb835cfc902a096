package com.lorsalio.game.mahjong.lib;

import android.app.Activity;
import android.widget.Toast;

import com.huawei.hms.common.ApiException;

/**
 * Tells the user of a failed IAP call. Returns the status code of an ApiException, else 0.
 */
public class ExceptionHandle {

    public static int handle(Activity activity, Exception e) {
        if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            Toast.makeText(activity, "支付异常: " + statusCode, Toast.LENGTH_SHORT).show();
            return statusCode;
        }
        return 0;
    }
}

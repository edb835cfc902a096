package com.lorsalio.game.mahjong.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records each delivered purchase token, so that no token is delivered twice.
 */
public class DeliveryUtils {

    private static SharedPreferences delivered(Context context) {
        return context.getSharedPreferences("delivered_purchases", Context.MODE_PRIVATE);
    }

    public static boolean isDelivered(Context context, String purchaseToken) {
        return delivered(context).contains(purchaseToken);
    }

    /**
     * @return false when the token was already delivered or could not be recorded
     */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        if (isDelivered(context, purchaseToken)) {
            return false;
        }
        return delivered(context).edit().putString(purchaseToken, productId).commit();
    }
}

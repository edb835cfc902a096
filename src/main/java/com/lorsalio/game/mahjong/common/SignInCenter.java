/*
 * Holds the latest Huawei ID sign-in result in a static field, reached through one eagerly created
 * instance that get() returns.
 */
package com.lorsalio.game.mahjong.common;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class SignInCenter {

    private static SignInCenter INS = new SignInCenter();
    private static AuthHuaweiId currentAuthHuaweiId;

    public static SignInCenter get() {
        return INS;
    }

    public void updateAuthHuaweiId(AuthHuaweiId id) {
        currentAuthHuaweiId = id;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return currentAuthHuaweiId;
    }

}

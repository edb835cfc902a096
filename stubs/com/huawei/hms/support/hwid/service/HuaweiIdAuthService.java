/*
 * Stand-in for the HMS sign-in service (not the HMS SDK): one local account. Silent sign-in fails
 * until the sign-in screen was asked for; that screen's intent carries the result it returns.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** The signed-in account, null until the sign-in screen was asked for. */
    public static AuthHuaweiId signedIn;

    public Task<AuthHuaweiId> silentSignIn() {
        return new Task<>(signedIn, signedIn == null ? new ApiException(new Status(2002, null)) : null);
    }

    public Intent getSignInIntent() {
        signedIn = new AuthHuaweiId("local-player", "Local Player");
        return new Intent("com.huawei.hms.account.SIGN_IN").putExtra("HUAWEIID_SIGNIN_RESULT",
                "{\"status\":{\"statusCode\":0},\"huaweiId\":{\"openId\":\"local-player\",\"displayName\":\"Local Player\"}}");
    }
}

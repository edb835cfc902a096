/* Stand-in for the HMS sign-in parameter builder (not the HMS SDK). */
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public HuaweiIdAuthParams createParams() {
        return params;
    }
}

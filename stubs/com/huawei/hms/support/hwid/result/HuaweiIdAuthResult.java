/* Stand-in for the HMS sign-in result (not the HMS SDK): parsed from the screen's JSON. */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getJSONObject("status").getInt("statusCode"), null);
        JSONObject id = result.optJSONObject("huaweiId");
        huaweiId = id == null ? null : new AuthHuaweiId(id.getString("openId"), id.getString("displayName"));
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}

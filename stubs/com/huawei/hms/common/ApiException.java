/* Stand-in for the HMS exception (not the HMS SDK): a failed call's status. */
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super("status " + status.getStatusCode());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}

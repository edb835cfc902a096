/* Stand-in for the HMS task listener (not the HMS SDK). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

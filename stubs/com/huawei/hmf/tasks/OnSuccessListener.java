/* Stand-in for the HMS task listener (not the HMS SDK). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

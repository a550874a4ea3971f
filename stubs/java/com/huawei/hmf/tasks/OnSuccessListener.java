// Stand-in for the Huawei tasks library's OnSuccessListener: a finished Task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult>
{
    void onSuccess(TResult result);
}

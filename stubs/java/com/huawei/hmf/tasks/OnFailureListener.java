// Stand-in for the Huawei tasks library's OnFailureListener: a failed Task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener
{
    void onFailure(Exception e);
}

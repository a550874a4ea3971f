// Stand-in for the Huawei tasks library's Task: an already finished task holding a result or an exception;
// its listeners are called on the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult>
{
    private final TResult m_result;
    private final Exception m_exception;

    public Task(TResult result, Exception exception)
    {
        m_result = result;
        m_exception = exception;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener)
    {
        if (m_exception == null)
        {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(m_result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener)
    {
        if (m_exception != null)
        {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(m_exception));
        }
        return this;
    }
}

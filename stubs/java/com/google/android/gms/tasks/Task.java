// Stand-in for Google Play services' Task: a finished task holding its result; success listeners get it on the
// main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult>
{
    private final TResult m_result;

    public Task(TResult result)
    {
        m_result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener)
    {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(m_result));
        return this;
    }
}

// Stand-in for the Huawei services' Status: a status code and, when it has one, the Intent that resolves it,
// started for result so the answer comes back to the activity's onActivityResult.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public class Status
{
    private final int m_statusCode;
    private final Intent m_resolution;

    public Status(int statusCode, Intent resolution)
    {
        m_statusCode = statusCode;
        m_resolution = resolution;
    }

    public int getStatusCode()
    {
        return m_statusCode;
    }

    public boolean hasResolution()
    {
        return m_resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException
    {
        try
        {
            activity.startActivityForResult(m_resolution, requestCode);
        }
        catch (ActivityNotFoundException e)
        {
            throw new IntentSender.SendIntentException(e);
        }
    }
}

// Stand-in for the User Messaging Platform SDK's FormError: an error code with its message.
package com.google.android.ump;

public class FormError
{
    private final int m_errorCode;
    private final String m_message;

    public FormError(int errorCode, String message)
    {
        m_errorCode = errorCode;
        m_message = message;
    }
}

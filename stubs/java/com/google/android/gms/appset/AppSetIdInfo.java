// Stand-in for Google Play services' AppSetIdInfo: the app set id and its scope.
package com.google.android.gms.appset;

public class AppSetIdInfo
{
    public static final int SCOPE_APP = 1;

    private final String m_id;
    private final int m_scope;

    public AppSetIdInfo(String id, int scope)
    {
        m_id = id;
        m_scope = scope;
    }

    public String getId()
    {
        return m_id;
    }

    public int getScope()
    {
        return m_scope;
    }
}

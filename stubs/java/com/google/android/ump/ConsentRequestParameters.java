// Stand-in for the User Messaging Platform SDK's ConsentRequestParameters: what a consent info update is asked with.
package com.google.android.ump;

public class ConsentRequestParameters
{
    private final boolean m_tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent)
    {
        m_tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder
    {
        private boolean m_tagForUnderAgeOfConsent = false;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent)
        {
            m_tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build()
        {
            return new ConsentRequestParameters(m_tagForUnderAgeOfConsent);
        }
    }
}

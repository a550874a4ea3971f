// Stand-in for the Google Mobile Ads SDK's RequestConfiguration: the child-directed tag applied to every request.
package com.google.android.gms.ads;

public class RequestConfiguration
{
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private final int m_tagForChildDirectedTreatment;

    private RequestConfiguration(int tagForChildDirectedTreatment)
    {
        m_tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }

    public Builder toBuilder()
    {
        // toBuilder carries only the child-directed tag, while the real configuration also carries
        // over test device ids and the content rating.
        return new Builder().setTagForChildDirectedTreatment(m_tagForChildDirectedTreatment);
    }

    public static class Builder
    {
        private int m_tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;

        public Builder setTagForChildDirectedTreatment(int tagForChildDirectedTreatment)
        {
            m_tagForChildDirectedTreatment = tagForChildDirectedTreatment;
            return this;
        }

        public RequestConfiguration build()
        {
            return new RequestConfiguration(m_tagForChildDirectedTreatment);
        }
    }
}

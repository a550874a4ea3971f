// Stand-in for the Huawei Ads SDK's AdParam: an ad request without options, and the invalid-request error code.
package com.huawei.hms.ads;

public class AdParam
{
    public interface ErrorCode
    {
        int INVALID_REQUEST = 1;
    }

    public static class Builder
    {
        public AdParam build()
        {
            return new AdParam();
        }
    }
}

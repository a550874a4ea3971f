// Stand-in for the Google Mobile Ads SDK's AdRequest: the request handed to each load, with its error codes.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest
{
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {}

    public static class Builder
    {
        /** The stand-in serves every request alike, so the extras are taken and not read. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}

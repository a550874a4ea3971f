// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog: showAndRender reports the ad displayed, then
// hidden. Callbacks are posted on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog
{
    private AppLovinAdDisplayListener m_adDisplayListener = null;
    private AppLovinAdClickListener m_adClickListener = null;

    AppLovinInterstitialAdDialog() {}

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener)
    {
        m_adDisplayListener = adDisplayListener;
    }

    public void setAdClickListener(AppLovinAdClickListener adClickListener)
    {
        m_adClickListener = adClickListener;
    }

    /**
     * Unlike the SDK, nothing is shown: hidden follows displayed at once, and clicks are never
     * reported.
     */
    public void showAndRender(final AppLovinAd ad)
    {
        final AppLovinAdDisplayListener adDisplayListener = m_adDisplayListener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> adDisplayListener.adDisplayed(ad));
        handler.post(() -> adDisplayListener.adHidden(ad));
    }
}

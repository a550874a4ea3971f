// Stand-in for the AppLovin SDK's AppLovinAdView: a FrameLayout banner as tall as its AppLovinAdSize, built
// without a zone id, so loadNextAd loads from the SDK's default zone and fills; a click on a loaded banner
// reports adClicked. Callbacks are posted on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout
{
    private AppLovinAdLoadListener m_adLoadListener = null;
    private AppLovinAdClickListener m_adClickListener = null;
    private AppLovinAd m_ad = null;

    public AppLovinAdView(AppLovinAdSize adSize, Context context)
    {
        super(context);
        setMinimumHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener)
    {
        m_adLoadListener = adLoadListener;
    }

    public void setAdClickListener(AppLovinAdClickListener adClickListener)
    {
        m_adClickListener = adClickListener;
    }

    public void loadNextAd()
    {
        final AppLovinAd ad = new AppLovinAd();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_ad = ad;
            m_adLoadListener.adReceived(ad);
        });
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();
        if (m_ad != null)
        {
            final AppLovinAd ad = m_ad;
            new Handler(Looper.getMainLooper()).post(() -> m_adClickListener.adClicked(ad));
        }
        return handled;
    }

    // The stand-in does not refresh its ad, so there is nothing to pause or resume.
    public void pause() {}
    public void resume() {}

    public void destroy()
    {
        m_ad = null;
    }
}

// Stand-in for the Audience Network SDK's AdView: a FrameLayout banner as tall as its AdSize. A load fills when
// the placement id is not empty, else fails with AdError 1001 (No Fill); a click on a loaded banner reports
// onAdClicked. Callbacks are posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad
{
    private final String m_placementId;
    private AdListener m_adListener = null;
    private boolean m_isLoaded = false;

    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
        m_placementId = placementId;
        setMinimumHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig()
    {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig loadAdConfig)
    {
        m_adListener = loadAdConfig.m_adListener;
        final AdListener adListener = m_adListener;
        final boolean fills = !m_placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isLoaded = fills;
            if (fills)
            {
                adListener.onAdLoaded(AdView.this);
            }
            else
            {
                adListener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE));
            }
        });
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();
        if (m_isLoaded)
        {
            final AdListener adListener = m_adListener;
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdClicked(AdView.this));
        }
        return handled;
    }

    public void destroy()
    {
        m_isLoaded = false;
    }

    public class AdViewLoadConfigBuilder
    {
        private final AdViewLoadConfig m_config = new AdViewLoadConfig();

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener)
        {
            m_config.m_adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build()
        {
            return m_config;
        }
    }

    public static class AdViewLoadConfig
    {
        private AdListener m_adListener = null;
    }
}

// Stand-in for the Google Mobile Ads SDK's AdView: a banner view that fills a load when its ad unit id is not
// empty, fails an empty one with ERROR_CODE_INVALID_REQUEST, and reports a tap on a loaded banner as a click.
// Callbacks are posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    private AdSize m_adSize = null;
    private String m_adUnitId = "";
    private AdListener m_adListener = null;
    private boolean m_isLoaded = false;

    public AdView(Context context)
    {
        super(context);
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (m_isLoaded)
                {
                    new Handler(Looper.getMainLooper()).post(() -> m_adListener.onAdClicked());
                }
            }
        });
    }

    public void setAdSize(AdSize adSize)
    {
        m_adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId)
    {
        m_adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener)
    {
        m_adListener = adListener;
    }

    public void loadAd(AdRequest adRequest)
    {
        final String adUnitId = m_adUnitId;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (adUnitId == null || adUnitId.isEmpty())
            {
                m_adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit ID is empty.", "com.google.android.gms.ads"));
            }
            else
            {
                m_isLoaded = true;
                m_adListener.onAdLoaded();
            }
        });
    }

    /** No refresh runs in the stand-in, so there is nothing to pause or resume. */
    public void pause() {}

    public void resume() {}

    /** The view takes its ad size, converted from dp to pixels. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (m_adSize == null)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(m_adSize.getWidth() * density), Math.round(m_adSize.getHeight() * density));
    }
}

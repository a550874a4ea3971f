/*
 * Shows an AdMob adaptive banner, keeping up to three AdViews indexed by a priority slot. Load
 * sets the current slot, creates that slot's view on first use with the last stored gravity, and
 * requests an ad. Show makes that slot's view visible, and Hide pauses and hides every view. All
 * view work is posted to the UI thread of the activity from PrineRa.GetA(), and m_indexPriority
 * and m_gravity are state shared by those posted tasks. Load, click and failure events from the
 * SDK go to the IOnExampleAdUnit listener, with failure codes given text by EAdUnitLoadFailed.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.core.AdNetworkInit;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EGravity;

public class ExampleBanner_ADMOB extends ExampleBanner
{
    /**
     * Holds one view per priority slot, alongside m_AdParams, which holds its layout params. The
     * indexPriority given to Load or Show must be 0, 1 or 2, or the array access throws.
     */
    private AdView[] mm_adView = new AdView[3];
    private FrameLayout.LayoutParams[] m_AdParams = new FrameLayout.LayoutParams[3];

    /**
     * This is the slot Create builds into. Load and Show write it inside their UI tasks before
     * acting.
     */
    private int  m_indexPriority = 0;
    /**
     * GetConvertionGravity and SetGravity update it, and Load passes it to Create when a slot has
     * no view yet.
     */
    private int  m_gravity       = 1;

    /**
     * No view is built here; the first Load for a slot creates it with the last stored gravity,
     * which starts as the given one.
     */
    public ExampleBanner_ADMOB(IOnExampleAdUnit adEvent, int _gravity)
    {
        super(adEvent);
        m_gravity = _gravity;
    }

    /**
     * Builds into whatever slot m_indexPriority holds, so the slot must be set before this runs.
     */
    @Override
    public void Create(final int _gravity)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mm_adView[m_indexPriority] = new AdView(PrineRa.GetA());
                mm_adView[m_indexPriority].setAdSize(getAdSize());

                m_AdParams[m_indexPriority] = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Converting also stores _gravity in m_gravity, so views for later slots get the
                // same placement.
                m_AdParams[m_indexPriority].gravity = GetConvertionGravity(_gravity);

                PrineRa.GetA().addContentView(mm_adView[m_indexPriority], m_AdParams[m_indexPriority]);

                // Hides every view, including this new one, so a fresh banner stays invisible
                // until Show.
                Hide();

                // LOAD BANNER LISTENERS
                mm_adView[m_indexPriority].setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adRequestError)
                    {
                        // Forwards the raw AdMob code, which OnAdFailedToLoad pairs with its text.
                        OnAdFailedToLoad(adRequestError.getCode());
                    }

                    @Override
                    public void onAdImpression(){}

                    @Override
                    public void onAdLoaded() { mi_onExampleAdUnit.OnLoaded();}

                    @Override
                    public void onAdOpened() { }

                    @Override
                    public void onAdClicked() { mi_onExampleAdUnit.OnClicked(); }
                });
            }
        });
    }

    public static AdSize getAdSize() {
        // Определите ширину устройства.
        Display display = PrineRa.GetA().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the width from pixels to dp. For example, 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (widthPixels / density);

        // Вызовите метод getCurrentOrientationAnchoredAdaptiveBannerAdSize, чтобы получить размеры баннера для текущей ориентации.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PrineRa.GetA(), adWidth);
    }

    @Override
    protected void OnAdFailedToLoad(int error)
    {
        mi_onExampleAdUnit.OnFailedToLoad(error, EAdUnitLoadFailed.GetString(error));
    }

    /**
     * Besides mapping a position to Android gravity flags, this records the request in m_gravity.
     */
    private int GetConvertionGravity(int _gravity)
    {
        m_gravity = _gravity;
        switch (EGravity.GetName(_gravity))
        {
            case _TOP_LEFT:         return Gravity.LEFT | Gravity.TOP;
            case _TOP:              return Gravity.CENTER | Gravity.TOP;
            case _TOP_RIGHT:        return Gravity.RIGHT | Gravity.TOP;

            case _BOTTON_LEFT:      return Gravity.LEFT | Gravity.BOTTOM;
            case _BOTTON:           return Gravity.CENTER | Gravity.BOTTOM;
            case _BOTTON_RIGHT:     return Gravity.RIGHT | Gravity.BOTTOM;

            // Any other name from EGravity.GetName falls back to bottom, with no horizontal flag.
            default: return Gravity.BOTTOM;
        }
    }

    @Override
    public void SetGravity(final int _gravity)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Moves every slot that has a view. Empty slots only store the gravity, so a view
                // that Load creates later picks it up.
                for (int idx = 0; idx < mm_adView.length; ++idx)
                {
                    if (mm_adView[idx] != null)
                    {
                        m_AdParams[idx].gravity = GetConvertionGravity(_gravity);
                        mm_adView[idx].setLayoutParams(m_AdParams[idx]);
                    }
                    else
                        m_gravity = _gravity;
                }
            }
        });
    }

    @Override
    public void Load(final String _adUnitId, final int indexPriority)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Set here, on the UI thread, so a later call from another thread can't change it first.
                m_indexPriority = indexPriority;
                // Only the first Load for a slot builds the view and sets its unit id. Later loads
                // reuse that view and ignore _adUnitId.
                if (mm_adView[m_indexPriority] == null)
                {
                    // This task is already on the UI thread, where runOnUiThread runs the action
                    // at once. That is why the view exists when the next line sets its unit id.
                    Create(m_gravity);
                    mm_adView[m_indexPriority].setAdUnitId(_adUnitId);
                }

                Bundle extras = new Bundle();
                // The value from AdNetworkInit goes out as AdMob's "npa" network extra, which
                // selects whether non-personalized ads are requested.
                extras.putString("npa", AdNetworkInit._get().GetPersonalized());

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                mm_adView[m_indexPriority].loadAd(adRequest);
            }
        });
    }

    @Override
    public void Show(final int indexPriority)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Show also switches the current slot, so a later Create builds into this slot.
                m_indexPriority = indexPriority;
                // A slot that was never loaded has no view, and then OnShowing is not reported.
                if (mm_adView[m_indexPriority] != null)
                {

                    mm_adView[m_indexPriority].setVisibility(View.VISIBLE);
                    // Resuming undoes the pause that Hide applies.
                    mm_adView[m_indexPriority].resume();
                    mi_onExampleAdUnit.OnShowing();
                }
            }
        });
    }

    @Override
    public void Hide()
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Pauses and hides all slots, not only the current one.
                for (int idx = 0; idx < mm_adView.length; ++idx)
                {
                    if (mm_adView[idx] != null)
                    {
                        mm_adView[idx].pause();
                        mm_adView[idx].setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void OnAdDestroy() { mi_onExampleAdUnit.OnDestroy(); }

    @Override
    public void Destroy() { }
}

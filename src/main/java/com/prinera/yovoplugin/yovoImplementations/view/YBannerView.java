/*
 * Shows a single house banner image, which opens the ad's click link when tapped, and reports
 * showing and clicks to the ad unit's listener. Init must run first, on a thread where
 * PrineRa.GetA() is ready, because it builds the image, adds it to the frame and hides it. Show
 * then takes the listener and block info into static fields, which OnClick reads later. SetGravity
 * and Hide can be called at any time after Init; their view changes are posted to the UI thread.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

/**
 * Singleton house banner, drawn in the shared frame from YFrameMain over the background strip.
 * Only Init creates it, and it is hidden until Show is called.
 */
public class YBannerView extends YFrameMain {
    /**
     * Stays null until Init, so _get() returns null before then.
     */
    private static YBannerView mc_this = null;
    /**
     * Set by each Show; OnClick reads this and mc_blockInfo, and a click can only come after a
     * Show has made the image visible.
     */
    private static IOnExampleAdUnit mi_onExampleAdUnit = null;
    private static BlockInfo mc_blockInfo = null;

    private ImageView m_imageBanner = null;
    private FrameLayout.LayoutParams m_imageBannerLayout = null;
    private EGravity me_gravity = EGravity._BOTTON;

    public static YBannerView _get(){
        return mc_this;
    }

    public static void Init(int p_gravity){
        // A second Init keeps the first instance and ignores its gravity; call SetGravity to move
        // the banner.
        if(mc_this == null){
            mc_this = new YBannerView(p_gravity);
        }
    }

    private YBannerView(int p_gravity)
    {
        m_imageBanner = new ImageView(PrineRa.GetA());
        m_imageBannerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int)PrineRa.GetDisplayInfo().GetBannerHeight_float());
        m_imageBanner.setLayoutParams(m_imageBannerLayout);
        AddView(m_imageBanner);
        m_imageBanner.setVisibility(View.GONE);
        // The change is posted to the UI thread, so me_gravity keeps _BOTTON until the post runs,
        // and keeps it for good if p_gravity has no position.
        SetGravity(p_gravity);
        m_imageBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick();
            }
        });
    }

    private void OnClick(){
        // The click is reported before the browser opens, so it counts even when the link fails to
        // open.
        mi_onExampleAdUnit.OnClicked();
        try {
            PrineRa.GetA().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mc_blockInfo.GetUrlClick())));
        } catch (Exception e){
            PrineRa.PrintLog(getClass().getName(), "OnClick", "401: " + e.getMessage());
            PrineRa.CrashError(getClass().getName(), "OnClick", "401", e.getMessage());
        }
    }

    public EGravity GetGravity(){
        return me_gravity;
    }

    /**
     * Runs on the UI thread. A value with no matching case changes nothing, the stored gravity
     * included.
     */
    public void SetGravity(final int p_gravity){
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EGravity l_gravity = EGravity.GetName(p_gravity);
                switch (l_gravity){
                    case _TOP_LEFT:     m_imageBannerLayout.gravity = Gravity.LEFT | Gravity.TOP;                break;
                    case _TOP:          m_imageBannerLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;   break;
                    case _TOP_RIGHT:    m_imageBannerLayout.gravity = Gravity.RIGHT | Gravity.TOP;               break;
                    case _BOTTON_LEFT:  m_imageBannerLayout.gravity = Gravity.LEFT | Gravity.BOTTOM;             break;
                    case _BOTTON:       m_imageBannerLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;break;
                    case _BOTTON_RIGHT: m_imageBannerLayout.gravity = Gravity.RIGHT | Gravity.BOTTOM;            break;
                    default: return;
                }
                me_gravity = l_gravity;
                m_imageBanner.setLayoutParams(m_imageBannerLayout);
            }
        });
    }

    /**
     * Shows the loaded screen bitmap at the banner height, its width kept in the proportions
     * BlockInfo read from the screen's name (as YInterstitialView sizes its screen).
     */
    public void Show(IOnExampleAdUnit p_onExampleAdUnit, BlockInfo p_blockInfo){
        mi_onExampleAdUnit = p_onExampleAdUnit;
        mc_blockInfo = p_blockInfo;
        m_imageBannerLayout.height = (int)PrineRa.GetDisplayInfo().GetBannerHeight_float();
        // The float cast keeps the ratio from integer truncation: a 150 px banner height for a
        // 320x50 screen gives 150 * 320 / 50 = 960 px wide.
        m_imageBannerLayout.width = (int)((float)m_imageBannerLayout.height * mc_blockInfo.GetScreenWidth() / mc_blockInfo.GetScreenHeight());
        m_imageBanner.setLayoutParams(m_imageBannerLayout);
        m_imageBanner.setImageBitmap(mc_blockInfo.GetBitmapScreen());
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_imageBanner.setVisibility(View.VISIBLE);
            }
        });
        // This is reported right after the visibility change is posted, which can be before the
        // image is actually drawn.
        mi_onExampleAdUnit.OnShowing();
    }

    /**
     * Only the view is hidden; the stored listener and block info stay until the next Show.
     */
    public void Hide(){
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_imageBanner.setVisibility(View.GONE);
            }
        });
    }
}

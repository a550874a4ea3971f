/*
 * Draws a full-width coloured strip behind a banner, sized to the banner height plus 2%, as a
 * single shared instance placed in the common frame overlay. Init creates it once. Create builds
 * the view, applies visibility and colour, adds it to the frame, then places it at the top or
 * bottom. Each setter stores its value in a field and posts the view change to the UI thread
 * through the activity. Because the posted runnable reads the field when it runs, the latest
 * stored value is the one applied.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EGravity;

public class YBannerBackgroundView extends YFrameMain {

    /************************************************************************/
    /* 		Statics	variables							           			*/
    /************************************************************************/
    private static YBannerBackgroundView mc_this = null;

    /**
     * Returns null until Init has run.
     */
    public static YBannerBackgroundView _get(){
        return mc_this;
    }

    //Attributs variables
    private View				m_backgrountView		= null;
    /**
     * Shared with SetGravity, which changes its gravity and reapplies it to the view.
     */
    private FrameLayout.LayoutParams m_backgrountLayout		= null;
    private boolean 			m_isBackground 			= true;
    private int 				m_backgroundColor 		= Color.BLACK;

    /************************************************************************/
    /* 		Init								           		   			*/
    /************************************************************************/


    private YBannerBackgroundView(){}

    /**
     * Init
     */
    public static void Init(final boolean p_isBackground, final int p_backgroundColor, final int p_gravity){
        // Later Init calls are ignored along with their arguments, so an existing instance can
        // only be changed through the setters.
        if(mc_this == null) {
            mc_this = new YBannerBackgroundView();
            mc_this.Create(p_isBackground, p_backgroundColor, p_gravity);
        }
    }
    private void Create(final boolean p_isBackground, final int p_backgroundColor, final int p_gravity){
        //View
        m_backgrountView = new View(PrineRa.GetA());
        // The height cast truncates, so a banner height of 100.0 gives (int)(102.0) = 102 px, and
        // 50.5 gives (int)(51.51) = 51 px.
        m_backgrountLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(PrineRa.GetDisplayInfo().GetBannerHeight_float() * 1.02));
        m_backgrountView.setLayoutParams(m_backgrountLayout);
        // The view must exist before these setters run, because their posted runnables dereference
        // m_backgrountView.
        BackgroundSet(p_isBackground);
        BackgroundSetColor(p_backgroundColor);
        AddView(m_backgrountView);
        // Gravity is applied after AddView, so the posted runnable reassigns the params of a view
        // already in the frame.
        SetGravity(p_gravity);

        // Swallow clicks so they do not reach views behind the background
        m_backgrountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
    }

    /************************************************************************/
    // 		Public Method
    /************************************************************************/

     /**
     * Set the gravity
     */
    public void SetGravity(final int _gravity){
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EGravity temp_gravity = EGravity.GetName(_gravity);

                // The corner values get the same gravity as plain top or bottom, and any value not
                // listed leaves the current gravity unchanged.
                switch (temp_gravity){
                    case _TOP:
                        m_backgrountLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        break;
                    case _BOTTON:
                        m_backgrountLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        break;
                    case _TOP_LEFT:
                        m_backgrountLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        break;
                    case _TOP_RIGHT:
                        m_backgrountLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        break;
                    case _BOTTON_LEFT:
                        m_backgrountLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        break;
                    case _BOTTON_RIGHT:
                        m_backgrountLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        break;
                }
                // Reassigning the params makes the view lay out again with the changed gravity.
                m_backgrountView.setLayoutParams(m_backgrountLayout);
            }
        });
    }
    /**
     * Turn on or off the background
     */
    public void BackgroundSet(final boolean p_isBackground){
        this.m_isBackground = p_isBackground;
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so a hidden strip takes no space in the frame.
                m_backgrountView.setVisibility(YBannerBackgroundView.this.m_isBackground ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Set the color the background
     */
    public void BackgroundSetColor(final int p_backgroundColor){
        // If two colours are set before the first runnable runs, both runnables apply the last
        // one, since they read this field rather than the argument.
        this.m_backgroundColor = p_backgroundColor;
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_backgrountView.setBackgroundColor(YBannerBackgroundView.this.m_backgroundColor);
            }
        });
    }
}

/*
 * Holds one entry of the game list: its ad id, title, click URL, icon URL and star value. It joins
 * an icon bitmap and its ImageView in whichever order the two arrive, and posts the view update to
 * the UI thread. The click listener reports the click with the entry's ad id and opens the click
 * URL, using the static listener and activity held by YGameListView.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.prinera.yovoplugin.PrineRa;

class ListRule
{
    private String m_yovoAdId;
    private String m_title;
    private String m_urlIcon;
    private String m_urlClick;
    private int m_starProgress;
    private ImageView m_imageIcon = null;
    private Bitmap m_bitmapIcon = null;
    private ImageView m_iamgeButton = null;
    //----------------------------------------------------------------------------------------------------------
    private ListRule()
    {}
    //----------------------------------------------------------------------------------------------------------
    public ListRule(String a_yovoAdId,String a_title,String a_urlClick,String a_urlIcon,int a_starProgress)
    {
        m_yovoAdId = a_yovoAdId;
        m_title = a_title;
        m_urlClick = a_urlClick;
        m_urlIcon = a_urlIcon;
        m_starProgress = a_starProgress;
    }
    //----------------------------------------------------------------------------------------------------------
    public String GetTitle()
    {
        return m_title;
    }
    //----------------------------------------------------------------------------------------------------------
    public String GetUrlIcon()
    {
        return m_urlIcon;
    }
    //----------------------------------------------------------------------------------------------------------
    public int GetStarProgress()
    {
        return m_starProgress;
    }
    //----------------------------------------------------------------------------------------------------------
    public void SetImageIcon(ImageView a_imageIcon)
    {
        // Binding works in either order: if the bitmap came first it is applied now, and otherwise
        // SetImageBitmap applies it once it arrives.
        m_imageIcon = a_imageIcon;

        if(IsBitmaploaded())
            SetImageBitmap(m_bitmapIcon);
    }
    //----------------------------------------------------------------------------------------------------------
    public void SetImageBitmap(Bitmap a_bitmapIcon)
    {
        m_bitmapIcon = a_bitmapIcon;
        // The bitmap is stored at once, but the view is only touched inside a Runnable posted to
        // the UI thread, so this method can be called from any thread.
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // иконка может быть ещё не привязана, тогда картинку выставит SetImageIcon
                if(m_imageIcon != null)
                    m_imageIcon.setImageBitmap(m_bitmapIcon);
            }
        });
    }
    //----------------------------------------------------------------------------------------------------------
    public boolean IsBitmaploaded()
    {
        return m_bitmapIcon != null;
    }
    //----------------------------------------------------------------------------------------------------------
    public  View.OnClickListener GetOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The click is reported with the ad id before navigation, so it is counted even if no
            // activity can open the URL.
            YGameListView.mi_onExampleAdUnit.OnClickedGameList(m_yovoAdId);

            final Intent intentClick = new Intent(Intent.ACTION_VIEW);

            try
            {
                if(!m_urlClick.startsWith("https://") && !m_urlClick.startsWith("http://"))
                    m_urlClick = "http://" + m_urlClick;

                intentClick.setData(Uri.parse(m_urlClick));
                YGameListView.mc_this.startActivity(intentClick);
            }
            catch (Exception e)
            {
                try
                {
                    PrineRa.CrashError(this.getClass().getName(), "OnClick","410",e.getMessage());
                    // If the first attempt throws, the error is recorded and the URL is retried
                    // wrapped in a browser-specific navigate scheme. A second failure is only
                    // recorded.
                    intentClick.setData(Uri.parse("googlechrome://navigate?url=" + m_urlClick));
                    YGameListView.mc_this.startActivity(intentClick);
                }
                catch (Exception ex)
                {
                    PrineRa.CrashError(this.getClass().getName(), "OnClick","411",ex.getMessage());
                }
            }
        }
    };
}

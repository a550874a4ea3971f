/*
 * Carries one request through a channel queue and its result back to the handler. The caller fills
 * the request fields through one of the two constructors, and the worker writes m_json or
 * m_errorMessage before the handler reads the object, keyed by m_handlerCode. Both constructors
 * share SetDefault for the loader, handler code and domain.
 */
package com.prinera.yovoplugin.channels;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.enums.EWwwCommand;

public class ChannelMessage
{
    public IChannelLoader 		mi_channelLoadImage = null;

    /**
     * Chooses the worker's dispatch branch and becomes Message.what when the result is sent.
     */
    public int 					m_handlerCode = 0;
    public String 				m_urlDomin = "";
    public String 				m_errorMessage = "";
    /**
     * Stored as the index from EAdNetworkType.GetIndex, not as the enum.
     */
    public int 					m_adNetworkType = 0;
    public EAdUnitTypeMode    	me_adUnitTypeMode;

    public Bitmap 				m_bitmap = null;

    public boolean 				m_isApi = false;
    public EWwwCommand 			me_WwwComand = EWwwCommand.__ERROR;
    public String 				m_postParams = "";

    public String 				m_json = "";

    /**
     * Private, so a message can only be built through a constructor that sets the handler code and
     * domain.
     */
    @SuppressWarnings("unused")
    private ChannelMessage()
    {
    }

    /**
     * For image and video loads. me_WwwComand stays __ERROR.
     */
    public ChannelMessage(IChannelLoader v_channelLoadImage, int v_handlerCode, String v_urlDomin, EAdUnitTypeMode v_adUnitTypeMode, EAdNetworkType v_adNetworkType)
    {
        SetDefault( v_channelLoadImage, v_handlerCode, v_urlDomin);

        this.me_adUnitTypeMode = v_adUnitTypeMode;
        this.m_adNetworkType = EAdNetworkType.GetIndex( v_adNetworkType);
    }

    /**
     * HTTP request form; me_adUnitTypeMode stays null and m_adNetworkType stays 0.
     */
    public ChannelMessage(IChannelLoader v_channelLoadImage, int v_handlerCode, String v_urlDomin, boolean v_isApi, EWwwCommand v_WwwComand, String v_postParams)
    {
        SetDefault( v_channelLoadImage, v_handlerCode, v_urlDomin);

        this.m_isApi = v_isApi;
        this.me_WwwComand = v_WwwComand;
        this.m_postParams = v_postParams;
    }

    private void SetDefault(IChannelLoader v_channelLoadImage, int v_handlerCode, String v_urlDomin)
    {
        this.mi_channelLoadImage = v_channelLoadImage;
        this.m_handlerCode = v_handlerCode;
        this.m_urlDomin = v_urlDomin;
    }
}

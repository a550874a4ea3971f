package com.prinera.yovoplugin.yovoImplementations.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinera.yovoplugin.core.DisplayInfo;
import com.prinera.yovoplugin.enums.EPivol;

/**
 * An ImageView placed from screen ratios: SetSize gives its size in pixels, SetPivol the point of
 * the image (EPivol) that SetPos puts at a fraction of the screen width and height.
 */
public class YImageView
{
    public ImageView m_image    = null;
    public float     m_posX     = 0;
    public int       m_width    = 0;
    private int      m_height   = 0;

    /**
     * The caller sets the image resource itself.
     */
    public YImageView(Context a_context, int a_resurseID)
    {
        m_image = new ImageView(a_context);
    }

    public void SetSize(int a_width, int a_height)
    {
        m_width = a_width;
        m_height = a_height;
        SetSize(m_image, a_width, a_height);
    }

    public void SetPivol(EPivol a_pivotX, EPivol a_pivotY)
    {
        SetPivol(m_image, a_pivotX, a_pivotY, m_width, m_height);
    }

    /**
     * m_posX keeps the x the image got, so callers can place other views relative to it.
     */
    public void SetPos(DisplayInfo a_displayInfo, float a_poX, float a_poY)
    {
        SetPos(a_displayInfo, m_image, a_poX, a_poY);
        m_posX = m_image.getX();
    }

    public static void SetSize(ImageView a_image, int a_width, int a_height)
    {
        a_image.setLayoutParams(new FrameLayout.LayoutParams(a_width, a_height));
    }

    /**
     * The view's own pivot is set to the named point, so a later scale keeps that point in place
     * too.
     */
    public static void SetPivol(ImageView a_image, EPivol a_pivotX, EPivol a_pivotY, float a_width, float a_height)
    {
        a_image.setPivotX(GetRatio(a_pivotX) * a_width);
        a_image.setPivotY(GetRatio(a_pivotY) * a_height);
    }

    /**
     * Puts the pivot point at a_poX of the screen width and a_poY of the screen height.
     */
    public static void SetPos(DisplayInfo a_displayInfo, ImageView a_image, float a_poX, float a_poY)
    {
        a_image.setX(a_poX * a_displayInfo._WIDTH - a_image.getPivotX());
        a_image.setY(a_poY * a_displayInfo._HEIGHT - a_image.getPivotY());
    }

    private static float GetRatio(EPivol a_pivol)
    {
        switch (a_pivol)
        {
            case _CENTER:   return 0.5f;
            case _RIGHT:
            case _BOTTON:   return 1f;
            default:        return 0f;
        }
    }
}

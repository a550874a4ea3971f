/*
 * Measures the host screen at construction and derives usable width and height, density,
 * navigation bar length and banner height for ad layout. The constructor's order matters. Real and
 * app metrics come first, the navigation bar lookup then reads the real size, and orientation is
 * set from the passed code. Only after that are height and width adjusted. clone copies all stored
 * fields through SetCopy into a bare instance.
 */
package com.prinera.yovoplugin.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.yovoImplementations.GoogleAdmobBannerHeight;
import com.prinera.yovoplugin.yovoImplementations.view.YBannerView;

public class DisplayInfo implements java.lang.Cloneable {

    /**
     * The real sizes include system decorations; _WIDTH and _HEIGHT start as the app area and are
     * adjusted later in the constructor.
     */
    private int _WIDTH_REAL = 0;
    public int _WIDTH = 0;
    private int _HEIGHT_REAL = 0;
    public int _HEIGHT = 0;
    public int _ORIENTATION = 2; // 1=PORTRAIT, 2=LANDSCAPE

    public float _DPI = 1;

    public int _BANNER_HEIGHT = 50;

    public boolean _IS_NAVIGATION_BAR_SHOW = false;
    public int _NAVIGATION_BAR_LENGTH = 0;


    //clone
    private DisplayInfo() {
    }

    public DisplayInfo(Activity activity, int orientationCode) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getRealMetrics exists from API 17. Below that, the real size falls back to the app
        // metrics, so the two sizes match.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //new pleasant way to get real metrics
            display.getRealMetrics(displayMetrics);
            this._WIDTH_REAL = displayMetrics.widthPixels;
            this._HEIGHT_REAL = displayMetrics.heightPixels;

            //reused the code from above to get the metrics
            display.getMetrics(displayMetrics);
        }
        else
        {
            display.getMetrics(displayMetrics);
            this._WIDTH_REAL = displayMetrics.widthPixels;
            this._HEIGHT_REAL = displayMetrics.heightPixels;
        }
        this._WIDTH = displayMetrics.widthPixels;
        this._HEIGHT = displayMetrics.heightPixels;

        this._DPI = activity.getResources().getDisplayMetrics().density; //160 dpi == 1.0 // 320 dpi == 2.0
        this._NAVIGATION_BAR_LENGTH = GetNavigationBarHeight(activity);

        // Codes 1 and 2 mean portrait, 3 and 4 mean landscape, and any other code is treated as
        // landscape.
        switch (orientationCode) {
            case 1:
            case 2:
                //code to do when uploaded in portrait
                this._ORIENTATION = 1;
                break;
            case 3:
            case 4:
                //code to do when uploaded in landscape
                this._ORIENTATION = 2;
                break;
            default:
                this._ORIENTATION = 2;
                break;
        }

        // GetHeight runs while _IS_NAVIGATION_BAR_SHOW is still false, so in landscape it returns
        // the real height here.
        this._HEIGHT = GetHeight();
        this._WIDTH = GetWidth();

        if (this._ORIENTATION == 2) {
            // The height in dp picks the size: 1440 px at density 2.0 is 720 dp and gives 90,
            // while 1400 px gives 700 dp and 50.
            int temp = (int)(this._HEIGHT / this._DPI);
            this._BANNER_HEIGHT = temp >= 720
                    ? 90
                    : 50;
        }
        else {
            this._BANNER_HEIGHT = GoogleAdmobBannerHeight.GetAdSize().y;// adaptive
        }

        // The banner height the object keeps is the adaptive AdMob height from
        // GoogleAdmobBannerHeight, in dp.
        this._BANNER_HEIGHT = GoogleAdmobBannerHeight.GetAdSize().y;// adaptive

    }

    public void SetNavigationBarStatus(boolean visible) {
        this._IS_NAVIGATION_BAR_SHOW = visible;
    }

    /**
     * The result is negative for top gravities so the offset moves upward: 50 dp at density 2.0
     * gives -100 at the top and 100 elsewhere.
     */
    public float GetBannerHeightPixel() {
        if (YBannerView._get().GetGravity() == EGravity._TOP_LEFT
        || YBannerView._get().GetGravity() == EGravity._TOP_RIGHT
        || YBannerView._get().GetGravity() == EGravity._TOP
        ) {
            return GetBannerHeight_float() * (-1);
        }

        // by default
        return GetBannerHeight_float() * (1);
    }
    public float GetBannerHeight_float() {
        return this._BANNER_HEIGHT * this._DPI;
    }

    private int GetWidth() {
        if (this._ORIENTATION == 1) { //PORTRAIT
            return this._WIDTH;
        }
        // In landscape the bar is added only when it fits. Width 2200 with real 2340 and bar 140
        // gives 2340, but a bar of 200 would pass 2340, so 2200 is returned.
        if (this._WIDTH_REAL > this._WIDTH) { // is navigation bar place
            if ((this._WIDTH + this._NAVIGATION_BAR_LENGTH) > this._WIDTH_REAL) {
                return this._WIDTH;
            }
            return this._WIDTH + this._NAVIGATION_BAR_LENGTH;
        }
        return this._WIDTH;
    }

    private int GetHeight() {
        if (this._ORIENTATION == 2) { //LANDSCAPE
            // Landscape returns the real height unless the bar is shown, in which case it returns
            // app height plus bar.
            if (!this._IS_NAVIGATION_BAR_SHOW) {
                return this._HEIGHT_REAL;
            }
            return this._HEIGHT + this._NAVIGATION_BAR_LENGTH;
        }
        // is navigation bar place - Takes additional space
        if (this._HEIGHT_REAL == this._HEIGHT) {
            return this._HEIGHT_REAL;
        }
        if ((this._HEIGHT + this._NAVIGATION_BAR_LENGTH) == this._HEIGHT_REAL) {
            return this._HEIGHT_REAL;
        }
        return this._HEIGHT + this._NAVIGATION_BAR_LENGTH;
    }

    public Object clone() throws CloneNotSupportedException {
        DisplayInfo displayInfo = new DisplayInfo();
        displayInfo.SetCopy(
                this._WIDTH_REAL
                , this._WIDTH
                , this._HEIGHT_REAL
                , this._HEIGHT
                , this._ORIENTATION
                , this._DPI
                , this._BANNER_HEIGHT
                , this._IS_NAVIGATION_BAR_SHOW
                , this._NAVIGATION_BAR_LENGTH
        );

        return displayInfo;
    }

    private void SetCopy(int _WIDTH_REAL
            , int _WIDTH
            , int _HEIGHT_REAL
            , int _HEIGHT
            , int _ORIENTATION
            , float _DPI
            , int _BANNER_HEIGHT
            , boolean _IS_NAVIGATION_BAR_SHOW
            , int _NAVIGATION_BAR_LENGTH
    )
    {
        this._WIDTH_REAL = _WIDTH_REAL;
        this._WIDTH = _WIDTH;
        this._HEIGHT_REAL = _HEIGHT_REAL;
        this._HEIGHT = _HEIGHT;
        this._ORIENTATION = _ORIENTATION;
        this._DPI = _DPI;
        this._BANNER_HEIGHT = _BANNER_HEIGHT;
        this._IS_NAVIGATION_BAR_SHOW = _IS_NAVIGATION_BAR_SHOW;
        this._NAVIGATION_BAR_LENGTH = _NAVIGATION_BAR_LENGTH;
    }

    /**
     * Chooses the portrait or landscape system dimension by the real aspect ratio, and returns 0
     * when the resource is missing.
     */
    private int GetNavigationBarHeight(Activity activity) {
        int resourceId = 0;
        if (this._HEIGHT_REAL >= this._WIDTH_REAL ) {
            resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        }
        else {
            resourceId = activity.getResources().getIdentifier("navigation_bar_height_landscape", "dimen", "android");
        }

        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}

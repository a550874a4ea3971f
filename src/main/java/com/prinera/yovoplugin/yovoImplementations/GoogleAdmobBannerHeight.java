/*
 * Computes a banner size in density-independent pixels for the current activity's display. The
 * width is the screen width in dp. The height is picked from width bands, capped at 15% of the
 * display height and at 90, then raised to at least 50. If the display metrics can't be read, the
 * result is (0,0).
 */
package com.prinera.yovoplugin.yovoImplementations;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import com.prinera.yovoplugin.PrineRa;

public class GoogleAdmobBannerHeight {
	
	public static Point GetAdSize(){
		Display display = PrineRa.GetA().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
 
		// Pixels divided by density; for example, 1080 px at density 3 gives 360 dp.
		int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
 
		// Orientation 0 means the current configuration's orientation is used; 50 is the minimum
		// height.
		return calculateSize(PrineRa.GetA(), adWidth, 50, 0);
	}
	/****************************************************/
	private static Point calculateSize(Context context, int screenWidth, int defaultHeight, int orientation){
		int display = getDisplayDimension(context, orientation);
		if (display == -1){
			return new Point(0, 0);
		}	

		// For example, a 640 dp tall display gives 96, and maxHeight becomes 90.
		int deviceHeight = Math.round(display * 0.15f); 
        int maxHeight = Math.min(90, deviceHeight);
        int size;

		// Example: 360 dp falls to the last band, round(50*360/320)=56, which stays 56 after both
		// clamps. Example: 800 dp gives round(90*800/728)=99, which is capped to 90.
		if(screenWidth > 655) size = Math.round(90 * (screenWidth / 728f));
		else if(screenWidth > 632) size = 81;
		else if(screenWidth > 526) size = Math.round(60 * (screenWidth / 468f));
		else if(screenWidth > 432) size = 68;
		else size = Math.round(50 * (screenWidth / 320f));
            
			size = Math.min(size, maxHeight);
			// The minimum is applied last, so it wins over the cap: when 15% of the display height
			// is below 50, the height is still 50.
			size = Math.max(size, defaultHeight); // Ensure a minimum height
 
		return new Point(screenWidth, size);
	}
	/****************************************************/
	private static int getDisplayDimension(Context context, int orientation) {
        if (context == null) {
            return -1;
        }

        // The application context is preferred when present, falling back to the given one.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Resources resources = context.getResources();
        if (resources == null) {
            return -1;
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            return -1;
        }

        // Get the current config
        Configuration config = resources.getConfiguration();
        if (config == null) {
            return -1;
        }

        // If the config is the same as the request orientation, then return the value. If not, then return the inverse value
        int size = 0;
        if (orientation == 0) {
            // If orientation is set to unspecified(0), then use the orientation from the config
            orientation = config.orientation;
        }

        // When orientation was 0 it now equals the config, so the height is used. Any other
        // requested orientation returns the width, which is the height in the other orientation.
        if (orientation == config.orientation) {
            size = metrics.heightPixels;
        } else {
            size = metrics.widthPixels;
        }

        // Converts pixels to dp and rounds to the nearest whole number.
        return Math.round(size / metrics.density);
    }
}

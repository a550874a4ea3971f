/*
 * Hands out ARGB_4444 bitmaps of a requested size. It takes one from a per-size pooled list when
 * available and clears it to transparent, or else allocates a new one. The pool is a static map,
 * and access to it is guarded by synchronizing on the map itself.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.prinera.yovoplugin.PrineRa;

import java.util.HashMap;
import java.util.LinkedList;

public class YBitmapCreator {

    /**
     * The key is "width_height", so 320x50 maps to "320_50", and each list holds bitmaps of
     * exactly that size.
     */
    static HashMap<String, LinkedList<Bitmap>> map = new HashMap<String, LinkedList<Bitmap>>(10);

    public static Bitmap CreateBitmap(int _width, int _height) {
        try{
            Bitmap _bitmap;
            // The lock covers both lookup and poll, so two threads cannot take the same pooled
            // bitmap.
            synchronized (map) {
                String key = _width + "_" + _height;
                LinkedList<Bitmap> list = map.get(key);
                if (list == null) {
                    // With no list for this size, a fresh bitmap is allocated; ARGB_4444 uses 2
                    // bytes per pixel, so 320x50 costs 32,000 bytes.
                    return Bitmap.createBitmap(_width,_height, Bitmap.Config.ARGB_4444);
                } else {
                    if (list.isEmpty()) {
                        return Bitmap.createBitmap(_width,_height, Bitmap.Config.ARGB_4444);
                    } else {
                        _bitmap =  list.pollFirst();
                        if(_bitmap == null){
                            PrineRa.PrintLog("YBitmapCreator","CreateBitmap","401: _bitmap == null");
                            PrineRa.CrashError("YBitmapCreator","CreateBitmap","401: ","_bitmap == null");
                        }
                        MakeTransparent(_bitmap);
                        return _bitmap;
                    }
                }
            }
        }catch (OutOfMemoryError errorOutOfMemory){
            PrineRa.PrintLog("YBitmapCreator","CreateBitmap","402: " + errorOutOfMemory.getMessage());
            PrineRa.CrashError("YBitmapCreator","CreateBitmap","402", errorOutOfMemory.getMessage());
            return Bitmap.createBitmap(_width,_height, Bitmap.Config.ARGB_4444);
        }
    }


    /**
     * Overwrites every pixel with 0, which is fully transparent, and returns the same bitmap;
     * setPixels requires a mutable bitmap, and for 320x50 the buffer is 16,000 ints.
     */
    private static Bitmap MakeTransparent(Bitmap bit){
        int width =  bit.getWidth();
        int height = bit.getHeight();
        int[] pixels = new int[bit.getHeight() * bit.getWidth()];

        bit.setPixels(pixels, 0, width,0,0, width, height);

        for (int i = 0; i <  (bit.getHeight() * bit.getWidth()); i++) {
            pixels[i] = Color.alpha(0); // or Color.TRANSPARENT
        }
        bit.setPixels(pixels, 0, bit.getWidth(), 0, 0, bit.getWidth(), bit.getHeight());
        return bit;
    }
}

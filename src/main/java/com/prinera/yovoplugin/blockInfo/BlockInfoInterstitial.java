/*
 * Holds the single queue of interstitial block strings, created once by Init; _get returns null
 * before Init.
 */
package com.prinera.yovoplugin.blockInfo;

public class BlockInfoInterstitial extends BlockInfoManager
{

    private static BlockInfoInterstitial mc_this = null;

    public static BlockInfoInterstitial _get()
    {
        return mc_this;
    }

    public static void Init()
    {
        if (mc_this == null)
            mc_this = new BlockInfoInterstitial();
    }

}

/*
 * Holds the single queue of banner block strings, created once by Init; _get returns null before
 * Init.
 */
package com.prinera.yovoplugin.blockInfo;

public class BlockInfoBanner extends BlockInfoManager
{

    private static BlockInfoBanner mc_this = null;

    public static BlockInfoBanner _get()
    {
        return mc_this;
    }

    public static void Init()
    {
        if (mc_this == null)
            mc_this = new BlockInfoBanner();
    }

}

/*
 * Holds the single queue of reward block strings, created once by Init; _get returns null before
 * Init.
 */
package com.prinera.yovoplugin.blockInfo;

public class BlockInfoReward extends BlockInfoManager
{

    private static BlockInfoReward mc_this = null;

    public static BlockInfoReward _get()
    {
        return mc_this;
    }

    public static void Init()
    {
        if (mc_this == null)
            mc_this = new BlockInfoReward();
    }

}

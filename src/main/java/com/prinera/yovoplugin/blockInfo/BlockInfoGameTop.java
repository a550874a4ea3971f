/*
 * Single game-top block queue, created once by Init, that also allows reading any entry by
 * position rather than just the head.
 */
package com.prinera.yovoplugin.blockInfo;

import java.util.ArrayList;

public class BlockInfoGameTop extends BlockInfoManager
{

    private static BlockInfoGameTop mc_this = null;

    public static BlockInfoGameTop _get()
    {
        return mc_this;
    }

    public static void Init()
    {
        if (mc_this == null)
            mc_this = new BlockInfoGameTop();
    }

    /**
     * Returns the stored list itself, so changes made through it alter this queue.
     */
    public ArrayList<String> GetBlockInfoGameTopAll()
    {
        return ml_blockInfo;
    }

    public String GetBlockInfo(int index)
    {
        String blockInfo = "";
        if (ml_blockInfo != null && ml_blockInfo.size() > index)
            blockInfo = ml_blockInfo.get(index);

        return blockInfo;
    }

}

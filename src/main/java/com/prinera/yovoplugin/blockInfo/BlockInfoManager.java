/*
 * Queue of raw block strings for one ad unit type, and the base of the four per-type singletons.
 * Strings are added at the tail and read and removed at the head; an empty queue reads as an empty
 * string and ignores Remove.
 */
package com.prinera.yovoplugin.blockInfo;

import java.util.ArrayList;

public class BlockInfoManager
{

    protected ArrayList<String> ml_blockInfo = null;

    protected BlockInfoManager()
    {
        ml_blockInfo = new ArrayList<String>();
    }

    public void AddBlockInfo(String blockInfo)
    {
        ml_blockInfo.add(blockInfo);
    }

    public String GetBlockInfo()
    {
        String blockInfo = "";
        if (ml_blockInfo != null && ml_blockInfo.size() > 0)
            blockInfo = ml_blockInfo.get(0);

        return blockInfo;
    }

    public void Remove()
    {
        if (ml_blockInfo != null && ml_blockInfo.size() > 0)
            ml_blockInfo.remove(0);
    }

    public void ClearBlockInfo()
    {
        ml_blockInfo.clear();
    }

}

package com.prinera.yovoplugin.enums;

/**
 * The ad unit types, declared in the order of the game's type numbers (0 to 3), so GetIndex is
 * the ordinal.
 */
public enum EAdUnitType
{
    _BANNER,
    _INTERSTITIAL,
    _REWARD,
    _GAME_TOP;

    /**
     * The game's type number to its constant; a number without a constant gives null.
     */
    public static EAdUnitType GetName(int type)
    {
        switch (type)
        {
            case 0:     return _BANNER;
            case 1:     return _INTERSTITIAL;
            case 2:     return _REWARD;
            case 3:     return _GAME_TOP;
            default:    return null;
        }
    }

    public static int GetIndex(EAdUnitType type)
    {
        return type.ordinal();
    }
}

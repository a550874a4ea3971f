package com.prinera.yovoplugin.enums;

/**
 * The ad networks, declared in the order of their ids (0 to 9), so GetIndex is the ordinal.
 * Ids 3 to 8 are the game's netIDs (ClientSDK.AddNetworkInit, OnAddNetworkInit).
 */
public enum EAdNetworkType
{
    _CROSS_PROMOTION,
    _EXCHANGE,
    _YOVO_ADVERTISING,
    _ADMOB,
    _FACEBOOK,
    _UNITY_ADS,
    _HUADS,
    _APPLOVIN,
    _IRON_SOURCE,
    _GAME_OFFERS;

    /**
     * The game's network id to its constant; an id without a constant gives null.
     */
    public static EAdNetworkType GetName(int id)
    {
        switch (id)
        {
            case 0:     return _CROSS_PROMOTION;
            case 1:     return _EXCHANGE;
            case 2:     return _YOVO_ADVERTISING;
            case 3:     return _ADMOB;
            case 4:     return _FACEBOOK;
            case 5:     return _UNITY_ADS;
            case 6:     return _HUADS;
            case 7:     return _APPLOVIN;
            case 8:     return _IRON_SOURCE;
            case 9:     return _GAME_OFFERS;
            default:    return null;
        }
    }

    public static int GetIndex(EAdNetworkType type)
    {
        return type.ordinal();
    }
}

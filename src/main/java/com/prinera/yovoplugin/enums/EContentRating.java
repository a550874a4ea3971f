package com.prinera.yovoplugin.enums;

/**
 * The game's content rating: 2 is _ADULT; 0 and every other value are _CHILDREN.
 */
public enum EContentRating
{
    _CHILDREN,
    _ADULT;

    public static EContentRating GetName(int rating)
    {
        switch (rating)
        {
            case 2:     return _ADULT;
            default:    return _CHILDREN;
        }
    }
}

package com.prinera.yovoplugin.enums;

/**
 * Where a banner or the game-top badge sits. The game's numbers 0 to 5 name the six positions;
 * any other number gives _NONE, which no position case handles.
 */
public enum EGravity
{
    _TOP_LEFT,
    _TOP,
    _TOP_RIGHT,
    _BOTTON_LEFT,
    _BOTTON,
    _BOTTON_RIGHT,
    _NONE;

    public static EGravity GetName(int gravity)
    {
        switch (gravity)
        {
            case 0:     return _TOP_LEFT;
            case 1:     return _TOP;
            case 2:     return _TOP_RIGHT;
            case 3:     return _BOTTON_LEFT;
            case 4:     return _BOTTON;
            case 5:     return _BOTTON_RIGHT;
            default:    return _NONE;
        }
    }
}

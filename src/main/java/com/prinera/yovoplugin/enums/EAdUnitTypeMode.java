package com.prinera.yovoplugin.enums;

/**
 * Which resource of an ad unit a channel loads.
 */
public enum EAdUnitTypeMode
{
    _ICON,
    _SCREEN,
    _IMAGE_ONLY,
    _VIDEO
}

package com.prinera.yovoplugin.enums;

/**
 * Which point of an image sits at its position: _LEFT, _CENTER or _RIGHT across, _TOP, _CENTER
 * or _BOTTON down.
 */
public enum EPivol
{
    _LEFT,
    _CENTER,
    _RIGHT,
    _TOP,
    _BOTTON
}

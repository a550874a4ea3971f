/*
 * Names the five load states an ad unit can be in, numbered 0 to 4.
 */
package com.prinera.yovoplugin.enums;

public enum  EAdUnitLoadStatus
{
    _NONE(0),
    _LOADING(1),
    _FAILED(2),
    _READY(3),
    _SHOWING(4);

    EAdUnitLoadStatus(int value) {}
}

/*
 * Abstract base for interstitial adapters. It keeps the caller's listener, and each subclass
 * implements loading, showing and failure reporting. Create is an optional setup step and is empty
 * here.
 */
package com.prinera.yovoplugin.exampleNetworks;

abstract public class ExampleInterstitial
{
    protected IOnExampleAdUnit mi_onExampleAdUnit = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleInterstitial(IOnExampleAdUnit _onExampleAdUnit) {
        this.mi_onExampleAdUnit = _onExampleAdUnit;
    }


    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public void         Create          () {}
    public abstract void   Load          (final String _adUnitId, int _position);
    public abstract void   Show          (final int _position);

    abstract protected void OnAdFailedToLoad (int _errorCode);
}

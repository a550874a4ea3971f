/*
 * Abstract base that a banner adapter extends: it stores the listener, and each subclass creates,
 * places, loads, shows, hides and destroys its banner and reports events through that listener.
 */
package com.prinera.yovoplugin.exampleNetworks;

/**
 * Base for banner adapters. It holds the listener that receives load, show, click and destroy
 * events.
 */
abstract public class ExampleBanner
{
    /**
     * Subclasses report their load, show, click and destroy events through this listener.
     */
    protected IOnExampleAdUnit mi_onExampleAdUnit = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleBanner(IOnExampleAdUnit _onExampleAdUnit) {
        this.mi_onExampleAdUnit = _onExampleAdUnit;
    }


    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public abstract void   Create        (final int _gravity);
    public abstract void   Destroy       ();
    public abstract void   SetGravity    (final int _gravity);
    public abstract void   Load          (final String _adUnitId, int _position);
    public abstract void   Show          (final int _position);
    public abstract void   Hide          ();
    public abstract void   OnAdDestroy   ();

    /**
     * Protected, so a subclass reports its own load failure with an error code.
     */
    abstract protected void OnAdFailedToLoad (int _errorCode);
}

package com.prinera.yovoplugin.exampleNetworks;

/**
 * Base for rewarded adapters. It holds the listener that receives load, show, reward and close
 * events.
 */
abstract public class ExampleReward
{
    protected IOnExampleAdUnit mi_onExampleAdUnit = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleReward(IOnExampleAdUnit _onExampleAdUnit) {
        this.mi_onExampleAdUnit = _onExampleAdUnit;
    }


    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public abstract void   Create        (final String _adUnitId);
    public abstract void   Load          (final String _adUnitId, int _timeToClose);
    public abstract void   Show          (final int _timeToClose);

    abstract protected void OnAdFailedToLoad (int _errorCode);
}

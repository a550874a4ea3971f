package com.prinera.yovoplugin.exampleNetworks;

/**
 * Receives the events of one example ad unit; failures and cross data also carry the ad network
 * name.
 */
public interface IOnExampleAdUnit 
{
	public void OnLoaded();
	public void OnClosed();
	public void OnShowing();
	public void OnRewarded();
	public void OnClicked();
	public void OnFailedToLoad(int _cacheLoaded, String _adNetworkName);
	public void OnCrossData(int _adUnitResultID, String _adNetworkName);
	public void OnDestroy();
	public void OnClickedGameList(String _url);
}

package com.prinera.yovoplugin.exampleNetworks;

/**
 * Receives the events of one example ad unit; a failure carries its error code and text, cross
 * data the rule id and the yovo ad id.
 */
public interface IOnExampleAdUnit 
{
	public void OnLoaded();
	public void OnClosed();
	public void OnShowing();
	public void OnRewarded();
	public void OnClicked();
	public void OnFailedToLoad(int _errorCode, String _errorText);
	public void OnCrossData(int _ruleID, String _yovoAdId);
	public void OnDestroy();
	public void OnClickedGameList(String _url);
}

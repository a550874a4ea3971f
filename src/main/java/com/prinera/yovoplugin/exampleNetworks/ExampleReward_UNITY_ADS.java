/*
 * Shows a Unity Ads rewarded placement and passes that placement's listener events to
 * mi_onExampleAdUnit. Create, called once from the constructor, registers a listener on the UI
 * thread through PrineRa.GetA(). The listener checks every event against m_placementId and ignores
 * events for other placements. Load does nothing, so readiness comes from the SDK, and Show asks
 * UnityAds.isReady before displaying. me_adUnitLoadStatus records the placement as loading, ready
 * or failed according to those events.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EAdUnitLoadStatus;

public class ExampleReward_UNITY_ADS extends ExampleReward
{
    /**
     * Default placement, kept when the constructor receives an empty id.
     */
    private String m_placementId = "rewardedVideo";

    private EAdUnitLoadStatus me_adUnitLoadStatus = EAdUnitLoadStatus._NONE;

    public ExampleReward_UNITY_ADS(IOnExampleAdUnit _interface, String _placementId)
    {
        super(_interface);
        // For example, "" keeps "rewardedVideo" while "myPlacement" replaces it. A null argument
        // throws here because length() is called on it.
        m_placementId = _placementId.length() <= 0 ? m_placementId : _placementId;
        Create("");
    }

    @Override
    public void Create(String adUnitId)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The status is set to loading as soon as the listener is registered, before any
                // ready event arrives.
                me_adUnitLoadStatus = EAdUnitLoadStatus._LOADING;
                // Each run of Create registers another listener, and in this class the constructor
                // is its only caller.
                UnityAds.addListener(new IUnityAdsListener()
                {
                    @Override
                    public void onUnityAdsReady(String placementId)
                    {
                        // contentEquals compares characters, so the check matches any equal
                        // string, not only the same object.
                        if(placementId.contentEquals(m_placementId))
                        {
                            me_adUnitLoadStatus = EAdUnitLoadStatus._READY;
                        }
                    }

                    @Override
                    public void onUnityAdsStart(String placementId)
                    {
                        if(placementId.contentEquals(m_placementId))
                        {
                            mi_onExampleAdUnit.OnShowing();
                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result)
                    {
                        // Only a completed view raises the reward. Skipped or errored views still
                        // close and destroy.
                        if(result == UnityAds.FinishState.COMPLETED)
                        {
                            if(placementId.contentEquals(m_placementId))
                            {
                                // After a finish the status goes back to loading, so the placement
                                // counts as not ready until the SDK reports it ready again.
                                me_adUnitLoadStatus = EAdUnitLoadStatus._LOADING;
                                mi_onExampleAdUnit.OnRewarded();
                                mi_onExampleAdUnit.OnClosed();
                                mi_onExampleAdUnit.OnDestroy();
                            }
                        }
                        else if(result == UnityAds.FinishState.SKIPPED || result == UnityAds.FinishState.ERROR)
                        {
                            if(placementId.contentEquals(m_placementId))
                            {
                                me_adUnitLoadStatus = EAdUnitLoadStatus._LOADING;
                                mi_onExampleAdUnit.OnClosed();
                                mi_onExampleAdUnit.OnDestroy();
                            }
                        }
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String placementId)
                    {
                        // Only errors naming this placement are reported. The Unity Ads error is
                        // converted by its ordinal into the plugin's failure code before the
                        // message lookup.
                        if(placementId.contentEquals(m_placementId))
                        {
                            me_adUnitLoadStatus = EAdUnitLoadStatus._FAILED;
                            int errorCode = EAdUnitLoadFailed.ConvertionUnityAds(error.ordinal());
                            mi_onExampleAdUnit.OnFailedToLoad(errorCode, EAdUnitLoadFailed.GetString(errorCode));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void OnAdFailedToLoad(int errorCode) {}

    /**
     * Nothing is requested here. Readiness is learned only from onUnityAdsReady and is checked
     * again in Show.
     */
    @Override
    public void Load(String adUnitId, int timeToClose) {}

    @Override
    public void Show(int timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // If the placement is not ready, Show does nothing and no callback fires.
                if(UnityAds.isReady(m_placementId))
                {
                    UnityAds.show(PrineRa.GetA(), m_placementId);
                }
            }
        });
    }
}

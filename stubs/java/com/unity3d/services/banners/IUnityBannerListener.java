// Stand-in for the Unity Ads SDK's IUnityBannerListener. ExampleBanner_UNITY_ADS only declares a field of this
// type and calls nothing on it, so it has no members here.
package com.unity3d.services.banners;

public interface IUnityBannerListener
{
}

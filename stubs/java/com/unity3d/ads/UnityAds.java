// Stand-in for the Unity Ads SDK's UnityAds (the API with IUnityAdsListener). The SDK loads its placements by
// itself; here a placement loads when it is first asked about (isReady, show): a non-empty placement id fills
// (onUnityAdsReady), an empty one fails with UnityAdsError.INVALID_ARGUMENT (onUnityAdsError). show on a loaded
// placement reports it started, then finished COMPLETED, and the placement loads again when next asked about.
// Callbacks go to every added listener, posted on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

public class UnityAds
{
    // The public order of the SDK's error values, declared up to the last one used, since callers read ordinal().
    public enum UnityAdsError
    {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT
    }

    public enum FinishState
    {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    private static final ArrayList<IUnityAdsListener> ml_listeners = new ArrayList<>();
    private static final HashSet<String> ml_readyPlacements = new HashSet<>();

    private UnityAds() {}

    public static synchronized void addListener(IUnityAdsListener listener)
    {
        ml_listeners.add(listener);
    }

    public static synchronized boolean isReady(final String placementId)
    {
        if (placementId.isEmpty())
        {
            Post(listener -> listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, placementId));
            return false;
        }
        if (ml_readyPlacements.add(placementId))
        {
            Post(listener -> listener.onUnityAdsReady(placementId));
        }
        return true;
    }

    public static synchronized void show(Activity activity, final String placementId)
    {
        if (!isReady(placementId))
        {
            return;
        }
        ml_readyPlacements.remove(placementId);
        Post(listener -> listener.onUnityAdsStart(placementId));
        Post(listener -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }

    private static void Post(final Consumer<IUnityAdsListener> callback)
    {
        final ArrayList<IUnityAdsListener> listeners = new ArrayList<>(ml_listeners);
        new Handler(Looper.getMainLooper()).post(() ->
        {
            for (IUnityAdsListener listener : listeners)
            {
                callback.accept(listener);
            }
        });
    }
}

// Stand-in for the Google Mobile Ads SDK's RewardedAd: a load fills when the ad unit id is not empty and fails an
// empty one with ERROR_CODE_INVALID_REQUEST; a show reports shown, then the reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd
{
    private FullScreenContentCallback m_fullScreenContentCallback = null;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (adUnitId == null || adUnitId.isEmpty())
            {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit ID is empty.", "com.google.android.gms.ads"));
            }
            else
            {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback)
    {
        m_fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * Every show grants the reward at once and can replay the whole sequence on the same ad, while
     * the real ad rewards only a watched video and fails a second show.
     */
    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener)
    {
        final FullScreenContentCallback callback = m_fullScreenContentCallback;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callback.onAdShowedFullScreenContent());
        handler.post(() -> onUserEarnedRewardListener.onUserEarnedReward(new RewardItem() {}));
        handler.post(() -> callback.onAdDismissedFullScreenContent());
    }
}

// Stand-in for the Huawei Ads SDK's RewardAd: a load fills when the ad id is not empty, else fails with
// AdParam.ErrorCode.INVALID_REQUEST; show reports opened, the reward, then closed. Callbacks are posted on the
// main looper.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd
{
    private final String m_adId;
    private boolean m_isLoaded = false;

    public RewardAd(Context context, String adId)
    {
        m_adId = adId;
    }

    public boolean isLoaded()
    {
        return m_isLoaded;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener)
    {
        final boolean fills = m_adId != null && !m_adId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isLoaded = fills;
            if (fills)
            {
                listener.onRewardedLoaded();
            }
            else
            {
                listener.onRewardAdFailedToLoad(AdParam.ErrorCode.INVALID_REQUEST);
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener)
    {
        if (!m_isLoaded)
        {
            return;
        }
        m_isLoaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onRewardAdOpened());
        handler.post(() -> listener.onRewarded(new Reward()));
        handler.post(() -> listener.onRewardAdClosed());
    }

    public void destroy()
    {
        m_isLoaded = false;
    }
}

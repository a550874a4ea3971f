// Stand-in for the Audience Network SDK's RewardData: the user id and currency a rewarded video's load hands to
// the reward server. The stand-in has no reward server, so nothing is kept.
package com.facebook.ads;

public class RewardData
{
    public RewardData(String userId, String currency, int amount)
    {
    }
}

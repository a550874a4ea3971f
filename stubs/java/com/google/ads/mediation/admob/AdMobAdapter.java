// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: the class that keys AdMob's network extras in a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter
{
}

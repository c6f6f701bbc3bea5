/*
 * Stand-in for the ad service (banners, interstitials), which is not rebuilt here: every call is
 * accepted and no ad is loaded or shown.
 */
package com.bth.studio;

import android.content.Context;
import android.view.View;

import unnamed.AdListener;

public class BroadcastProcess {

    public static void init(Context context) {
    }

    public static void loadAds(Context context, View container, String placementId, String adUnitId) {
    }

    public static void loadBanner(Context context, View container, String placementId, String adUnitId) {
    }

    public static void loadInterstitial(Context context, String placementId, String adUnitId) {
    }

    public static void showInterstitial(AdListener listener) {
    }

    public static void showAd(AdListener listener) {
    }
}

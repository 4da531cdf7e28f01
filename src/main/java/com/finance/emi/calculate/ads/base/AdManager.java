package com.finance.emi.calculate.ads.base;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Contract for interstitial ads, implemented by InterstitialAdManager.
 */
public interface AdManager {

    /**
     * Returns an instance of the ad object
     *
     * @return the interstitial ad
     */
    InterstitialAd getInterstitialAd();

    /**
     * Checks if interstial ad should be shown or not
     */
    boolean shouldShowAd(final Activity activity);

}

// Stand-in for a Google Mobile Ads interstitial: never loaded, so it never shows.
package com.google.android.gms.ads;

public class InterstitialAd {

    /**
     * Real interstitials report true here once an ad has finished loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

/*
 * Decides whether an interstitial ad may be shown, using a five-minute cooldown since the last
 * display time kept in the settings store. The settings field is filled by
 * InterstitialAdManagerInjector after construction, so shouldShowAd needs that injection first. An
 * ExitActivity always qualifies regardless of the cooldown.
 */
package com.finance.emi.calculate.ads;

import android.app.Activity;
import android.content.Context;

import com.finance.emi.calculate.ads.base.AdManager;
import com.finance.emi.calculate.financial.calculator.ui.ExitActivity;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class InterstitialAdManager implements AdManager {
    private InterstitialAd interstitialAd;
    /**
     * 300000 ms is five minutes.
     */
    private final long cooldownMillis = 300000L;
    private long lastCheckMillis = 0L;
    private long lastLoadMillis = 0L;

    KeyValueDatabase settings;

    /**
     * Last display time in epoch milliseconds; 0 means it has not yet been read from settings.
     */
    private long lastShownMillis;

    public InterstitialAdManager(Context context) {

    }

    @Override
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public boolean shouldShowAd(Activity activity) {

        /**
         * if the last shown millis are 0, the last shown time
         * is not known yet, so read it from the settings
         */
        if (lastShownMillis == 0L) {
            // The value is parsed as a decimal string: null leaves lastShownMillis at 0, and a
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            String lastTimeAdDisplayedStr = settings.getValue(PreferenceKeys.ConfigKeys.lastTimeAdDisplayed);
            if (lastTimeAdDisplayedStr != null) {
                lastShownMillis = Long.valueOf(lastTimeAdDisplayedStr);
            }
        }
        // Example: shown at 10:00:00 and checked at 10:04:00 gives 240000, not above 300000, so
        // false unless the activity is an ExitActivity; with no stored time the gap is the full
        // epoch time and the result is true.
        return activity instanceof ExitActivity || (Calendar.getInstance().getTimeInMillis() - lastShownMillis) > cooldownMillis;
    }
}

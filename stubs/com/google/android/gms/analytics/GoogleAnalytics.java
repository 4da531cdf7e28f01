// Stand-in for Google Analytics: hands out trackers that send nothing; activity start/stop are accepted.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public static GoogleAnalytics a(Context context) {
        return getInstance(context);
    }

    public Tracker a(String trackingId) {
        return new Tracker();
    }

    public Tracker a(int configResId) {
        return new Tracker();
    }

    public void a(Activity activity) {
    }

    public void c(Activity activity) {
    }
}

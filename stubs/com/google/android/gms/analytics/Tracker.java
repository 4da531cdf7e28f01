// Stand-in for a Google Analytics tracker: accepts screen names and hits and keeps nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void a(String screenName) {
    }

    public void a(Map<String, String> hit) {
    }
}

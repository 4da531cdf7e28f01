// Stand-in for Firebase Remote Config: answers the app's in-app defaults; a fetch never succeeds (no server here).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int defaultsResId;
    private Map<String, String> defaults;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized void setDefaults(int defaultsXmlResId) {
        defaultsResId = defaultsXmlResId;
        defaults = null;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        // Carries only the settings; the last fetch status and fetch time are not reported.
        return () -> settings;
    }

    public synchronized String getString(String key) {
        if (defaults == null) {
            // Defaults are parsed on the first lookup, not in setDefaults as Firebase does; while
            // no context is known the result stays null, so every call tries again.
            defaults = readDefaults();
        }
        String value = defaults == null ? null : defaults.get(key);
        return value == null ? "" : value;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<Void>(false);
    }

    public boolean activateFetched() {
        return false;
    }

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry>..</defaultsMap>; null while no context or defaults are set.
    private Map<String, String> readDefaults() {
        Context context = FirebaseApp.getApplicationContext();
        if (context == null || defaultsResId == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        XmlResourceParser parser = context.getResources().getXml(defaultsResId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        map.put(key, value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return map;
    }
}

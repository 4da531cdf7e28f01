/*
 * Wraps the Firebase Remote Config singleton. The constructor turns developer mode off, loads
 * defaults from the remote_config_defaults XML resource and sets a 12-hour cache age. fetchConfig
 * fetches with that age, activates the values on success, and then hands the task to the listener.
 * getString therefore returns defaults until a fetch has been activated.
 */
package com.finance.emi.calculate.modules.emi_module.remoteconfig;

import com.finance.emi.calculate.paid.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigHelper {

    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    private OnCompleteListener listener;
    private int cacheExpirySeconds;

    public RemoteConfigHelper(OnCompleteListener listener) {
        this.listener = listener;
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        cacheExpirySeconds = 12 * 3600; // 12 hours in seconds
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
            cacheExpirySeconds = 0;
    }


    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    public void fetchConfig() {
        // Values fetched within the last cacheExpirySeconds (43200) are served from cache. The
        // listener, which may be null, is called on success and on failure, so it must check
        // status.isSuccessful() itself.
        remoteConfig.fetch((long) cacheExpirySeconds).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> status) {
                if (status.isSuccessful()) {
                    remoteConfig.activateFetched();
                    remoteConfig.getString("support_email_android_app");
                }

                if (listener != null) {
                    listener.onComplete(status);
                }

            }
        });
    }
}

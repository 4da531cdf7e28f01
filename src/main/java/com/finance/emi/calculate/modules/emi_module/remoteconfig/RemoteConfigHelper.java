package com.finance.emi.calculate.modules.emi_module.remoteconfig;

import com.finance.emi.calculate.paid.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.b.f;

public class RemoteConfigHelper {

    private com.google.firebase.b.a_2 remoteConfig;
    private OnCompleteListener listener;
    private int cacheExpirySeconds;

    public RemoteConfigHelper(OnCompleteListener listener) {
        this.listener = listener;
        remoteConfig = com.google.firebase.b.a_2.a();
        f configSettings = new f.a_2()
                .a(false).a();
        remoteConfig.a(configSettings);
        remoteConfig.a(R.xml.remote_config_defaults);

        // Normal fetches accept cached values up to 43,200 seconds old. The check below can lower
        // this to 0.
        cacheExpirySeconds = 12 * 3600; // 12 hours in seconds
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (remoteConfig.c().a().a())
            cacheExpirySeconds = 0;
    }


    public String getString(String key) {
        return remoteConfig.a(key);
    }

    public void fetchConfig() {
        // The expiry goes to the fetch as a long, so it is either 43,200 or 0.
        remoteConfig.a((long) cacheExpirySeconds).a(new OnCompleteListener<Void>() {
            @Override
            public void a(Task<Void> status) {
                if (status.b()) {
                    remoteConfig.b();
                    remoteConfig.a("support_email_android_app");
                }

                // The listener also runs after a failed fetch, so it must check the task itself. A
                // null listener is skipped.
                if (listener != null) {
                    listener.a(status);
                }

            }
        });
    }
}

/*
 * Acts as a pass-through launch screen: it starts HomePageActivity straight away from onCreate and
 * finishes itself, so pressing back there does not return to the splash. Each lifecycle override
 * reports its time to the Firebase Performance app-start trace before calling super.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.finance.emi.calculate.ads.base.AdsMarker;
import com.finance.emi.calculate.financial.calculator.ui.HomePageActivity;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class SplashActivity extends BaseCalculatorActivity {
    public AdsMarker module = new AdsMarker() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.SplashActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler();
        startActivity(new Intent(this, HomePageActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.SplashActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.SplashActivity");
        super.onStart();
    }
}

/*
 * Exit screen with three buttons: share the app, return to the home page, or close this screen. On
 * create it sets the layout, lets the base activity set up, tries to show an interstitial ad, then
 * binds the buttons and makes this activity their click listener. Each lifecycle hook passes this
 * class's name to Firebase start-up tracing before calling super.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.paid.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.perf.metrics.AppStartTrace;

public class ExitActivity extends BaseCalculatorActivity implements View.OnClickListener {
    Button recommendButton, homeButton, exitButton;

    /**
     * Shows the ad only when the ad manager allows it, an interstitial exists and it has finished
     * loading; otherwise nothing is shown and no load is started here.
     */
    private void showAd() {
        if (adManager.shouldShowAd(this)) {
            InterstitialAd mInterstitialAd = adManager.getInterstitialAd();
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    private void setListeners() {
        recommendButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    private void bindViews() {
        recommendButton = (Button) findViewById(R.id.recommendApp);
        homeButton = (Button) findViewById(R.id.goToHome);
        exitButton = (Button) findViewById(R.id.exitApp);
    }

    private void openHomePage() {
        // The home page is started before this screen finishes, so Back from home does not return
        // here.
        Intent homePage = new Intent(ExitActivity.this, HomePageActivity.class);
        startActivity(homePage);
        finish();
    }

    private void closeApp() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommendApp:
                shareApp(true);
                break;
            case R.id.goToHome:
                openHomePage();
                break;
            case R.id.exitApp:
                closeApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.financial.calculator.ui.ExitActivity");
        // The layout is set before super.onCreate, and bindViews must come after it because
        // findViewById finds nothing before the layout exists; setListeners in turn needs the
        // bound buttons.
        setContentView(R.layout.activity_app_exit);
        super.onCreate(savedInstanceState);
        showAd();
        bindViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.financial.calculator.ui.ExitActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.financial.calculator.ui.ExitActivity");
        super.onStart();
    }
}

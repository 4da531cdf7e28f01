/*
 * Shows an about screen with the app's version name and a support email address read through the
 * presenter. Tapping the address opens an email chooser addressed to it. Lifecycle callbacks
 * report their times to Firebase Performance's AppStartTrace before calling the base class.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class AboutActivity extends BaseCalculatorActivity implements View.OnClickListener {

    private AppCompatTextView supportEmailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.AboutActivity");
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        supportEmailText = (AppCompatTextView)findViewById(R.id.supportEmail);
        supportEmailText.setOnClickListener(this);
        showAppVersion();
        loadSupportEmail();
    }

    private void loadSupportEmail() {
        // A null from the presenter leaves the view with whatever text the layout gives it.
        String email = presenter.getString("support_email_android_app");
        if (email != null) {
            supportEmailText.setText(email);
        }
    }

    private void showAppVersion() {
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            TextView versionText = (TextView)findViewById(R.id.appVersion);
            // Shows the versionName from the package info. If the lookup throws
            // NameNotFoundException, the view keeps its layout text.
            versionText.setText(info.versionName);
        }
        catch (PackageManager.NameNotFoundException ex) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.supportEmail) {
            String email = presenter.getString("support_email_android_app");
            // A missing address becomes an empty string, so the chooser still opens with no
            // recipient.
            if (email == null) {
                email = "";
            }
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            // Starts the chooser only when at least one activity resolves the intent. Otherwise
            // the tap does nothing, so startActivity is never called without a handler.
            if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                startActivity(Intent.createChooser(intent, ""));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts as Back. Other items return false, which leaves them
        // unhandled here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Each lifecycle time is recorded before the base class handles the callback.
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.AboutActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.AboutActivity");
        super.onStart();
    }
}

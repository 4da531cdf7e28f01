/*
 * Shows a bundled HTML page in a WebView, taking the asset file name and an optional action bar
 * title from the launching intent. The up arrow closes the screen, and the create, start and
 * resume steps each record a start-trace timestamp before calling super.
 */
package com.finance.emi.calculate.financial.calculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class DetailInfoActivity extends AppCompatActivity {

    private WebView detailWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.financial.calculator.DetailInfoActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_info);
        // Assumes the theme supplies a support action bar, because the result is used without a
        // null check here and at the title step.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String fileName = "file:///android_asset/html" + getIntent().getStringExtra("file_name");
        String header = getIntent().getStringExtra("header");
        // An absent or empty header leaves the title the activity already has.
        if (!TextUtils.isEmpty(header)) {
            getSupportActionBar().setTitle(header);
        }
        this.detailWebView = (WebView) findViewById(R.id.detailInfo);
        this.detailWebView.loadUrl(fileName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This id comes from the up arrow enabled in onCreate; returning true marks the tap as
        // handled, and every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.financial.calculator.DetailInfoActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.financial.calculator.DetailInfoActivity");
        super.onStart();
    }
}

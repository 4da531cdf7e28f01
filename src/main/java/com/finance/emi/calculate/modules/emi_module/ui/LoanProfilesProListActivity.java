/*
 * Lists the user's saved loan profiles and opens a statistics screen for a tapped profile.
 * bindViews must run before setupProfileList because the adapter is given the summary text views.
 * setupProfileList must run before onResume, which reloads every profile from profileRepository on
 * each resume. When there are profiles, onResume shows the list with the app bar expanded and the
 * toolbar hidden. Otherwise it shows the empty-state container, puts "--" in the totals, collapses
 * the app bar and shows a titled toolbar with an up arrow.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.ProfileRepository;
import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.ProfileListAdapter;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class LoanProfilesProListActivity extends BaseCalculatorActivity {

    ProfileRepository profileRepository;
    KeyValueDatabase appSettings;
    private RecyclerView profilesList;
    private LinearLayout noProfilesContainer;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private AppCompatTextView totalEmiText, totalAmountPaidText, totalBalanceText, progressText;
    private ProfileListAdapter profileAdapter;
    /**
     * Expects each clicked view to carry its LoanDetails under the tag R.id.emi_loan_1 and its
     * repayment schedule list under R.id.repaymentDetails. These go to EMIProStatisticsActivity
     * with the principal and tenure in months as extra entries.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            LoanDetails item = (LoanDetails) v.getTag(R.id.emi_loan_1);
            ArrayList repaymentSchedule = (ArrayList) v.getTag(R.id.repaymentDetails);
            Intent intent = new Intent(LoanProfilesProListActivity.this, EMIProStatisticsActivity.class).putExtra("EmiProfilesModels", item).putExtra("RepaymentScheduleProModels", repaymentSchedule).putExtra("P", item.getPrincipal()).putExtra("n", item.getTenureMonths());
            startActivity(intent);
        }
    };


    /**
     * true sets up the empty-state bar with an up arrow and title, and false sets up the
     * list-state bar with no title and a hidden toolbar. If there is no support action bar, it
     * returns early and the toolbar's visibility is left unchanged.
     */
    private void updateActionBar(boolean state) {
        ActionBar ab;
        if (state) {
            ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_blue_color));
                ab.setTitle(R.string.loan_profiles);
            } else {
                return;
            }
            toolbar.setVisibility(View.VISIBLE);
        } else {
            ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(false);
                ab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_blue_color));
                ab.setTitle("");
            } else {
                return;
            }
            toolbar.setVisibility(View.GONE);
        }
    }

    private void setupProfileList() {
        ArrayList<LoanDetails> profiles = new ArrayList<>();
        // The list starts empty. The real profiles arrive in onResume through setLoans.
        profileAdapter = new ProfileListAdapter(this, profiles, itemClickListener, totalAmountPaidText, totalBalanceText, totalEmiText, progressText, appSettings);
        profilesList.setAdapter(profileAdapter);
        profilesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void bindViews() {
        profilesList = findViewById(R.id.emi_profiles_list);
        profilesList.setHasFixedSize(true);
        noProfilesContainer = findViewById(R.id.noProfilesContainer);
        totalEmiText = findViewById(R.id.totalEmi);
        totalAmountPaidText = findViewById(R.id.totalAmountPaid);
        totalBalanceText = findViewById(R.id.totalBalance);
        progressText = findViewById(R.id.progress);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        // Without this call, getSupportActionBar in updateActionBar would have no bar to
        // configure.
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Android applies setStatusBarColor only when the translucent status flag is cleared
            // and the window draws the system bar backgrounds, which is why the two flags are set
            // first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(LoanProfilesProListActivity.this, R.color.homepage_statusbar_color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity");
        setContentView(R.layout.app_bar_main_profile_list_activity);
        super.onCreate(savedInstanceState);
        bindViews();
        setupProfileList();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity");
        super.onResume();
        ArrayList<LoanDetails> profiles = profileRepository.getAllProfiles();
        // A null or empty result both lead to the empty state.
        if (profiles != null && profiles.size() > 0) {
            profileAdapter.setLoans(profiles);
            // Reloaded on every resume, so profiles added or edited on other screens appear when
            // the user returns here.
            profileAdapter.notifyDataSetChanged();
            profilesList.setVisibility(View.VISIBLE);
            noProfilesContainer.setVisibility(View.GONE);
            appBarLayout.setExpanded(true);
            updateActionBar(false);
        } else {
            profilesList.setVisibility(View.GONE);
            noProfilesContainer.setVisibility(View.VISIBLE);
            totalAmountPaidText.setText("--");
            totalBalanceText.setText("--");
            progressText.setText("--");
            totalEmiText.setText("--");
            appBarLayout.setExpanded(false);
            updateActionBar(true);
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity");
        super.onStart();
    }
}

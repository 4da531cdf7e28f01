/*
 * Shows the statistics of one repayment schedule, and optionally the stored loan profile it
 * belongs to, both taken from the launching Intent. onCreate reads the schedule and profile
 * extras, then initViews fills the loan-type names and builds the horizontal schedule list, the
 * period spinner, the pie and line charts and the profile detail card, all from the same
 * repaymentModels list. setupAppBarListener then restyles the collapsing toolbar as the page
 * scrolls. Share, delete and edit taps all go through onClick. Sharing exports the schedule with
 * request code 5864, and onRequestPermissionsResult calls shareStats again when that request's
 * first result is granted.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.LoanTypeSpinnerAdapter;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.ReschedulePaymentProAdapter;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.animation.Easing;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.Legend;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.XAxis;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.YAxis;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.charts.LineChart;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.charts.PieChart;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.Entry;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.LineData;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.LineDataSet;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieData;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieDataSet;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieEntry;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.formatter.PercentFormatter;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.highlight.Highlight;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.listener.OnChartValueSelectedListener;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.utils.ColorTemplate;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.utils.MPPointF;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EMIProStatisticsActivity extends BaseCalculatorActivity implements View.OnClickListener {

    /**
     * Display names for loan types, filled in initViews and read in bindLoanDetails by the
     * position of the profile's type code.
     */
    private ArrayList<String> loanTypeNames;

    /**
     * Used by confirmDelete to remove the shown profile by its id.
     */
    ProfileDatabaseHelper profileStore;
    /**
     * Passed to EmiUtils.getCurrencySymbol to suffix each amount shown in the detail card.
     */
    KeyValueDatabase preferences;
    private AppCompatTextView modeText;
    private RecyclerView repaymentRecyclerView;
    private ReschedulePaymentProAdapter repaymentAdapter;
    /**
     * The schedule from the Intent, one LoanCalculationState per instalment. It feeds the list
     * adapter, both charts and the duration comparison, so it must be read before initViews runs.
     */
    private ArrayList<LoanCalculationState> repaymentModels;
    private Spinner statsSpinner;
    private ArrayList<String> periodNames;
    private PieChart pieChart;
    private LineChart lineChart;
    /**
     * Default-locale formatter, capped at one fraction digit in onCreate. For example, 1234.56
     * becomes 1,234.6 in an English locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Null when the screen shows only statistics. In that case the detail card and delete button
     * are hidden and the header reads statistics.
     */
    private LoanDetails loanProfile;
    private Button shareButton;
    private Toolbar toolbar;
    private View deleteOption;
    private View editOption;
    private View downShadow;
    private AppBarLayout appBarLayout;
    private AppCompatTextView toolbarHeaderText;
    private AppCompatTextView toolbarSubheaderText;
    private ConstraintLayout toolbarImgContainer;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Reused to split the disbursement timestamp into day, month and year fields.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time for the Firebase Performance app-start trace before
        // any other work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.EMIProStatisticsActivity");
        setContentView(R.layout.emi_pro_statistics_container);
        super.onCreate(savedInstanceState);
        numberFormat.setMaximumFractionDigits(1);
        // Both extras are read before initViews because the adapter, charts and detail card built
        // there depend on them.
        repaymentModels = (ArrayList<LoanCalculationState>) getIntent().getSerializableExtra("RepaymentScheduleProModels");
        loanProfile = (LoanDetails) getIntent().getSerializableExtra("EmiProfilesModels");
        initViews();
        // Runs after initViews because the listener uses the app bar, toolbar, image container and
        // option views assigned there.
        setupAppBarListener();
    }


    /**
     * Asks for confirmation before deleting. Only the OK button acts; Cancel has no listener and
     * just dismisses the dialog.
     */
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.confirm_delete);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (loanProfile != null) {
                    trackContentSelect("delete_loan_profile");
                    // The toast and back navigation happen only when deleteProfile reports
                    // success. If it returns false, the screen stays open and no message is shown.
                    if (profileStore.deleteProfile(loanProfile.getId())) {
                        showErrorToast(getString(R.string.profile_deleted));
                        onBackPressed();
                    }
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, null);

        builder.create();
        builder.show();
    }

    /**
     * Fills the detail card from loanProfile, one row per value. Optional text rows are hidden
     * when null or empty, and amount rows are hidden when their value is exactly zero. Each amount
     * is formatted with numberFormat and followed by the currency symbol read from preferences.
     */
    private void bindLoanDetails() {
        if (loanProfile != null) {
            // LAN
            if (loanProfile.getLoanAccountNumber() == null || loanProfile.getLoanAccountNumber().length() == 0) {
                // The account number row is hidden when missing and otherwise shown upper-cased
                // after a colon.
                findViewById(R.id.LANContainer).setVisibility(View.GONE);
            } else {
                ((AppCompatTextView) findViewById(R.id.LAN)).setText(": " + loanProfile.getLoanAccountNumber().toUpperCase());
            }

            // Loan Amount
            ((AppCompatTextView) findViewById(R.id.LA)).setText(": " + numberFormat.format(Math.round(loanProfile.getPrincipal())) + " " +  EmiUtils.getCurrencySymbol(preferences));

            // Loan Taken From
            if (loanProfile.getLoanTakenFrom() == null || loanProfile.getLoanTakenFrom().length() == 0) {
                findViewById(R.id.loanTakenFromContainer).setVisibility(View.GONE);
            } else {
                ((AppCompatTextView) findViewById(R.id.loanTakenFrom)).setText(": " + loanProfile.getLoanTakenFrom().toUpperCase());
            }

            // Interest
            ((AppCompatTextView) findViewById(R.id.interest)).setText(": " + String.valueOf(loanProfile.getInterestRate()));

            // Total Payable Amount
            ((AppCompatTextView) findViewById(R.id.totalPayableAmount)).setText(": " + numberFormat.format(loanProfile.getPrepayment()) + " " +  EmiUtils.getCurrencySymbol(preferences));

            // Loan Duration
            double initalRepaymentTerm = loanProfile.getTenureMonths();
            // The schedule length is the actual number of instalments. It is compared below with
            // the profile's tenure in months.
            int finalRepaymentTerm = repaymentModels.size();
            // Whole years are shown in years and anything else in months. For example, 240 months
            // gives 20 Years and 30 months gives 30 Months.
            if (initalRepaymentTerm % 12 == 0) {
                ((AppCompatTextView) findViewById(R.id.duration)).setText(": " + numberFormat.format(loanProfile.getTenureMonths() / 12) + " Years");
            } else {
                ((AppCompatTextView) findViewById(R.id.duration)).setText(": " + numberFormat.format(loanProfile.getTenureMonths()) + " Months");
            }

            // The extra row appears only when the schedule length differs from the tenure. Its
            // label reads increased when the schedule is longer and reduced when it is shorter.
            // The value splits the count with integer division, so 27 instalments gives 2 Years 3
            // Months.
            if (initalRepaymentTerm < finalRepaymentTerm || initalRepaymentTerm > finalRepaymentTerm) {
                if (initalRepaymentTerm < finalRepaymentTerm) {
                    ((AppCompatTextView) findViewById(R.id.durationReducedToText)).setText(getString(R.string.increased_duration));
                } else if (initalRepaymentTerm > finalRepaymentTerm) {
                    ((AppCompatTextView) findViewById(R.id.durationReducedToText)).setText(getString(R.string.reduced_duration));
                }
                ((AppCompatTextView) findViewById(R.id.durationReducedTo)).setText(": " + (finalRepaymentTerm / 12) + " Years " + (finalRepaymentTerm % 12) + " Months ");
                // Only this branch changes the row's visibility. When the lengths match, the row
                // keeps whatever visibility it already has.
                findViewById(R.id.durationReducedToContainer).setVisibility(View.VISIBLE);
            }


            // EMI
            ((AppCompatTextView) findViewById(R.id.emi)).setText(": " + numberFormat.format(loanProfile.getEmi()) + " " +  EmiUtils.getCurrencySymbol(preferences));

            // Total Interest
            ((AppCompatTextView) findViewById(R.id.totInterest)).setText(": " + numberFormat.format(loanProfile.getTotalInterest()) + " " +  EmiUtils.getCurrencySymbol(preferences));

            // Loan amount plus total interest
            ((AppCompatTextView) findViewById(R.id.PI)).setText(": " + numberFormat.format(loanProfile.getPrincipal() + loanProfile.getTotalInterest()) + " " +  EmiUtils.getCurrencySymbol(preferences));

            // Total Interest Paid
            double totalInterestPaid = loanProfile.getRateChange();
            // The value comes from getRateChange. An exact 0.0 hides the row; any other value,
            // including a negative one, is shown.
            if (totalInterestPaid == 0.0) {
                findViewById(R.id.totInterestPaidContainer).setVisibility(View.GONE);
            } else {
                findViewById(R.id.totInterestPaidContainer).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewById(R.id.totInterestPaid)).setText(": " + numberFormat.format(totalInterestPaid) + " " +  EmiUtils.getCurrencySymbol(preferences));
            }

            // Total Principal Paid
            double totalPrincipalPaid = loanProfile.getBalloon();
            // This row is filled from getBalloon and hidden when that value is zero.
            if (totalPrincipalPaid == 0) {
                findViewById(R.id.totPrincipalPaidContainer).setVisibility(View.GONE);
            } else {
                findViewById(R.id.totPrincipalPaidContainer).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewById(R.id.totPrincipalPaid)).setText(": " + numberFormat.format(totalPrincipalPaid) + " " +  EmiUtils.getCurrencySymbol(preferences));
            }


            // Total Fees Paid
            double totalfeesPaid = loanProfile.getFee();
            // This row is filled from getFee and hidden when that value is zero.
            if (totalfeesPaid == 0) {
                findViewById(R.id.totFeesPaidContainer).setVisibility(View.GONE);
            } else {
                findViewById(R.id.totFeesPaidContainer).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewById(R.id.totFeesPaid)).setText(": " + numberFormat.format(totalfeesPaid) + " " +  EmiUtils.getCurrencySymbol(preferences));
            }

            // Total Interest Saver
            double totalInterestSaver = loanProfile.getTotalPayment();
            // This row is filled from getTotalPayment and hidden when that value is zero.
            if (totalInterestSaver == 0) {
                findViewById(R.id.totInterestSaverContainer).setVisibility(View.GONE);
            } else {
                findViewById(R.id.totInterestSaverContainer).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewById(R.id.totInterestSaver)).setText(": " + numberFormat.format(totalInterestSaver) + " " +  EmiUtils.getCurrencySymbol(preferences));
            }

            // Total Prepayment Paid
            double totalPrepaymentPaid = loanProfile.getPrepaymentPaid();
            // This row is filled from getPrepaymentPaid and hidden when that value is zero.
            if (totalPrepaymentPaid == 0) {
                findViewById(R.id.totPrepaymentPaidContainer).setVisibility(View.GONE);
            } else {
                findViewById(R.id.totPrepaymentPaidContainer).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewById(R.id.totPrepaymentPaid)).setText(": " + numberFormat.format(totalPrepaymentPaid) + " " +  EmiUtils.getCurrencySymbol(preferences));
            }

            // Contact email
            if (loanProfile.getContactEmail() == null || loanProfile.getContactEmail().length() == 0) {
                findViewById(R.id.contactEmailContainer).setVisibility(View.GONE);
            } else {
                ((AppCompatTextView) findViewById(R.id.contactEmail)).setText(": " + loanProfile.getContactEmail());
                // Tapping the address opens a chooser limited to apps that handle mailto, with the
                // address prefilled and an empty subject and body. Any exception thrown while
                // building or starting it is caught and ignored, so the tap then does nothing.
                findViewById(R.id.contactEmail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{loanProfile.getContactEmail()});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // Contact number
            if (loanProfile.getContactNumber() == null || loanProfile.getContactNumber().length() == 0) {
                findViewById(R.id.contactNumberContainer).setVisibility(View.GONE);
            } else {
                ((AppCompatTextView) findViewById(R.id.contactNumber)).setText(": " + loanProfile.getContactNumber());
                ((AppCompatTextView) findViewById(R.id.contactNumber)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still has to place the call, so no call permission is involved.
                        Uri uri = Uri.parse("tel:" + loanProfile.getContactNumber());
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(it);
                    }
                });
            }

            // Disbursement date
            String disbursementDate = "";
            // A timestamp of 0 means no date and hides the row. Otherwise the millis are shown as
            // day, upper-cased month name and year, with the 0-based Calendar.MONTH used as the
            // index into FinancialCalculatorApplication.MONTHS.
            if (loanProfile.getTimestamp() == 0) {
                findViewById(R.id.disDateContainer).setVisibility(View.GONE);
            } else {
                calendar.setTimeInMillis(loanProfile.getTimestamp());
                disbursementDate = calendar.get(Calendar.DAY_OF_MONTH) + " " + FinancialCalculatorApplication.MONTHS[calendar.get(Calendar.MONTH)].toUpperCase() + " " + calendar.get(Calendar.YEAR);
                ((AppCompatTextView) findViewById(R.id.disDate)).setText(": " + disbursementDate);
            }

            // Loan Type
            if (loanProfile.getLoanType() == null) {
                // A missing type is replaced by LoanTypeSpinnerAdapter.lastLoanTypeCode. This
                // changes the profile object held here, which openEditProfile later passes on.
                loanProfile.setLoanType(LoanTypeSpinnerAdapter.lastLoanTypeCode);
            }
            // This finds the position of the profile's type in loanTypeCodes, ignoring case. The same
            // index is used for the name in loanTypeNames and the icon in loanTypeIcons, so all
            // three must keep the same order.
            int count = 0;
            // The card header then shows the found name with the current month and year, not the
            // disbursement date, and the matching icon at its start with 10 pixels of padding.
            for (String loanType : LoanTypeSpinnerAdapter.loanTypeCodes) {
                if (loanType.equalsIgnoreCase(loanProfile.getLoanType())) {
                    break;
                }
                count++;
            }
            ((AppCompatTextView) findViewById(R.id.loanDetailsCardHeader)).setText(loanTypeNames.get(count) + " ( " + FinancialCalculatorApplication.MONTHS[Calendar.getInstance().get(Calendar.MONTH)] + " " + Calendar.getInstance().get(Calendar.YEAR) + " )");
            ((AppCompatTextView) findViewById(R.id.loanDetailsCardHeader)).setCompoundDrawablesWithIntrinsicBounds(LoanTypeSpinnerAdapter.loanTypeIcons[count], 0, 0, 0);
            ((AppCompatTextView) findViewById(R.id.loanDetailsCardHeader)).setCompoundDrawablePadding(10);

        } else {
            // Without a profile the whole detail card is hidden, leaving only the schedule list
            // and the charts.
            findViewById(R.id.loan_profile_details_container).setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view and builds each section in a fixed order. The loan-type names come first
     * because bindLoanDetails, called last, reads them.
     */
    private void initViews() {
        // These names are looked up by the index into LoanTypeSpinnerAdapter.loanTypeCodes. Adding,
        // removing or reordering entries here must match that array.
        loanTypeNames = new ArrayList<>();
        loanTypeNames.add(getString(R.string.home_loan));
        loanTypeNames.add(getString(R.string.car_loan));
        loanTypeNames.add(getString(R.string.gold_loan));
        loanTypeNames.add(getString(R.string.personal_loan));
        loanTypeNames.add(getString(R.string.educational_loan));
        loanTypeNames.add(getString(R.string.other_loan));
        modeText = (AppCompatTextView) findViewById(R.id.modeText);
        repaymentRecyclerView = (RecyclerView) findViewById(R.id.reschedulePaymentRecyclerView);
        // The schedule list scrolls horizontally and its size does not depend on its contents. The
        // adapter starts with the Intent's schedule, and the spinner later switches its mode.
        repaymentRecyclerView.setHasFixedSize(true);
        repaymentAdapter = new ReschedulePaymentProAdapter(repaymentModels);
        repaymentRecyclerView.setAdapter(repaymentAdapter);
        repaymentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        pieChart = (PieChart) findViewById(R.id.pie_chart);
        lineChart = (LineChart) findViewById(R.id.line_chart);

        deleteOption = findViewById(R.id.deleteOption);
        editOption = findViewById(R.id.editOption);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // Looked up inside the collapsing toolbar, so only an image container within that layout
        // is found.
        toolbarImgContainer = (ConstraintLayout) collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        toolbarHeaderText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = (AppCompatTextView) findViewById(R.id.toolbar_subheader_text);

        // Prepare toolbar details
        toolbarHeaderText.setText(getString(R.string.emi_calculator));
        // Later calls overwrite earlier ones. The subheader ends empty, and the header ends as
        // loan details with a profile or statistics without one.
        toolbarSubheaderText.setText(getString(R.string.emi_calculators));
        toolbarSubheaderText.setText("");
        toolbarHeaderText.setText(loanProfile != null ? R.string.loan_details : R.string.statistics);

        shareButton = (Button) findViewById(R.id.shareRepaymentStats);
        // All three buttons share this activity's onClick, which tells them apart by view id.
        shareButton.setOnClickListener(this);
        deleteOption.setOnClickListener(this);
        editOption.setOnClickListener(this);

        // Without a profile there is nothing to delete, so the delete button is hidden. The screen
        // view is also reported under a different name in each case.
        if (loanProfile == null) {
            deleteOption.setVisibility(View.GONE);
            trackScreen("view_emi_pro_stats_screen");
        } else {
            deleteOption.setVisibility(View.VISIBLE);
            trackScreen("view_loan_profile_pro_details");
        }

        // Setup the views
        setupStatsSpinner();
        setupPieChart();
        setupLineChart();
        // Runs last because it needs loanTypeNames, repaymentModels and the formatter already set
        // up.
        bindLoanDetails();
    }

    /**
     * Registered on the pie chart. Both callbacks are empty, so a tap only highlights the slice.
     */
    private OnChartValueSelectedListener chartValueListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
        }

        @Override
        public void onNothingSelected() {
        }
    };


    /**
     * Configures the four-line chart with touch drag, scaling and pinch zoom, and with no
     * description or grid background. It then loads the data, animates the x axis over 2500 ms and
     * styles the legend and axes. Left-axis labels use the principal colour and right-axis labels
     * the interest colour, matching the axis each data set is bound to.
     */
    private void setupLineChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);

        lineChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);

        lineChart.setPinchZoom(true);

        // Data is set before animateX so that the animation has series to draw.
        loadLineChartData();

        lineChart.animateX(2500);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(106, 150, 31));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setTextColor(Color.rgb(255, 102, 0));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(true);


    }

    /**
     * Builds four series with one point per instalment: principal part, interest part, fees and
     * balloon amount. A 12-instalment schedule gives points at x = 1 to 12 in each series.
     */
    private void loadLineChartData() {
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        ArrayList<Entry> values2 = new ArrayList<Entry>();
        ArrayList<Entry> values3 = new ArrayList<Entry>();
        ArrayList<Entry> values4 = new ArrayList<Entry>();

        // The loop is 1-based so that x = i maps to the model at index i - 1, and the first
        // instalment plots at x = 1.
        for (int i = 1; i <= repaymentModels.size(); i++) {
            LoanCalculationState model = repaymentModels.get(i - 1);
            values1.add(new Entry(i, (float) model.getPrincipalPart()));
            values2.add(new Entry(i, (float) model.getInterestPart()));
            values3.add(new Entry(i, (float) model.getFeesCharges()));
            values4.add(new Entry(i, (float) model.getBalloonAmount()));
        }

        LineDataSet set1, set2, set3, set4;

        // When the chart already holds data, the existing sets are refilled in place by index 0 to
        // 3. This relies on them having been created below in the order principal, interest, fees,
        // prepayment. Both the data object and the chart are then notified of the change.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            set3 = (LineDataSet) lineChart.getData().getDataSetByIndex(2);
            set4 = (LineDataSet) lineChart.getData().getDataSetByIndex(3);
            set1.setValues(values1);
            set2.setValues(values2);
            set3.setValues(values3);
            set4.setValues(values4);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values1, "Principal");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawValues(false);
            set1.setColor(Color.rgb(106, 150, 31));
            set1.setCircleColor(Color.rgb(106, 150, 31));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawCircles(true);
            set1.setFillAlpha(0);
            set1.setFillColor(Color.rgb(106, 150, 31));
            set1.setHighLightColor(Color.rgb(106, 150, 31));
            set1.setDrawCircleHole(false);

            set2 = new LineDataSet(values2, "Interest");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setDrawValues(false);
            set2.setColor(Color.rgb(255, 102, 0));
            set2.setCircleColor(Color.rgb(255, 102, 0));
            set2.setDrawCircles(true);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(0);
            set2.setFillColor(Color.rgb(255, 102, 0));
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(255, 102, 0));

            set3 = new LineDataSet(values3, "Fees");
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setDrawValues(false);
            set3.setColor(Color.rgb(193, 37, 82));
            set3.setCircleColor(Color.rgb(193, 37, 82));
            set3.setDrawCircles(true);
            set3.setLineWidth(2f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(0);
            set3.setFillColor(Color.rgb(193, 37, 82));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(193, 37, 82));

            // The prepayment series is built from the getBalloonAmount values collected above.
            set4 = new LineDataSet(values4, "Prepayment");
            set4.setAxisDependency(YAxis.AxisDependency.LEFT);
            set4.setDrawValues(false);
            set4.setColor(Color.rgb(245, 199, 0));
            set4.setCircleColor(Color.rgb(245, 199, 0));
            set4.setDrawCircles(true);
            set4.setLineWidth(2f);
            set4.setCircleRadius(3f);
            set4.setFillAlpha(0);
            set4.setFillColor(Color.rgb(245, 199, 0));
            set4.setDrawCircleHole(false);
            set4.setHighLightColor(Color.rgb(245, 199, 0));

            // create a data object with the datasets
            LineData data = new LineData(set1, set2, set3, set4);
            // The value text is styled, but every set has value drawing turned off, so it is not
            // shown.
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // set data
            lineChart.setData(data);
        }

    }

    /**
     * Sets up a ring chart that shows slice values as percentages. It has a white hole of radius
     * 34 inside a translucent ring of radius 40 and can be rotated by touch. It then loads the
     * data and animates it in over 1400 ms with ease-in-out.
     */
    private void setupPieChart() {

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterText("");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(34f);
        pieChart.setTransparentCircleRadius(40f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        pieChart.setOnChartValueSelectedListener(chartValueListener);

        loadPieChartData();

        pieChart.animateY(1400, Easing.EasingType.EaseInOutQuad);

    }

    /**
     * Sums principal, interest, fees and balloon amounts over all instalments, then turns each sum
     * into its share of the grand total. Only shares above zero become slices. Each added slice
     * appends its value, label and colour together, so the three lists stay aligned by index.
     */
    private void loadPieChartData() {
        double amount = 0;
        double totalPrincipal = 0;
        double totalInterest = 0;
        double totalFees = 0;
        double prepayment = 0;

        for (LoanCalculationState model : repaymentModels) {
            totalPrincipal = totalPrincipal + model.getPrincipalPart();
            totalInterest = totalInterest + model.getInterestPart();
            totalFees = totalFees + model.getFeesCharges();
            prepayment = prepayment + model.getBalloonAmount();
        }
        amount = totalPrincipal + totalInterest + totalFees + prepayment;


        ArrayList<Float> yData = new ArrayList<Float>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // For example, principal 100000, interest 50000 and no fees or prepayment give amount
        // 150000, shares of about 0.667 and 0.333, and two slices. An empty schedule makes amount
        // 0 and every share NaN, and since NaN > 0 is false, no slice is added.
        float principalPercent = (float) (totalPrincipal / amount);
        if (principalPercent > 0) {
            yData.add(principalPercent);
            xVals.add(getString(R.string.principal));
            // The colour index follows the category, not the slice position, so interest keeps
            // COLORFUL_COLORS[1] even when principal is absent.
            colors.add(ColorTemplate.COLORFUL_COLORS[0]);
        }

        float interestPercent = (float) (totalInterest / amount);
        if (interestPercent > 0) {
            yData.add(interestPercent);
            xVals.add(getString(R.string.interest_non_mandatory));
            colors.add(ColorTemplate.COLORFUL_COLORS[1]);
        }

        float feesPercent = (float) (totalFees / amount);
        if (feesPercent > 0) {
            yData.add(feesPercent);
            xVals.add(getString(R.string.fees_and_charges));
            colors.add(ColorTemplate.COLORFUL_COLORS[2]);
        }
        float prepaymentPercent = (float) (prepayment / amount);
        if (prepaymentPercent > 0) {
            yData.add(prepaymentPercent);
            xVals.add(getString(R.string.prepayment));
            colors.add(ColorTemplate.COLORFUL_COLORS[3]);
        }


        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < yData.size(); i++) {
            // Each entry carries an icon drawable, but icons are turned off on the data set below.
            entries.add(new PieEntry(yData.get(i), xVals.get(i), ContextCompat.getDrawable(this, R.drawable.ic_emi_calculator_img)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(1f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(1f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter renders the slice values, which the chart shows as percentages because
        // setUsePercentValues is on.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);
        // Clears any highlighted slice before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }

    /**
     * Offers three period views: monthly, yearly and financial-yearly. The selected position
     * becomes the repayment adapter's mode.
     */
    private void setupStatsSpinner() {
        statsSpinner = (Spinner) findViewById(R.id.statsSpinner);
        periodNames = new ArrayList<>();
        periodNames.add(getString(R.string.monthly_type_1));
        periodNames.add(getString(R.string.yearly_type_1));
        periodNames.add(getString(R.string.financial_yearly_type_1));
        statsSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, periodNames));
        statsSpinner.setOnItemSelectedListener(spinnerListener);
    }

    /**
     * Positions 0, 1 and 2 pass through unchanged, and any other position falls back to 0. The
     * adapter is then told to rebind all rows so that the new mode shows.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            int selectedPosition = 0;
            switch (position) {
                case 0: {
                    selectedPosition = 0;
                    break;
                }
                case 1: {
                    selectedPosition = 1;
                    break;
                }
                case 2: {
                    selectedPosition = 2;
                    break;
                }
                default: {
                    selectedPosition = 0;
                }
            }
            repaymentAdapter.setMode(selectedPosition);
            repaymentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Restyles the toolbar while the app bar collapses, using the scrolled fraction, which runs
     * from 0 when fully expanded to 1 when fully collapsed.
     */
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //  Vertical offset == 0 indicates appBarLayout is fully expanded.
                float percentage = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
                // The fraction is the absolute offset over the scroll range, so an offset of -300
                // with a range of 600 gives 0.5. At exactly 0 the image area shows, the expanded
                // text colours and blue button drawables apply, and the shadow hides.
                if (percentage == 0) {
                    toolbarImgContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor(ContextCompat.getColor(EMIProStatisticsActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    toolbarSubheaderText.setTextColor(ContextCompat.getColor(EMIProStatisticsActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    deleteOption.setBackground(getResources().getDrawable(R.drawable.ic_menu_delete_blue_button_state_drawable));
                    editOption.setBackground(getResources().getDrawable(R.drawable.ic_menu_edit_blue_button_state_drawable));
                    downShadow.setVisibility(View.GONE);
                } else {
                    // Hide extra content when user scrolls.
                    if (percentage > 0.1f && toolbarImgContainer.getVisibility() == View.VISIBLE) {
                        // The image area hides once more than a tenth of the range is scrolled and
                        // stays hidden until the bar is fully expanded again.
                        toolbarImgContainer.setVisibility(View.INVISIBLE);
                    }
                    // Collapsed styling applies only at exactly 1. Between 0.1 and 1, the text and
                    // buttons keep whatever styling they last had.
                    if (percentage == 1) {
                        downShadow.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(ContextCompat.getColor(EMIProStatisticsActivity.this, R.color.app_tab_bar_collapsed_text));
                        toolbarSubheaderText.setTextColor(ContextCompat.getColor(EMIProStatisticsActivity.this, R.color.app_tab_bar_collapsed_text));
                        deleteOption.setBackground(getResources().getDrawable(R.drawable.ic_menu_delete_white_button_state_drawable));
                        editOption.setBackground(getResources().getDrawable(R.drawable.ic_menu_edit_white_button_state_drawable));
                    }
                }
                // The background is fully opaque when expanded and transparent when collapsed; 0.5
                // gives alpha 127, which is 255 × 0.5 truncated. mutate keeps this alpha change
                // from affecting other users of the same drawable state.
                toolbar.getBackground().mutate().setAlpha((int) (255 * (1 - percentage)));
            }
        });
    }


    /**
     * Opens the profile editor with the current profile, including any loan type that
     * bindLoanDetails filled in.
     */
    private void openEditProfile() {
        Intent i = new Intent(this, CreateLoanProfileProActivity.class);
        i.putExtra("EmiProfilesModels", loanProfile);
        startActivity(i);
    }

    /**
     * Share statistics
     */
    public void shareStats() {
        // P and n are read as doubles from the launching Intent's extras and passed to the export
        // together with the schedule.
        double P = getIntent().getExtras().getDouble("P");
        double n = getIntent().getExtras().getDouble("n");
        // 5864 is the same request code matched in onRequestPermissionsResult, so changing one
        // requires changing the other.
        new EmiUtils().exportLoanSchedule(this, repaymentModels, 5864, P, n);
        trackContentSelect("stat_button_click_pro");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shareRepaymentStats) {
            shareStats();
        } else if (view.getId() == R.id.deleteOption) {
            confirmDelete();
        } else if (view.getId() == R.id.editOption) {
            openEditProfile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5864: {
                // Result arrays are empty when the permission request is cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant runs the share again, reading the same Intent extras and schedule.
                    shareStats();
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        // Records the start time for the app-start trace before the framework's onStart runs.
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.EMIProStatisticsActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Records the resume time for the app-start trace before the framework's onResume runs.
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.EMIProStatisticsActivity");
        super.onResume();
    }
}

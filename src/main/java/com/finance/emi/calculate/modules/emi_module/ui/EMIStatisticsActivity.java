/*
 * Shows a loan repayment schedule built from the principal, term, rate and EMI in the launching
 * intent. The user can switch the list between monthly and yearly rows, and can export the monthly
 * rows into an Excel sheet that is then offered to email apps. initViews reads the extras, picks
 * the deferred or regular schedule builder, and fills monthlyList and yearlyList, which the mode
 * listener and the export both reuse later. An app bar offset listener fades the toolbar and swaps
 * header colors, image and ad visibility as the bar collapses. Exporting needs storage permission,
 * and a grant reported in onRequestPermissionsResult reruns the export.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.Workbook;
import jxl.WorkbookSettings;

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.calculation.ExcelFiles;
import com.finance.emi.calculate.modules.emi_module.data.ScheduleRow;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.ReschedulePaymentAdapter;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class EMIStatisticsActivity extends BaseCalculatorActivity implements View.OnClickListener {

    private RecyclerView paymentRecyclerView;
    /**
     * Rows read from the "monthly" key of the schedule map; the adapter shows them first, and they
     * are the only rows written to the spreadsheet.
     */
    private ArrayList<ScheduleRow> monthlyList;
    /**
     * Rows read from the "yearly" key; the list shows them only after the yearly radio button is
     * checked.
     */
    private ArrayList<ScheduleRow> yearlyList;
    private ReschedulePaymentAdapter adapter;
    private RadioGroup modeGroup;
    private TextView modeLabel;
    private Toolbar toolbar;
    private CollapsingToolbarLayout toolbarLayout;
    private ConstraintLayout toolbarImageContainer;
    private View downShadow;
    private AppBarLayout appBarLayout;
    private Button shareButton;
    private AppCompatTextView headerText;
    private AppCompatTextView subheaderText;
    /**
     * Set from the isAdvanceEMI extra, defaulting to false; when true, buildDeferredSchedule is
     * used instead of buildSchedule.
     */
    private boolean advanceEmi = false;

    @Override
    protected void onStart() {
        // Records this lifecycle step's time for the Firebase Performance app-start trace, under
        // the same class name that onCreate and onResume use.
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity");
        super.onResume();
    }

    /**
     * Passed to the adapter together with the monthly rows.
     */
    KeyValueDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity");
        // initViews and setupAppBarListener both look up views by id, so the layout must be set
        // before either runs.
        setContentView(R.layout.emi_statistics_container);
        super.onCreate(savedInstanceState);
        initViews();
        setupAppBarListener();
    }

    private void initViews() {
        modeLabel = (TextView) findViewById(R.id.modeText);
        modeGroup = (RadioGroup) findViewById(R.id.mode);
        // The listener is a field initializer, so it already exists here even though it is
        // declared further down the class.
        modeGroup.setOnCheckedChangeListener(modeChangeListener);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // Looked up inside the collapsing toolbar layout rather than across the whole window.
        toolbarImageContainer =(ConstraintLayout) toolbarLayout.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        shareButton = (Button) findViewById(R.id.shareRepaymentStats);
        shareButton.setOnClickListener(this);
        paymentRecyclerView = (RecyclerView) findViewById(R.id.reshedulePayment);
        headerText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);
        subheaderText = (AppCompatTextView) findViewById(R.id.toolbar_subheader_text);
        headerText.setText(getString(R.string.emi_calculator));
        subheaderText.setText(getString(R.string.emi_calculators));

        // The launching intent must carry extras because extra is used directly; any of P, n, r or
        // emi that is absent reads as 0.0.
        Bundle extra = getIntent().getExtras();
        advanceEmi = getIntent().getBooleanExtra("isAdvanceEMI", false);
        double p = extra.getDouble("P");
        double n = extra.getDouble("n");
        double r = extra.getDouble("r");
        double emi = extra.getDouble("emi");
        HashMap<String, ArrayList<ScheduleRow>> arrayListHashMap;
        // Both builders take the current time as the schedule start, and the returned map is read
        // below by the keys monthly and yearly.
        if (advanceEmi)
            arrayListHashMap = EmiUtils.buildDeferredSchedule(p, n, r, emi, Calendar.getInstance().getTimeInMillis());
        else
            arrayListHashMap = EmiUtils.buildSchedule(p,n,r,emi,Calendar.getInstance().getTimeInMillis());
        monthlyList = arrayListHashMap.get("monthly");
        yearlyList = arrayListHashMap.get("yearly");
        // The adapter starts with the monthly rows; the radio listener later replaces its list.
        adapter = new ReschedulePaymentAdapter(this, monthlyList, database);
        // Tells the RecyclerView that adapter changes do not alter its own size, so refreshing the
        // items does not relayout the list view itself.
        paymentRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        paymentRecyclerView.setLayoutManager(linearLayoutManager);
        paymentRecyclerView.setAdapter(adapter);
    }


    private void setupAppBarListener()
    {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offsetId) {
                // size is the collapsed fraction of the app bar: an offset of 0 gives 0 (fully
                // expanded), -150 with a scroll range of 300 gives 0.5, and -300 gives 1.0 (fully
                // collapsed).
                float size = Math.abs(offsetId)/(float)appBarLayout.getTotalScrollRange();
                // Fully expanded: show the image, the expanded header colors and the ad, and hide
                // the shadow.
                if (size == 0)
                {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    headerText.setTextColor(ContextCompat.getColor(EMIStatisticsActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    subheaderText.setTextColor(ContextCompat.getColor(EMIStatisticsActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null)
                        adView.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Past 10% collapse the image is hidden; the visibility check stops it from
                    // being set again on every later offset event.
                    if (size > 0.1f && toolbarImageContainer.getVisibility() == View.VISIBLE)
                    {
                        toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }
                    // Exactly 1.0 occurs only when the offset equals the whole scroll range, so
                    // the shadow and the collapsed colors appear only at full collapse.
                    if (size == 1.0f)
                    {
                        downShadow.setVisibility(View.VISIBLE);
                        headerText.setTextColor(ContextCompat.getColor(EMIStatisticsActivity.this, R.color.app_tab_bar_collapsed_text));
                        subheaderText.setTextColor(ContextCompat.getColor(EMIStatisticsActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    if (adView != null)
                    {
                        // The ad follows the same 10% threshold as the image, so a slight scroll
                        // still shows it.
                        if (size > 0.1f)
                        {
                            adView.setVisibility(View.GONE);
                        }
                        else
                        {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Toolbar alpha falls linearly with collapse: size 0 gives 255, 0.5 gives 127 and
                // 1.0 gives 0; mutate keeps the alpha change from reaching other users of the same
                // drawable.
                toolbar.getBackground().mutate().setAlpha((int) (255 * (1.0f - size)));
            }
        });
    }

    /**
     * Swaps the adapter's rows and the unit label according to the checked button; any other
     * checked id leaves both unchanged.
     */
    RadioGroup.OnCheckedChangeListener modeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i)
            {
                case R.id.yearly:
                    modeLabel.setText("yr");
                    adapter.setItems(yearlyList);
                    // A full refresh is used because the whole list is replaced.
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.monthly:
                    modeLabel.setText("mnt");
                    adapter.setItems(monthlyList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The toolbar up arrow acts like Back; every other item is reported as unhandled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Without permission this shows a dialog that leads to app settings, or it requests the
     * permission. With permission and mounted storage it fills a copy of the template with the
     * loan figures and monthly rows, then opens an email chooser with the file attached. Any
     * exception during that build shows an error toast.
     */
    public void shareRepaymentSchedule()
    {
        int permissionCheck = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            // This is true after an earlier denial, and the dialog then sends the user to this
            // app's settings page instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.please_provide_external_storage_permission);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        // Starts the settings screen in its own task.
                        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(settings);
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.create();
                builder.show();
            }
            else
            {
                // The request code 5864 is matched in onRequestPermissionsResult so that a grant
                // retries the export.
                ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 5864);
            }
        }
        else
        {
            // When external storage is not mounted the export ends quietly, with no message.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                return;
            }
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setLocale(new Locale("en", "EN"));
            File file;
            try {
                // create the output file and return it
                file = ExcelFiles.createEmiFile(this);
                // A null file ends the export with no message.
                if (file != null)
                {
                    // import loan schedule to excel
                    File dirFile = Environment.getExternalStorageDirectory();
                    // The template is kept in a hidden .EMI folder at the root of external
                    // storage.
                    File folderFile = new File(dirFile.getAbsolutePath() + "/.EMI");
                    File templateFile = new File(folderFile + "/" + "template.xls");
                    // check if excel template file exists or not, if not create one
                    if (!templateFile.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // The templates are copied and old files removed only when the template is
                        // missing and the device runs API 23 or higher; otherwise the existing
                        // template is read as it is.
                        ExcelFiles.copyProTemplate(getApplicationContext());
                        ExcelFiles.copyTemplate(getApplicationContext());
                        ExcelFiles.deleteOldFiles();
                    }
                    Workbook templateBook = Workbook.getWorkbook(templateFile);
                    // The new workbook starts as a copy of the template, so its layout and
                    // headings carry over and only values are written into the first sheet.
                    WritableWorkbook newBook = Workbook.createWorkbook(file, templateBook);
                    WritableSheet sheet = newBook.getSheet(0);
                    // The loan values are read again from the intent extras rather than kept from
                    // initViews.
                    double emi = getIntent().getExtras().getDouble("emi");
                    double p = getIntent().getExtras().getDouble("P");
                    double n = getIntent().getExtras().getDouble("n");
                    double r = getIntent().getExtras().getDouble("r");
                    // Interest is later derived as total minus principal: emi 4707.35 over n 12
                    // with p 50000 gives a total of 56488.2, written as 56488, and interest of
                    // 6488.2, written as 6488.
                    double totalPayment = emi * n;
                    WritableFont font = new WritableFont(WritableFont.TIMES, 10);
                    WritableCellFormat cellFormat = new WritableCellFormat(font);
                    // jxl Label takes column then row, both zero-based, so this credit line goes
                    // into cell B5.
                    Label ten = new Label(1, 4, "Calculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid", cellFormat);
                    sheet.addCell(ten);
                    // add details to excel for emi statistics
                    Label pn = new Label(2, 6, String.valueOf((int) p), cellFormat);
                    sheet.addCell(pn);
                    // The rate keeps its decimals as a float, while the principal, term and money
                    // values are truncated by int casts rather than rounded.
                    Label rn = new Label(2, 7, String.valueOf((float) r), cellFormat);
                    sheet.addCell(rn);
                    Label nn = new Label(2, 8, String.valueOf((int) n), cellFormat);
                    sheet.addCell(nn);

                    // Column F holds the EMI, the interest and the total, beside the inputs in
                    // column C.
                    Label iPn = new Label(5, 6, String.valueOf((int) emi), cellFormat);
                    sheet.addCell(iPn);
                    Label emin = new Label(5, 7, String.valueOf((int)(totalPayment - p)), cellFormat);
                    sheet.addCell(emin);
                    Label TPn = new Label(5, 8, String.valueOf((int) totalPayment), cellFormat);
                    sheet.addCell(TPn);

                    // Schedule rows start at sheet row 12 (index 11), one per monthly row, and the
                    // EMI column repeats the same figure on every row.
                    for (int i = 0; i < monthlyList.size(); i++)
                    {
                        ScheduleRow row = monthlyList.get(i);
                        Label label = new Label(1, (i + 11), String.valueOf(row.iSerial), cellFormat);
                        sheet.addCell(label);
                        Label emiCell = new Label(2, (i + 11), String.valueOf((int) emi), cellFormat);
                        sheet.addCell(emiCell);
                        Label principalPart = new Label(3, (i + 11), String.valueOf((int) row.principalPart), cellFormat);
                        sheet.addCell(principalPart);
                        Label interestPart = new Label(4, (i + 11), String.valueOf((int) row.iInterest), cellFormat);
                        sheet.addCell(interestPart);
                        Label outStand = new Label(5, (i + 11), String.valueOf((int) row.balance), cellFormat);
                        sheet.addCell(outStand);
                    }
                    // The template is closed, and the new book written and closed, before sharing,
                    // so the file on disk is complete when the chooser opens.
                    templateBook.close();
                    newBook.write();
                    newBook.close();
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.loan_replayment_schedule));
                    // The app's package name is appended to the share message.
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.emi_stat_share_message) + "com.finance.emi.calculate.paid");
                    // The attachment points at the written workbook through a plain file: URI.
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
                    startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
                }
                else
                {
                    return;
                }
            }
            catch (Exception e)
            {
                // Any failure while building or sending the report is logged and reported to the
                // user.
                e.printStackTrace();
                showErrorToast(getString(R.string.some_error_occured));
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled; clicks from other views are ignored.
        switch (view.getId())
        {
            case R.id.shareRepaymentStats:
                shareRepaymentSchedule();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 5864:
                // An empty result array means the request was interrupted, so only a grant of the
                // single requested permission runs the export again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    shareRepaymentSchedule();
                }
                break;
        }
    }
}

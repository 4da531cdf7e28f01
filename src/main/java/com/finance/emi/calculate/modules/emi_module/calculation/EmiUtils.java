/*
 * Computes loan instalments and amortization tables for an EMI calculator and handles the
 * app-level helpers around them. Static methods work out a fixed monthly instalment from
 * principal, yearly rate and tenure, then turn it into month-by-month and year-by-year rows.
 * Instance methods decode a saved loan's JSON lists for the schedule calculator, or write
 * schedules and investment results into copies of Excel templates that are then offered for
 * sharing by email. The currency symbol, a decimal flag and the rate-prompt state are cached in
 * static fields and persisted through the KeyValueDatabase passed in, so the store is read only
 * while a cache is null. The rate dialog reads that state, and each of its buttons rewrites it.
 */
package com.finance.emi.calculate.modules.emi_module.calculation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.Workbook;
import jxl.WorkbookSettings;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.data.ScheduleRow;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys.ConfigKeys;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.schedule.ScheduleCalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;
import com.finance.emi.calculate.paid.R;

import java.io.File;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EmiUtils {
    /**
     * Cached copies of the stored currency symbol and of the decimal flag as text. Both stay null
     * until the first get or set. A set fills the cache and the store together, and a get reads
     * the store only while its cache is null.
     */
    private static String currencySymbol, decimalFlag;
    /**
     * Last known rate-prompt state: a JSON object with "time" in epoch milliseconds and a boolean
     * "isRateThisAppFlag". snoozeRatePrompt and disableRatePrompt replace it, and
     * shouldShowRatePrompt loads it from the store when it is still null.
     */
    private static JSONObject rateState;

    /**
     * True when the text parses as a number. "", a lone "." and a lone "-" do not, so a field
     * holding one of them is asked for as an empty field is.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The text as a number, or the fallback when it is none, such as "", a lone "." or "-".
     */
    public static double parseOr(String text, double fallback) {
        return isNumber(text) ? Double.parseDouble(text) : fallback;
    }

    /**
     * Standard EMI formula P·r·(1+r)^n / ((1+r)^n − 1), with r the yearly percentage divided by
     * 1200 and n the tenure in months; n may be fractional, since Math.pow takes doubles. Example:
     * 100000 at 12% over 1 year gives r = 0.01, n = 12, (1.01)^12 ≈ 1.126825 and an EMI of about
     * 8884.88. A zero rate makes the fraction 1/0, so the result is 0·Infinity = NaN. A null
     * argument throws NullPointerException on unboxing.
     */
    public static double calculateEmi(Double principal, Double annualInterestRate, Double tenureInYears) {
        Double monthlyRate = annualInterestRate / 1200;
        Double tenureInMonths = tenureInYears * 12;

        double emi = principal * monthlyRate * (Math.pow(1 + monthlyRate, tenureInMonths) / (Math.pow(1 + monthlyRate, tenureInMonths) - 1));
        return emi;
    }

    /**
     * Builds an amortization table for an EMI supplied by the caller and returns it under the keys
     * "monthly" and "yearly". Only the month and year of startingMonth are used, to label rows.
     * Monthly serials run from 1 to the instalment count. Balances are not clamped, so an EMI that
     * does not match the rate and count leaves a nonzero or negative final balance.
     */
    public static HashMap<String, ArrayList<ScheduleRow>> buildSchedule(double principal, double installments, double interestRate, double emi, long startingMonth) {
        HashMap<String, ArrayList<ScheduleRow>> map = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startingMonth);

        ArrayList<ScheduleRow> monthlyData = new ArrayList<>();
        ArrayList<ScheduleRow> yearlyData = new ArrayList<>();

        double monthlyRate = interestRate / 1200, interest;
        double yearlyPrinciple = 0;
        double yearlyInterest = 0;
        double payment;
        // Calendar.MONTH is zero-based, so month also serves as the index into
        // FinancialCalculatorApplication.MONTHS for the row label.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // installments is the number of monthly instalments here; 0 or less leaves both lists
        // empty. Each pass charges interest on the current balance, and the rest of the EMI
        // reduces it. Example: balance 100000, r = 0.01 and EMI 8884.88 give interest 1000,
        // principal 7884.88 and a new balance of 92115.12.
        for (int i = 1; i <= installments; i++) {

            interest = principal * monthlyRate;
            payment = emi - interest;
            principal = principal - payment;

            // The counter runs one past December before the label is built, so the rollover
            // happens here. Example: starting in November, the rows are labelled November, then
            // December; month then reaches 12, becomes 0, and the year goes up by one for January.
            if (month >= 12) {
                year++;
                month = 0;
            }

            ScheduleRow row = new ScheduleRow();
            row.iSerial = i;
            row.iYearMonth = FinancialCalculatorApplication.MONTHS[month] + " " + year;
            // Each figure is rounded on its own with Math.round. The rounded principal and
            // interest of a row therefore need not add up to the rounded EMI. Yearly totals are
            // rounded from unrounded sums, so they can differ by a unit from the sum of their
            // monthly rows.
            row.principalPart = Math.round(payment);
            row.iInterest = Math.round(interest);
            // balance holds the balance left after this instalment, rounded to a whole number.
            row.balance = Math.round(principal);

            monthlyData.add(row);

            yearlyInterest += interest;
            yearlyPrinciple += payment;
            // add a row to the yearly data set
            if (month == 11 || i == installments) {
                row = new ScheduleRow();
                row.iSerial = year;
                row.iYearMonth = String.valueOf(year);
                row.principalPart = Math.round(yearlyPrinciple);
                row.iInterest = Math.round(yearlyInterest);
                row.balance = Math.round(principal);

                yearlyData.add(row);

                // Resetting both sums makes each yearly row cover only its own calendar year. The
                // first and last years can be partial: starting in October with 3 instalments
                // gives one yearly row for October to December, with serial and label both set to
                // that year.
                yearlyInterest = yearlyPrinciple = 0;
            }
            month++;
        }
        map.put("monthly", monthlyData);
        map.put("yearly", yearlyData);
        return map;
    }

    /**
     * Same table as buildSchedule, with two differences: monthly serials start at 0, and the first
     * instalment carries no interest, so the whole EMI comes off the principal. Example: 100000
     * with an EMI of 8884.88 at r = 0.01 gives row 0 with interest 0 and a balance of 91115.12.
     * Row 1 then has interest 911.15 and principal 7973.73.
     */
    public static HashMap<String, ArrayList<ScheduleRow>> buildDeferredSchedule(double principal, double installments, double interestRate, double emi, long startingMonth) {

        HashMap<String, ArrayList<ScheduleRow>> map = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startingMonth);
        ArrayList<ScheduleRow> monthlyData = new ArrayList<>();
        ArrayList<ScheduleRow> yearlyData = new ArrayList<>();

        double monthlyRate = interestRate / 1200, interest;
        double yearlyPrinciple = 0;
        double yearlyInterest = 0;
        double payment;
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // With a whole count n, the loop runs n times with i from 0 to n − 1, which is why the
        // final yearly row is triggered at installments − 1.
        for (int i = 0; i < installments; i++) {

            // the first instalment goes fully to the principal
            if (i != 0) {
                interest = principal * monthlyRate;
                payment = emi - interest;
            } else {
                interest = 0;
                payment = emi;
            }
            principal = principal - payment;

            if (month >= 12) {
                year++;
                month = 0;
            }

            ScheduleRow row = new ScheduleRow();
            row.iSerial = i;
            row.iYearMonth = FinancialCalculatorApplication.MONTHS[month] + " " + year;
            row.principalPart = Math.round(payment);
            row.iInterest = Math.round(interest);
            row.balance = Math.round(principal);


            monthlyData.add(row);

            yearlyInterest += interest;
            yearlyPrinciple += payment;
            // add a row to the yearly data set
            if (month == 11 || i == installments - 1) {
                row = new ScheduleRow();
                row.iSerial = year;
                row.iYearMonth = String.valueOf(year);
                row.principalPart = Math.round(yearlyPrinciple);
                row.iInterest = Math.round(yearlyInterest);
                row.balance = Math.round(principal);

                yearlyData.add(row);

                yearlyInterest = yearlyPrinciple = 0;
            }
            month++;
        }

        map.put("monthly", monthlyData);
        map.put("yearly", yearlyData);
        return map;
    }

    /**
     * Writes the symbol to the static cache and to the store under ConfigKeys.currencyUnicode, so
     * later getCurrencySymbol calls return it without reading the store.
     */
    public static void setCurrencySymbol(String currencySymbol, final KeyValueDatabase db) {
        EmiUtils.currencySymbol = currencySymbol;
        db.putValue(ConfigKeys.currencyUnicode, currencySymbol);
    }
    
    /**
     * Keeps the flag as the text "true" or "false", in the cache and in the store under
     * ConfigKeys.isShowExperienceContainer; getDecimalFlag returns that same text.
     */
    public static void setDecimalFlag(boolean decimalFlag, final KeyValueDatabase db) {
        EmiUtils.decimalFlag = String.valueOf(decimalFlag);
        db.putValue(ConfigKeys.isShowExperienceContainer, String.valueOf(decimalFlag));
    }

    public static String getCurrencySymbol(KeyValueDatabase db) {
        if (currencySymbol == null) {
            currencySymbol = db.getValue(ConfigKeys.currencyUnicode);
            return currencySymbol = currencySymbol == null ? "\u20B9" : currencySymbol;
        }

        return currencySymbol;
    }
    
    /**
     * Unlike getCurrencySymbol, this has no fallback. With nothing stored the result is null, the
     * cache stays null, and each later call reads the store again. After setDecimalFlag the result
     * is "true" or "false".
     */
    public static String getDecimalFlag(KeyValueDatabase db) {
        if (decimalFlag == null) {
            decimalFlag = db.getValue(ConfigKeys.isShowExperienceContainer);
            return decimalFlag;
        }
        
        return decimalFlag;
    }

    public static boolean isRupeeCurrency(KeyValueDatabase db) {
        String currencyValue = getCurrencySymbol(db);
        if (!TextUtils.isEmpty(currencyValue) && (currencyValue.equalsIgnoreCase("\u20b9") || currencyValue.equalsIgnoreCase("\u20a8") || currencyValue.equalsIgnoreCase("\u09f3")))
            return true;
        return false;
    }

    /**
     * Computes the EMI exactly as calculateEmi does, then walks the balance month by month and
     * returns the principal part of the final instalment. Example: 100000 at 12% over 1 year
     * leaves about 8796.91 before month 12, so the result is 8884.88 − 87.97 ≈ 8796.91. The return
     * inside the loop needs i to equal tenureInMonths exactly. A tenure of 0, or one whose months
     * are not whole (1.3 years gives 15.6 months), ends the loop and returns 0.
     */
    public static double calculateAdvanceEmi(Double principal, Double annualInterestRate, Double tenureInYears) {
        Double monthlyRate = annualInterestRate / 1200;
        Double tenureInMonths = tenureInYears * 12;

        double emi = principal * monthlyRate * (Math.pow(1 + monthlyRate, tenureInMonths) / (Math.pow(1 + monthlyRate, tenureInMonths) - 1));

        for (int i = 1; i <= tenureInMonths; i++) {

            double principalPart = emi - principal * monthlyRate;
            principal = principal - principalPart;


            if (i == tenureInMonths)
                return principalPart;
        }

        return 0;
    }


    /**
     * Stores the flag true with the current time, so shouldShowRatePrompt returns true again once
     * more than 4 days have passed.
     */
    public static void snoozeRatePrompt(final KeyValueDatabase db) {
        rateState = new JSONObject();

        try {
            rateState.put("time", Calendar.getInstance().getTimeInMillis()); // get current time
            rateState.put("isRateThisAppFlag", true);

            db.putValue(ConfigKeys.lastTimeRateDisplayed, rateState.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag false; shouldShowRatePrompt then returns false for as long as this state is
     * kept, whatever the time.
     */
    public static void disableRatePrompt(final KeyValueDatabase db) {
        rateState = new JSONObject();

        try {
            rateState.put("time", Calendar.getInstance().getTimeInMillis()); // get current time
            rateState.put("isRateThisAppFlag", false);

            db.putValue(ConfigKeys.lastTimeRateDisplayed, rateState.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached state if there is one, else parses the stored JSON. With nothing stored the
     * answer is false, so the prompt appears only after snoozeRatePrompt has written a state. A
     * state whose flag is true counts as due when more than 4 days (345,600,000 ms) separate its
     * time from now. Malformed JSON or a missing key gives false.
     */
    public static boolean shouldShowRatePrompt(final KeyValueDatabase db) {
        if (rateState == null) {
            String data = db.getValue(ConfigKeys.lastTimeRateDisplayed);
            if (data == null)
                return false;

            else {
                try {
                    // The parsed object is cached before its keys are read. A state lacking a key
                    // is therefore kept, and later calls take the cached branch, which also gives
                    // false.
                    rateState = new JSONObject(data);

                    if (rateState.getBoolean("isRateThisAppFlag")) {
                        long time = rateState.getLong("time");
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // 4 * 24 * 3600 is computed as an int (345600), and the long literal 1000l
                        // widens the final product to a long.
                        return (currentTime - time) > (4 * 24 * 3600 * 1000l); //4 days after
                    } else
                        return false;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

        } else {
            try {

                if (rateState.getBoolean("isRateThisAppFlag")) {
                    long time = rateState.getLong("time");
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    return (currentTime - time) > (4 * 24 * 3600 * 1000l); //4 days after
                } else
                    return false;

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Shows the dialog only when shouldShowRatePrompt allows it. context must be a
     * BaseCalculatorActivity, since every button casts it to one. The casts run on click, so a
     * wrong type fails then rather than here.
     */
    public static void showRateDialog(final KeyValueDatabase db, final Context context) {

        if (EmiUtils.shouldShowRatePrompt(db)) {

            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle(context.getString(R.string.menu_rate_this_app));
            alertDialog.setMessage(context.getString(R.string.rate_this_appp_dialog_message));

            // Back presses and outside touches are blocked, so the dialog ends only through a
            // button. Every button writes a new state: rate now and no thanks disable the prompt,
            // and later snoozes it for 4 days.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.rate_now), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    EmiUtils.disableRatePrompt(db);
                    ((BaseCalculatorActivity) context).rateApp();
                    ((BaseCalculatorActivity) context).trackContentSelect("dialog_rate_now_click");
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.later), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    EmiUtils.snoozeRatePrompt(db);
                    ((BaseCalculatorActivity) context).trackContentSelect("dialog_rate_later_click");

                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    EmiUtils.disableRatePrompt(db);
                    ((BaseCalculatorActivity) context).trackContentSelect("dialog_rate_never_click");
                }
            });


            alertDialog.show();
        }
    }

    /**
     * Decodes the five JSON list fields of loanDetails. It passes them, with timestamp,
     * loanAmount, tenureMonths and interestRate, to the schedule calculator.
     */
    public ArrayList<LoanCalculationState> createScheduleRows(LoanDetails loanDetails) {
        double loanAmount = loanDetails.getPrincipal();
        double tenureMonths = loanDetails.getTenureMonths();
        double interestRate = loanDetails.getInterestRate();

        long timestamp = loanDetails.getTimestamp();
        String feesChargesJson = loanDetails.getFeesChargesJson();
        ArrayList<FeesCharges> feesCharges = null;

        // A null JSON field leaves its list null, and that null goes to the calculator as it is. A
        // non-null field is decoded by a new Gson with a TypeToken, so the elements get the right
        // class. The same pattern repeats for each of the five lists.
        if (feesChargesJson != null) {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<FeesCharges>>() {
            }.getType();
            feesCharges = new com.google.gson.Gson().fromJson(feesChargesJson, type);
        }

        String repaymentsJson = loanDetails.getRepaymentsJson();
        ArrayList<Repayment> prepayment = null;

        if (repaymentsJson != null) {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<Repayment>>() {
            }.getType();
            prepayment = new com.google.gson.Gson().fromJson(repaymentsJson, type);
        }

        String interestChangesJson = loanDetails.getInterestChangesJson();
        ArrayList<InterestChange> interestChanges = null;

        if (interestChangesJson != null) {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<InterestChange>>() {
            }.getType();
            interestChanges = new com.google.gson.Gson().fromJson(interestChangesJson, type);
        }

        String interestSaversJson = loanDetails.getInterestSaversJson();
        ArrayList<InterestSaver> interestSavers = null;

        if (interestSaversJson != null) {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<InterestSaver>>() {
            }.getType();
            interestSavers = new com.google.gson.Gson().fromJson(interestSaversJson, type);
        }

        String moratoriumsJson = loanDetails.getMoratoriumsJson();
        ArrayList<Moratorium> moratoriums = null;

        if (moratoriumsJson != null) {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<Moratorium>>() {
            }.getType();
            moratoriums = new com.google.gson.Gson().fromJson(moratoriumsJson, type);
        }

        // tenureMonths is divided by 12.0 before the call, so 24 reaches the calculator as 2.0.
        return ScheduleCalculatorFactory.create().calculateSchedule(timestamp, loanAmount, tenureMonths / 12.0, interestRate, feesCharges, interestChanges, interestSavers, prepayment, moratoriums);
    }

    /**
     * Writes investment results into a copy of the investment chart template and opens an email
     * chooser with the file attached. label is a string resource id used in the title, and
     * frequency, interestRate and compound are written as text. Each LoanEntry becomes one row of
     * end date, interest, EMI and rate. Missing permission, unmounted storage or any failure ends
     * the call without a file, and exceptions are only printed.
     */
    public void exportInvestmentChart(final Context context, int label, ArrayList<LoanEntry> investmentReturn, int reqCode, String frequency, String interestRate, String compound) {
        // Numbers are formatted in the default locale with at most one fraction digit; in an
        // English locale 1234.56 becomes "1,234.6".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);

        // Without write permission the method never exports. It either shows a rationale dialog,
        // whose OK opens this app's settings screen, or asks for the permission with reqCode, and
        // then returns. The caller has to call again, for instance from its permission result for
        // reqCode.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage(R.string.please_provide_external_storage_permission);
                alertDialog.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                        context.startActivity(intent);
                    }
                });
                alertDialog.setNegativeButton(context.getString(R.string.cancel), null);
                alertDialog.create();
                alertDialog.show();

            } else
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, reqCode);
            return;
        }

        // Any state other than MEDIA_MOUNTED, including read-only storage, ends the export
        // silently.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;

        WorkbookSettings ws = new WorkbookSettings();
        ws.setLocale(new Locale("en", "EN"));
        try {
            // A null file from ExcelFiles.createReturnIllustrationFile skips all work, including
            // the share intent.
            File loanFile = ExcelFiles.createReturnIllustrationFile(context);

            if (loanFile != null) {
                File sd = Environment.getExternalStorageDirectory();
                File downloadsFolder = new File(sd.getAbsolutePath() + "/.EMI");

                File sourceTemplate = new File(downloadsFolder + "/investment_return_chart_template.xls");
                //recreate the template files on android 6.0 and above when the template is missing

                if (!sourceTemplate.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ExcelFiles.copyTemplate(context.getApplicationContext());
                    ExcelFiles.copyProTemplate(context.getApplicationContext());
                    ExcelFiles.copyInvestmentTemplate(context.getApplicationContext());
                    ExcelFiles.deleteOldFiles();
                }

                // jxl reads the template, and createWorkbook copies its contents into a writable
                // workbook backed by loanFile; only the first sheet is filled.
                Workbook workbookTemplate = Workbook.getWorkbook(sourceTemplate);
                WritableWorkbook editWorkbook = Workbook.createWorkbook(loanFile, workbookTemplate);
                WritableSheet sheet = editWorkbook.getSheet(0);

                WritableFont cellFont = new WritableFont(WritableFont.TIMES, 10);
                WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
                String labelValue = context.getString(label);
                String chartTitle = labelValue + " " + context.getString(R.string.investment_return_chart);
                // jxl Labels take a zero-based column, then a row. Header cells go to column 1
                // rows 1 and 4, and to column 2 rows 6 to 8. Data rows below start at row 11.
                jxl.write.Label calculatedName = new jxl.write.Label(1, 4, "Calculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid", cellFormat);

                jxl.write.Label labelResult = new jxl.write.Label(1, 1, chartTitle, cellFormat);
                jxl.write.Label investResult = new jxl.write.Label(2, 6, frequency, cellFormat);
                jxl.write.Label downPaymnetResult = new jxl.write.Label(2, 7, interestRate, cellFormat);
                jxl.write.Label termResult = new jxl.write.Label(2, 8, compound, cellFormat);
                sheet.addCell(calculatedName);

                sheet.addCell(labelResult);
                sheet.addCell(investResult);
                sheet.addCell(downPaymnetResult);
                sheet.addCell(termResult);

                for (int i = 0; i < investmentReturn.size(); i++) {
                    LoanEntry request = investmentReturn.get(i);

                    // End dates are written as day-monthname-year with no zero padding, using
                    // MONTHS for the zero-based month, as in "5-" + MONTHS[0] + "-" + year.
                    String endingDateValue = request.getEndDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[request.getEndDate().get(Calendar.MONTH)] + "-" + request.getEndDate().get(Calendar.YEAR);
                    String appreciationValue = String.valueOf(nf.format(request.getInterest()));
                    String totalValue = String.valueOf(nf.format(request.getEmi()));
                    String endingBalanceValue = String.valueOf(nf.format(request.getRate()));

                    jxl.write.Label totalInterest = new jxl.write.Label(1, i + 11, endingDateValue, cellFormat);

                    jxl.write.Label interest = new jxl.write.Label(2, i + 11, nf.format(request.getInterest()), cellFormat);
                    jxl.write.Label amount = new jxl.write.Label(3, i + 11, nf.format(request.getEmi()), cellFormat);
                    jxl.write.Label balance = new jxl.write.Label(4, i + 11, nf.format(request.getRate()), cellFormat);

                    sheet.addCell(totalInterest);
                    sheet.addCell(interest);
                    sheet.addCell(amount);
                    sheet.addCell(balance);
                }

                // The template is closed before the copy is written. The output file gets the new
                // cells on write, and close finishes it.
                workbookTemplate.close();
                editWorkbook.write();
                editWorkbook.close();


                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, labelValue + " " + context.getString(R.string.interest_calculations));
                emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.emi_stat_share_message) + "com.finance.emi.calculate.paid");
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + loanFile.getAbsolutePath()));
                context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)));
            }

        } catch (Exception e) {
            // Errors from file creation, jxl reading or writing, and the share intent all end up
            // here and are only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Writes a full repayment schedule into a copy of template_pro.xls. It fills a summary block
     * from totals and ranges over all rows, then one row per LoanCalculationState, and finally
     * opens an email chooser with the file. Permission, storage and failure handling match
     * exportInvestmentChart, and loanAmount and downPayment are written as given.
     */
    public void exportLoanSchedule(final Context context, ArrayList<LoanCalculationState> requestList, int reqCode, double loanAmount, double downPayment) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage(R.string.please_provide_external_storage_permission);
                alertDialog.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                        context.startActivity(intent);
                    }
                });
                alertDialog.setNegativeButton(context.getString(R.string.cancel), null);
                alertDialog.create();
                alertDialog.show();

            } else
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, reqCode);
            return;
        }

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;

        WorkbookSettings ws = new WorkbookSettings();
        ws.setLocale(new Locale("en", "EN"));
        try {
            File loanFile = ExcelFiles.createEmiFile(context);

            if (loanFile != null) {
                File sd = Environment.getExternalStorageDirectory();
                File downloadsFolder = new File(sd.getAbsolutePath() + "/.EMI");

                File sourceTemplate = new File(downloadsFolder + "/template_pro.xls");

                //recreate the template files on android 6.0 and above when the template is missing
                if (!sourceTemplate.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ExcelFiles.copyTemplate(context.getApplicationContext());
                    ExcelFiles.copyProTemplate(context.getApplicationContext());
                    ExcelFiles.deleteOldFiles();
                }

                Workbook workbookTemplate = Workbook.getWorkbook(sourceTemplate);
                WritableWorkbook editWorkbook = Workbook.createWorkbook(loanFile, workbookTemplate);
                WritableSheet sheet = editWorkbook.getSheet(0);

                // Go by the contents, not the names: totalPayment sums principal parts,
                // prepaymentAmount sums interest parts, monthlyRate sums fees and charges, and
                // balloonPayment sums balloon amounts. The two Start/End pairs hold the lowest and
                // highest interest rate and EMI seen.
                double totalPayment = 0;
                double prepaymentAmount = 0;
                double monthlyRate = 0;
                double balloonPayment = 0;

                double interestRateStart = 0;
                double interestRateEnd = 0;
                double totalInterestStart = 0;

                double totalInterestEnd = 0;

                for (LoanCalculationState request : requestList) {

                    totalPayment += request.getPrincipalPart();
                    prepaymentAmount += request.getInterestPart();
                    monthlyRate += request.getFeesCharges();
                    balloonPayment += request.getBalloonAmount();

                    double rateStart = request.getInterestRate();        //interest rate
                    double totalInterestLimit = request.getEmi();

                    // 0 marks a bound as unset, so the first row sets all four bounds and any
                    // later value replaces a 0. A zero rate or EMI is kept only when no later row
                    // has a nonzero one. An empty list leaves every total and bound at 0.
                    if (rateStart < interestRateStart || interestRateStart == 0)
                        interestRateStart = rateStart;

                    if (rateStart > interestRateEnd || interestRateEnd == 0)
                        interestRateEnd = rateStart;

                    if (totalInterestLimit < totalInterestStart || totalInterestStart == 0)
                        totalInterestStart = totalInterestLimit;

                    if (totalInterestLimit > totalInterestEnd || totalInterestEnd == 0)
                        totalInterestEnd = totalInterestLimit;


                }
                //calculate net amount
                double endingBalance = totalPayment + prepaymentAmount + monthlyRate + balloonPayment;

                //interest rate range
                String interestRate;
                // A single rate prints alone. Otherwise the range is plain double text, so rates
                // 8.5 and 9.0 give "8.5 - 9.0" without number formatting.
                if (interestRateEnd == interestRateStart)
                    interestRate = String.valueOf(interestRateEnd);
                else
                    interestRate = String.valueOf(interestRateStart + " - " + interestRateEnd);

                String totalInterestString;
                // EMI bounds go through nf, so EMIs 8884.88 and 9100 read "8,884.9 - 9,100" in an
                // English locale.
                if (totalInterestStart == totalInterestEnd)
                    totalInterestString = String.valueOf(nf.format(totalInterestStart));
                else
                    totalInterestString = String.valueOf(nf.format(totalInterestStart) + " - " + nf.format(totalInterestEnd));

                WritableFont cellFont = new WritableFont(WritableFont.TIMES, 10);
                WritableCellFormat cellFormat = new WritableCellFormat(cellFont);


                // Summary layout: column 2 rows 6 to 9 hold loan amount, rate range, down payment
                // and balloon total. Column 5 rows 6 to 9 hold EMI range, interest total, fees
                // total, and the sum of the principal, interest, fees and balloon totals.
                jxl.write.Label calculatedName = new jxl.write.Label(1, 4, "Calculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid", cellFormat);
                jxl.write.Label principalResult = new jxl.write.Label(2, 6, nf.format(loanAmount), cellFormat);
                jxl.write.Label interstResult = new jxl.write.Label(2, 7, interestRate, cellFormat);
                jxl.write.Label monthlyEMIResult = new jxl.write.Label(2, 8, nf.format(downPayment), cellFormat);
                jxl.write.Label monthlyCharges = new jxl.write.Label(2, 9, nf.format(balloonPayment), cellFormat);
                jxl.write.Label tenureResult = new jxl.write.Label(5, 6, totalInterestString, cellFormat);
                jxl.write.Label preclosureResult = new jxl.write.Label(5, 7, nf.format(prepaymentAmount), cellFormat);
                jxl.write.Label amortizationResult = new jxl.write.Label(5, 8, nf.format(monthlyRate), cellFormat);
                jxl.write.Label futureResult = new jxl.write.Label(5, 9, nf.format(endingBalance), cellFormat);

                sheet.addCell(calculatedName);

                sheet.addCell(principalResult);
                sheet.addCell(interstResult);
                sheet.addCell(monthlyEMIResult);
                sheet.addCell(monthlyCharges);
                sheet.addCell(tenureResult);
                sheet.addCell(preclosureResult);
                sheet.addCell(amortizationResult);
                sheet.addCell(futureResult);
                // Each state fills row i + 12, columns 1 to 9: month label, EMI, principal,
                // interest, balloon, rate, fees, interest saver balance and closing balance.
                for (int i = 0; i < requestList.size(); i++) {
                    LoanCalculationState request = requestList.get(i);

                    jxl.write.Label prepaid = new jxl.write.Label(1, i + 12, request.getMonthLabel(), cellFormat);

                    jxl.write.Label totalinterest = new jxl.write.Label(2, i + 12, nf.format(request.getEmi()), cellFormat);
                    jxl.write.Label totalpayment = new jxl.write.Label(3, i + 12, nf.format(request.getPrincipalPart()), cellFormat);
                    jxl.write.Label prepayment = new jxl.write.Label(4, i + 12, nf.format(request.getInterestPart()), cellFormat);
                    jxl.write.Label balloonpayment = new jxl.write.Label(5, i + 12, nf.format(request.getBalloonAmount()), cellFormat);

                    jxl.write.Label interestrate = new jxl.write.Label(6, i + 12, nf.format(request.getInterestRate()), cellFormat);
                    jxl.write.Label monthlyrate = new jxl.write.Label(7, i + 12, nf.format(request.getFeesCharges()), cellFormat);
                    jxl.write.Label outstandingbalance = new jxl.write.Label(8, i + 12, nf.format(request.getInterestSaverBalance()), cellFormat);
                    jxl.write.Label feescharges = new jxl.write.Label(9, i + 12, nf.format(request.getClosingBalance()), cellFormat);

                    sheet.addCell(prepaid);

                    sheet.addCell(totalinterest);
                    sheet.addCell(totalpayment);
                    sheet.addCell(prepayment);
                    sheet.addCell(balloonpayment);
                    sheet.addCell(interestrate);
                    sheet.addCell(monthlyrate);
                    sheet.addCell(outstandingbalance);
                    sheet.addCell(feescharges);
                }

                workbookTemplate.close();
                editWorkbook.write();
                editWorkbook.close();

                // Shares the file the same way as the investment export, with the repayment
                // schedule as the subject.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.loan_replayment_schedule));
                emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.emi_stat_share_message) + "com.finance.emi.calculate.paid");
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + loanFile.getAbsolutePath()));
                context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)));
            }

        } catch (Exception e) {
            // As in the investment export, any failure is only printed.
            e.printStackTrace();
        }
    }


}

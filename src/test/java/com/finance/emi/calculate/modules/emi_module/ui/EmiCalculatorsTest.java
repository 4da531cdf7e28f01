/*
 * End-to-end checks of the basic loan screens reached from home: the EMI calculator, EMI in
 * advance or arrears, loan comparison and home loan eligibility, plus the launcher shortcuts. Each
 * test types into the fields with AppDriver, taps, and reads the formatted text back. Zone and
 * locale are pinned around each test so figures format as "8,791.6". Share and export are followed
 * through the started chooser to the mail intent and, for the schedule, to the workbook file it
 * attaches, while validation messages are read from the app's error toast.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import static com.finance.emi.calculate.AppDriver.follow;
import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.modules.DepositScreens.column;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class EmiCalculatorsTest {
    @Before
    public void pin() {
        // Pinning happens before any activity opens, so every formatted figure and date comes out
        // the same; restore puts the saved defaults back afterwards.
        DepositScreens.pin();
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    /**
     * Fills principal, rate and tenure in that order. The tenure is in years unless the screen has
     * been switched to months.
     */
    private static void loan(Activity a, String principal, String rate, String tenure) {
        type(a, R.id.principal, principal);
        type(a, R.id.interest, rate);
        type(a, R.id.loan_tenure, tenure);
    }

    private static Intent chosen(Activity from) {
        // Share goes through a chooser, and the intent the user would pick is its EXTRA_INTENT.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void emiCalculatorShowsResultsSharesAndResets() {
        Activity emi = openFromHome(home(), R.string.emi_calculator);
        loan(emi, "100000", "10", "1");
        tap(emi, R.id.calculate);
        // Reducing-balance EMI with r = 10 / 1200 per month and n = 12 gives 100,000 × r ×
        // (1+r)^12 / ((1+r)^12 − 1) ≈ 8,791.6. Twelve of these total 105,499.1, of which 5,499.1
        // is interest.
        assertTrue(text(emi, R.id.emi).startsWith("8,791.6 "));
        assertTrue(text(emi, R.id.tip).startsWith("5,499.1 "));
        assertTrue(text(emi, R.id.tp).startsWith("105,499.1 "));
        // 5,499.1 / 105,499.1 is about 5.2% and 100,000 / 105,499.1 about 94.8%, shown rounded as
        // 5 and 95.
        assertEquals("5", text(emi, R.id.interest_percentage));
        assertEquals("95", text(emi, R.id.principal_percentage));

        tap(emi, R.id.share);
        String body = chosen(emi).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Loan Term: 1.0 year") && body.contains("Monthly Payment(EMI): 8,791.6 "));

        // Reset empties inputs and results, and a share with nothing calculated then starts no
        // activity.
        tap(emi, R.id.reset);
        assertEquals("", text(emi, R.id.emi));
        assertEquals("", text(emi, R.id.principal));
        tap(emi, R.id.share);
        assertNull(shadowOf(emi).getNextStartedActivity());
    }

    @Test
    public void statisticsListTheScheduleAndExportItByEmailAfterTheGrant() throws Exception {
        // Storage is mounted but the permission is not granted yet, so the export has to ask for
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity emi = openFromHome(home(), R.string.emi_calculator);
        loan(emi, "100000", "10", "1");
        tap(emi, R.id.statistic);
        EMIStatisticsActivity stats = follow(emi);
        // In the first month 100,000 × 10 / 1200 ≈ 833 goes to interest and the rest of the
        // 8,791.6, about 7,958, repays principal, leaving 92,042. The twelfth row's balance is 0.
        assertEquals("1", column(stats, R.id.reshedulePayment, R.id.modeDate).get(0));
        assertEquals("7,958", column(stats, R.id.reshedulePayment, R.id.interestAmount).get(0));
        assertEquals("833", column(stats, R.id.reshedulePayment, R.id.interestCapitalized).get(0));
        assertEquals("92,042", column(stats, R.id.reshedulePayment, R.id.balance).get(0));
        assertEquals("0", column(stats, R.id.reshedulePayment, R.id.balance).get(11));

        tap(stats, R.id.yearly);
        assertEquals("yr", text(stats, R.id.modeText));
        // The yearly view labels its first row with the current year, so the schedule starts in
        // the year the test runs.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), column(stats, R.id.reshedulePayment, R.id.modeDate).get(0));
        List<String> years = column(stats, R.id.reshedulePayment, R.id.balance);
        assertEquals("0", years.get(years.size() - 1));

        tap(stats, R.id.shareRepaymentStats);
        // The first share tap only requests the storage permission, under request code 5864.
        assertEquals(5864, shadowOf(stats).getLastRequestedPermission().requestCode);
        // Anything started before the grant is dropped, so chosen reads the chooser that follows
        // the grant.
        shadowOf(stats).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand with the same code, as the system would
        // deliver it after the user's grant.
        stats.onRequestPermissionsResult(5864, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent mail = chosen(stats);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(stats.getString(R.string.loan_replayment_schedule), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        File file = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        // C7 holds the principal and F9 the total paid, rounded to 105,499. Rows 12 to 23 are the
        // twelve months: month 1 in B12 with 7,958 in D12, and a final balance of 0 in F23.
        assertEquals("100000", sheet.getCell("C7").getContents());
        assertEquals("105499", sheet.getCell("F9").getContents());
        assertEquals("1", sheet.getCell("B12").getContents());
        assertEquals("7958", sheet.getCell("D12").getContents());
        assertEquals("0", sheet.getCell("F23").getContents());
        book.close();
    }

    @Test
    public void emiInAdvanceIsLowerAndItsScheduleStartsWithoutInterest() {
        Activity advance = openFromHome(home(), R.string.menu_emi_in_advance_arrears);
        loan(advance, "100000", "10", "1");
        // The fee is added to the total but not to the EMI: 105,499.1 + 500 = 105,999.1.
        type(advance, R.id.feesNcharges, "500");
        tap(advance, R.id.calculate);
        assertTrue(text(advance, R.id.emi).startsWith("8,791.6 "));
        assertTrue(text(advance, R.id.tp).startsWith("105,999.1 "));

        // In advance each instalment is discounted by one month: 8,791.6 / (1 + 10/1200) ≈
        // 8,718.9. Twelve of them make 104,627.2; adding the 500 fee gives 105,127.2, and the
        // interest is 104,627.2 − 100,000 = 4,627.2.
        tap(advance, R.id.emiInAdvance);
        tap(advance, R.id.calculate);
        assertTrue(text(advance, R.id.emi).startsWith("8,718.9 "));
        assertTrue(text(advance, R.id.tp).startsWith("105,127.2 "));
        assertTrue(text(advance, R.id.tip).startsWith("4,627.2 "));

        tap(advance, R.id.statistic);
        Activity stats = follow(advance);
        // The first payment falls at month 0 on the full principal, so it carries no interest. The
        // next month's interest is (100,000 − 8,718.9) × 10/1200 ≈ 761.
        assertEquals("0", column(stats, R.id.reshedulePayment, R.id.modeDate).get(0));
        assertEquals("8,719", column(stats, R.id.reshedulePayment, R.id.interestAmount).get(0));
        assertEquals("0", column(stats, R.id.reshedulePayment, R.id.interestCapitalized).get(0));
        assertEquals("761", column(stats, R.id.reshedulePayment, R.id.interestCapitalized).get(1));
        assertEquals("0", column(stats, R.id.reshedulePayment, R.id.balance).get(11));
    }

    @Test
    public void compareLoansShowsBothLoans() {
        Activity compare = openFromHome(home(), R.string.menu_compare_loan);
        type(compare, R.id.principal_loan_1, "500000");
        type(compare, R.id.interest_loan_1, "9");
        type(compare, R.id.loan_tenure_loan1, "5");
        type(compare, R.id.principal_loan_2, "500000");
        type(compare, R.id.interest_loan_2, "10");
        type(compare, R.id.loan_tenure_loan2, "4");
        tap(compare, R.id.compare);
        // Loan 1, 500,000 at 9% over 60 months, has an EMI of 10,379.2, a total of about 622,750.7
        // and interest of 122,750.7. Loan 2, at 10% over 48 months, totals 48 × 12,681.3 ≈
        // 608,702, so its interest is 108,702.
        assertTrue(text(compare, R.id.emi_loan_1).startsWith("10,379.2 "));
        assertTrue(text(compare, R.id.tp_loan_1).startsWith("622,750.7 "));
        assertTrue(text(compare, R.id.tip_loan_1).startsWith("122,750.7 "));
        assertTrue(text(compare, R.id.emi_loan_2).startsWith("12,681.3 "));
        assertTrue(text(compare, R.id.tip_loan_2).startsWith("108,702 "));
    }

    @Test
    public void homeLoanEligibilityScalesTheAffordableEmi() {
        Activity eligibility = openFromHome(home(), R.string.menu_home_loan_eligibility);
        loan(eligibility, "30000", "10", "20");
        type(eligibility, R.id.otherEMIsum, "4000");
        tap(eligibility, R.id.calculate);
        // The eligible amount is the present value of 240 monthly payments of 12,500 at 10/1200 a
        // month: 12,500 × (1 − (1 + 10/1200)^−240) / (10/1200) ≈ 1,295,307.7.
        assertTrue(text(eligibility, R.id.loanAmountEligible).startsWith("1,295,307.7 "));
        assertTrue(text(eligibility, R.id.emi).startsWith("12,500 "));
    }

    @Test
    public void calculatorsRejectEmptyAndOutOfRangeFields() {
        Activity emi = openFromHome(home(), R.string.emi_calculator);
        // With every field empty, calculate only shows the mandatory-fields toast.
        tap(emi, R.id.calculate);
        assertEquals(emi.getString(R.string.please_enter_mandatory_fields), toast());
        // a lone "." is asked for like an empty field, on calculate and on statistics
        loan(emi, "100000", ".", ".");
        tap(emi, R.id.statistic);
        assertEquals(emi.getString(R.string.please_enter_mandatory_fields), toast());
        assertNull(shadowOf(emi).getNextStartedActivity());
        // A rate of 0 and a tenure of 31 years are both out of range. The toast names the rate,
        // and both fields are emptied.
        loan(emi, "100000", "0", "31");
        tap(emi, R.id.calculate);
        assertEquals(emi.getString(R.string.please_enter_interest_rate_greater_than_0), toast());
        assertEquals("", text(emi, R.id.loan_tenure));
        assertEquals("", text(emi, R.id.interest));
        // month mode: 360 months is the upper bound
        tap(emi, R.id.modeYearMonthContainer);
        loan(emi, "100000", "10", "361");
        tap(emi, R.id.calculate);
        assertEquals(emi.getString(R.string.please_enter_tenure_upto_30_yrs), toast());
        loan(emi, "100000", "10", "360");
        tap(emi, R.id.calculate);
        // 360 months at 10% gives about 877.6 a month, so the bound itself is accepted.
        assertTrue(text(emi, R.id.emi).startsWith("877.6 "));

        Activity advance = openFromHome(home(), R.string.menu_emi_in_advance_arrears);
        // The advance screen applies the same rate check, treats "." as empty, and its statistics
        // button then opens nothing.
        loan(advance, "100000", "0", "1");
        tap(advance, R.id.calculate);
        assertEquals(advance.getString(R.string.please_enter_interest_rate_greater_than_0), toast());
        loan(advance, "100000", ".", "1");
        tap(advance, R.id.statistic);
        assertEquals(advance.getString(R.string.please_enter_mandatory_fields), toast());
        assertNull(shadowOf(advance).getNextStartedActivity());
        // fees of a lone "." count as no fees
        loan(advance, "100000", "10", "1");
        type(advance, R.id.feesNcharges, ".");
        tap(advance, R.id.calculate);
        // The total equals the no-fee figure, 105,499.1, rather than the 105,999.1 that a 500 fee
        // gave above.
        assertTrue(text(advance, R.id.tp).startsWith("105,499.1 "));

        Activity compare = openFromHome(home(), R.string.menu_compare_loan);
        type(compare, R.id.principal_loan_1, "1000");
        type(compare, R.id.interest_loan_1, "9");
        type(compare, R.id.loan_tenure_loan1, "5");
        type(compare, R.id.principal_loan_2, "1000");
        // Loan 2's rate of 51 is above 50, so the toast names that loan and loan 1 gets no result
        // either.
        type(compare, R.id.interest_loan_2, "51");
        type(compare, R.id.loan_tenure_loan2, "4");
        tap(compare, R.id.compare);
        assertEquals("Please enter interest rate upto 50 for loan2", toast());
        assertEquals("", text(compare, R.id.emi_loan_1));
        type(compare, R.id.interest_loan_2, "10");
        // Once both rates are valid, a lone "." as loan 1's principal is treated as empty.
        type(compare, R.id.principal_loan_1, ".");
        tap(compare, R.id.compare);
        assertEquals(compare.getString(R.string.please_enter_mandatory_fields), toast());

        Activity eligibility = openFromHome(home(), R.string.menu_home_loan_eligibility);
        loan(eligibility, "30000", ".", "20");
        tap(eligibility, R.id.calculate);
        assertEquals(eligibility.getString(R.string.please_enter_mandatory_fields), toast());
    }

    @Test
    public void eligibilityNeedsEnoughIncomeAndRoomForANewEmi() {
        Activity eligibility = openFromHome(home(), R.string.menu_home_loan_eligibility);
        // An income of 7,999 is below the 8,000 that the message names.
        loan(eligibility, "7999", "10", "20");
        tap(eligibility, R.id.calculate);
        assertEquals(eligibility.getString(R.string.monthly_income_should_be_greater_thane_8000), toast());

        loan(eligibility, "10000", "10", "20");
        // Other EMIs of 5,000 against an income of 10,000 are refused, and no eligible amount is
        // shown.
        type(eligibility, R.id.otherEMIsum, "5000");
        tap(eligibility, R.id.calculate);
        // The main looper runs one second of posted work before the toast is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(eligibility.getString(R.string.not_enough_saving_for_loan), toast());
        assertEquals("", text(eligibility, R.id.loanAmountEligible));
    }

    @Test
    public void launcherShortcutsOpenTheProScreensThroughTheCalculator() throws Exception {
        List<Class<?>> opened = new ArrayList<>();
        // Every intent tag in the shortcuts XML is replayed in file order: its android:action is
        // read, the calculator is started with it, and the screen it forwards to is recorded.
        XmlResourceParser shortcuts = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.shortcuts);
        for (int event = shortcuts.next(); event != XmlResourceParser.END_DOCUMENT; event = shortcuts.next()) {
            if (event == XmlResourceParser.START_TAG && shortcuts.getName().equals("intent")) {
                String action = shortcuts.getAttributeValue("http://schemas.android.com/apk/res/android", "action");
                Activity calculator = AppDriver.start(EMICalculatorActivity.class,
                        new Intent(action).setClass(RuntimeEnvironment.getApplication(), EMICalculatorActivity.class));
                // follow returns the next activity the calculator started, so each action must
                // lead straight to one screen.
                opened.add(follow(calculator).getClass());
            }
        }
        // In file order, the three shortcuts land on the pro calculator, the new pro loan profile
        // and the pro profile list.
        assertEquals(Arrays.asList(EMICalculatorProActivity.class, CreateLoanProfileProActivity.class,
                LoanProfilesProListActivity.class), opened);
    }
}

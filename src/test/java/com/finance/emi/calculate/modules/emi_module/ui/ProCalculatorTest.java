/*
 * Exercises the pro EMI calculator and the bottom sheets that feed it: extra repayments, fees,
 * rate changes, an interest saver account and a moratorium. Values are saved in a sheet first;
 * then principal, rate and tenure are entered, calculate runs, and the combined result is read
 * from the main screen. Saved sheet values stay with the activity, so a reopened sheet shows them
 * and the next calculation still uses them. Zone and locale are pinned for each test, and the last
 * test changes the locale again, relying on tearDown to restore the defaults saved by pin.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import static com.finance.emi.calculate.AppDriver.follow;
import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.idle;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.AppDriver.views;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProCalculatorTest {

    private Activity pro;

    @Before
    public void setUp() {
        DepositScreens.pin();
        // Every test starts on a freshly opened pro calculator, after the defaults are pinned.
        pro = openFromHome(home(), R.string.emi_calculator_pro);
    }

    @After
    public void tearDown() {
        DepositScreens.unpin();
    }

    /** Taps a card and returns the bottom sheet it opens. */
    static Dialog sheet(Activity activity, int cardId) {
        tap(activity, cardId);
        // The latest dialog is taken to be the sheet the tap opened, so a sheet must be read
        // before any other dialog opens.
        return ShadowDialog.getLatestDialog();
    }

    /** Adds a one-time row to the sheet and fills it. */
    static void oneTime(Dialog sheet, String value, String month) {
        // Each addNew tap appends a row, so the last child of addNewContainer is the new one.
        sheet.findViewById(R.id.addNew).performClick();
        ViewGroup rows = sheet.findViewById(R.id.addNewContainer);
        View row = rows.getChildAt(rows.getChildCount() - 1);
        ((TextView) row.findViewById(R.id.oneTimeValue)).setText(value);
        ((TextView) row.findViewById(R.id.oneTimeMonth)).setText(month);
    }

    static void save(Dialog sheet) {
        // On valid rows save closes the sheet, and on a bad row the sheet stays open; the tests
        // tell the two apart through isShowing.
        sheet.findViewById(R.id.save).performClick();
        idle();
    }

    private static String shown(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private void calculate(String principal, String rate, String tenure) {
        type(pro, R.id.principal, principal);
        type(pro, R.id.interest, rate);
        type(pro, R.id.loan_tenure, tenure);
        tap(pro, R.id.calculate);
        // The results are produced by posted work, and two seconds of main-looper time lets it
        // finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void extraRepaymentShortensTheLoanAndTheScheduleIsSharedByEmail() {
        Dialog repayments = sheet(pro, R.id.extraRepaymentCard);
        oneTime(repayments, "10000", "6");
        save(repayments);
        assertFalse(repayments.isShowing());

        calculate("100000", "12", "1");
        // 100,000 at 1% a month over 12 months gives an EMI of 8,884.9. The extra 10,000 in month
        // 6 ends the loan one month early, after 11 months.
        assertEquals("8,884.9 ₹", text(pro, R.id.emi));
        assertEquals("106,022 ₹", text(pro, R.id.tp));
        assertEquals("0 Year and 11 Months", text(pro, R.id.loan_term));
        assertEquals("0 Year and 1 Month", text(pro, R.id.loan_term_reduced_by));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(pro, R.id.share);
        // With storage mounted and the permission granted, share starts a chooser straight away,
        // and the attached schedule file is not empty.
        Intent chooser = shadowOf(pro).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        tap(pro, R.id.statistic);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity schedule = follow(pro);
        // Each schedule row has one val_1 view, so counting these views counts the rows: 11,
        // matching the shortened term.
        int rows = 0;
        for (View view : views(schedule.findViewById(R.id.reschedulePaymentRecyclerView))) {
            rows += view.getId() == R.id.val_1 ? 1 : 0;
        }
        assertEquals(11, rows);
    }

    @Test
    public void feesRateChangeSaverAndMoratoriumEachReachTheResult() {
        Dialog fees = sheet(pro, R.id.feesAndCharges);
        oneTime(fees, "1000", "1");
        save(fees);
        // The rate-change sheet is filled through its own oneTimeValue and oneTimeMonth fields,
        // without addNew: 10% from month 7.
        Dialog rates = sheet(pro, R.id.interestChangeCard);
        ((TextView) rates.findViewById(R.id.oneTimeValue)).setText("10");
        ((TextView) rates.findViewById(R.id.oneTimeMonth)).setText("7");
        save(rates);
        Dialog saver = sheet(pro, R.id.interestSaverAccount);
        oneTime(saver, "50000", "1");
        save(saver);
        calculate("100000", "12", "1");
        assertEquals("1,000 ₹", text(pro, R.id.feesChargesDispText));
        // Both rates appear in the result: 10.0 from month 7 and the starting 12.0.
        assertEquals("10.0 - 12.0 %", text(pro, R.id.interest_rate_result));
        assertEquals("50,000 ₹", text(pro, R.id.loan_interest_saver_account_balance));
        assertEquals("4,584 ₹", text(pro, R.id.loan_interest_reduced_by_saver));
        assertEquals("102,726 ₹", text(pro, R.id.tp));

        // three months' holiday with the interest paid: the EMI is recomputed over the nine left
        Dialog moratorium = sheet(pro, R.id.moratoriumPeriod);
        ((TextView) moratorium.findViewById(R.id.moratoriumPeriod)).setText("0.25");
        save(moratorium);
        tap(pro, R.id.calculate);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Recomputed over nine months at 1% a month: 100,000 × 0.01 × 1.01^9 / (1.01^9 − 1) ≈
        // 11,674.
        assertEquals("11,674 ₹", text(pro, R.id.emi));
    }

    @Test
    public void feesSheetKeepsPeriodicFeesBesideOneTimeRows() {
        Dialog fees = sheet(pro, R.id.feesAndCharges);
        oneTime(fees, "2000", "1");
        oneTime(fees, "750", "12");
        ((Spinner) fees.findViewById(R.id.durationTypeSpinner)).setSelection(1);
        // Item 1 of the duration spinner is chosen, and idle lets its selection callback run
        // before the yearly fields are filled.
        idle();
        ((TextView) fees.findViewById(R.id.yearlyFeesNCharges)).setText("1200");
        ((TextView) fees.findViewById(R.id.yearlyStartingMonth)).setText("1");
        save(fees);
        calculate("100000", "12", "4");
        // The one-time fees of 2,000 and 750, plus 1,200 a year for 4 years from month 1, give
        // 2,750 + 4,800 = 7,550.
        assertEquals("7,550 ₹", text(pro, R.id.feesChargesDispText));
    }

    @Test
    public void reopenedRepaymentAndMoratoriumSheetsKeepWhatWasSaved() {
        Dialog repayments = sheet(pro, R.id.extraRepaymentCard);
        oneTime(repayments, "10000", "6");
        ((Spinner) repayments.findViewById(R.id.effectOfRepaymentSpinner)).setSelection(1);
        // Item 1 of the effect spinner is picked before saving, and the reopened sheet is then
        // saved untouched.
        save(repayments);
        Dialog reopened = sheet(pro, R.id.extraRepaymentCard);
        save(reopened);
        assertFalse(reopened.isShowing());
        Dialog moratorium = sheet(pro, R.id.moratoriumPeriod);
        ((TextView) moratorium.findViewById(R.id.moratoriumPeriod)).setText("0.25");
        save(moratorium);
        save(sheet(pro, R.id.moratoriumPeriod));

        calculate("100000", "12", "1");
        // The EMI text carries two figures on separate lines, 9,948.6 marked ▼ and 11,674 marked
        // ▲. This shows that both the repayment choice and the 0.25 moratorium survived the
        // untouched saves.
        assertEquals("9,948.6 ₹ ▼\n\n11,674 ₹ ▲", text(pro, R.id.emi));
        assertEquals("107,715 ₹", text(pro, R.id.tp));
    }

    @Test
    public void rateChangeAppliesInALoanShorterThanAYear() {
        // Switches the tenure to months, so the 6 entered below means six months.
        tap(pro, R.id.modeYearMonthContainer);
        Dialog rates = sheet(pro, R.id.interestChangeCard);
        ((TextView) rates.findViewById(R.id.oneTimeValue)).setText("10");
        ((TextView) rates.findViewById(R.id.oneTimeMonth)).setText("4");
        save(rates);
        calculate("100000", "12", "6");
        // The change in month 4 falls inside the six-month loan, so both rates appear.
        assertEquals("10.0 - 12.0 %", text(pro, R.id.interest_rate_result));
    }

    @Test
    public void tenureAndRateOutOfRangeAreClearedWithoutAResult() {
        calculate("100000", "0", "31");
        assertEquals("", text(pro, R.id.loan_tenure));
        assertEquals("", text(pro, R.id.interest));
        assertEquals("", text(pro, R.id.emi));
    }

    @Test
    public void aZeroPrincipalShowsNoDatesInsteadOfCrashing() {
        // With a principal of 0 the EMI is 0, and the start and end dates fall back to "--".
        calculate("0", "12", "1");
        assertEquals("0 ₹", text(pro, R.id.emi));
        assertEquals("--", text(pro, R.id.loan_start_date));
        assertEquals("--", text(pro, R.id.loan_end_date));
    }

    @Test
    public void aLonePointAsRateIsAskedForOnCalculateStatisticsAndShare() {
        calculate("100000", ".", "1");
        assertEquals(pro.getString(R.string.please_enter_mandatory_fields), toast());
        tap(pro, R.id.statistic);
        tap(pro, R.id.share);
        // Calculate, statistics and share each show one toast, three in all, and none of them
        // starts an activity.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void aLonePointOrSignInASheetRowKeepsTheSheetOpen() {
        // The rate value is ".", the saver row gets "-", and the fee and repayment rows get ".";
        // each save leaves its sheet open.
        Dialog rates = sheet(pro, R.id.interestChangeCard);
        ((TextView) rates.findViewById(R.id.oneTimeValue)).setText(".");
        ((TextView) rates.findViewById(R.id.oneTimeMonth)).setText("7");
        save(rates);
        assertTrue(rates.isShowing());
        Dialog saver = sheet(pro, R.id.interestSaverAccount);
        oneTime(saver, "-", "1");
        save(saver);
        assertTrue(saver.isShowing());
        Dialog fees = sheet(pro, R.id.feesAndCharges);
        oneTime(fees, ".", "1");
        save(fees);
        assertTrue(fees.isShowing());
        Dialog repayments = sheet(pro, R.id.extraRepaymentCard);
        oneTime(repayments, ".", "6");
        save(repayments);
        assertTrue(repayments.isShowing());
    }

    @Test
    public void sheetsReopenWithTheirFractionsInACommaDecimalLocale() {
        // German formatting uses a decimal comma, yet values are typed with a point and must show
        // back unchanged after saving and reopening.
        Locale.setDefault(Locale.GERMANY);
        Dialog fees = sheet(pro, R.id.feesAndCharges);
        oneTime(fees, "1500.5", "1");
        save(fees);
        Dialog rates = sheet(pro, R.id.interestChangeCard);
        ((TextView) rates.findViewById(R.id.oneTimeValue)).setText("7.5");
        ((TextView) rates.findViewById(R.id.oneTimeMonth)).setText("7");
        save(rates);
        Dialog saver = sheet(pro, R.id.interestSaverAccount);
        oneTime(saver, "25000.5", "1");
        save(saver);
        Dialog repayments = sheet(pro, R.id.extraRepaymentCard);
        oneTime(repayments, "10000.5", "6");
        save(repayments);
        Dialog moratorium = sheet(pro, R.id.moratoriumPeriod);
        // Toggles the moratorium's year and month mode before 1.5 is entered.
        moratorium.findViewById(R.id.modeYearMonthContainerMort).performClick();
        ((TextView) moratorium.findViewById(R.id.moratoriumPeriod)).setText("1.5");
        save(moratorium);

        // Each sheet is opened once more and its first value field read back; all five keep the
        // point and the fraction.
        assertEquals("1500.5 7.5 25000.5 10000.5 1.5",
                shown(sheet(pro, R.id.feesAndCharges), R.id.oneTimeValue)
                        + " " + shown(sheet(pro, R.id.interestChangeCard), R.id.oneTimeValue)
                        + " " + shown(sheet(pro, R.id.interestSaverAccount), R.id.oneTimeValue)
                        + " " + shown(sheet(pro, R.id.extraRepaymentCard), R.id.oneTimeValue)
                        + " " + shown(sheet(pro, R.id.moratoriumPeriod), R.id.moratoriumPeriod));
    }
}

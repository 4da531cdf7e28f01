/*
 * Drives one SIP activity class in five forms: SIP, advance SIP, lumpsum, SWP and ELSS. Each form
 * is opened from home by its menu title, and the tests check its header, results, breakup table,
 * export and info page. Within a test the helpers run in a fixed order. fill types the amount,
 * rate and term, any extra fields are typed, and calculate is tapped. tab(a, 1) then opens the
 * statistics list, and infoPage opens the info tab. assertResult appends " ₹" to each expected
 * figure, so callers pass plain numbers. pin runs before every test and unpin after it.
 */
package com.finance.emi.calculate.modules.sip_module;

import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.idle;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.modules.DepositScreens.column;
import static com.finance.emi.calculate.modules.DepositScreens.pickDate;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class SIPCalculatorActivityTest {
    @Before
    public void pin() {
        DepositScreens.pin();
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    /**
     * The title chosen on home decides which calculator form the activity shows, as the header
     * checks in each test confirm.
     */
    private static SIPCalculatorActivity open(int titleId) {
        return openFromHome(home(), titleId);
    }

    private static void fill(Activity a, String amount, String rate, String years) {
        type(a, R.id.investment_amount, amount);
        type(a, R.id.interest, rate);
        type(a, R.id.tenure, years);
    }

    private static void assertResult(Activity a, String invested, String maturity, String interest) {
        assertEquals(invested + " \u20B9", text(a, R.id.invested_value));
        assertEquals(maturity + " \u20B9", text(a, R.id.maturity_value));
        assertEquals(interest + " \u20B9", text(a, R.id.totalInterest));
    }

    /**
     * Clicks the parent of the tab's custom view, which is the tab's own view. It then idles so
     * the selected page is in place before its views are read.
     */
    private static void tab(Activity a, int index) {
        TabLayout tabs = a.findViewById(R.id.sliding_tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        idle();
    }

    /** Opens the Info tab, taps its first topic and returns the page the app shows. */
    private static String infoPage(Activity a) {
        // Tab index 2 is the Info tab. openFromHome is reused on this activity to open the first
        // topic.
        tab(a, 2);
        Activity detail = openFromHome(a, R.string.info);
        // The page is read back as the URL last loaded into the detail WebView.
        return shadowOf((WebView) detail.findViewById(R.id.detailInfo)).getLastLoadedUrl();
    }

    @Test
    public void sipCalculatesThenShowsStatisticsSharesExcelAndInfo() throws Exception {
        SIPCalculatorActivity a = open(R.string.sip_calculator);
        assertEquals(a.getString(R.string.sip_calculator), text(a, R.id.toolbar_header_text));
        pickDate(a, R.id.dateOfSip, 2024, 0, 15);
        fill(a, "1000", "12", "1");
        tap(a, R.id.calculate);
        // 1,000 a month at 12% a year is 1% a month, with each instalment earning from its own
        // month: 1,000 × (1.01¹² − 1) / 0.01 × 1.01 ≈ 12,809.33.
        assertResult(a, "12,000", "12,809.33", "809.33");
        assertEquals("15-Jan-2024", text(a, R.id.date_of_sip_date));
        assertEquals("15-Jan-2025", text(a, R.id.maturity_date));

        tab(a, 1);
        List<String> balances = column(a, R.id.sipInterestBreakupList, R.id.balance);
        assertEquals(12, balances.size());
        // The first balance is 1,000 grown by 1% to 1,010, plus the next 1,000. The last balance,
        // 12,809.3, matches the maturity at one decimal.
        assertEquals("2,010", balances.get(0));
        assertEquals("12,809.3", balances.get(11));
        assertEquals("15-Feb-2024", column(a, R.id.sipInterestBreakupList, R.id.modeDate).get(0));
        Spinner spinner = a.findViewById(R.id.statsSpinner);
        // The other spinner positions regroup the same data. Position 1 leaves two rows. Position
        // 2 labels its rows by year pairs starting at "2023 - 2024", even though the plan starts
        // in January 2024.
        spinner.setSelection(1);
        idle();
        assertEquals(2, column(a, R.id.sipInterestBreakupList, R.id.modeDate).size());
        spinner.setSelection(2);
        idle();
        List<String> years = column(a, R.id.sipInterestBreakupList, R.id.modeDate);
        assertEquals("2023 - 2024", years.get(0));
        assertEquals("2024 - 2025", years.get(1));

        // Write permission and mounted storage are set up first, since the exported spreadsheet is
        // then read back from a file.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(a, R.id.shareSIPStats);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SENDTO intent, and that intent's stream extra carries the path of
        // the exported workbook.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        File xls = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        Workbook book = Workbook.getWorkbook(xls);
        // jxl's getCell takes the column, then the row. Column 2, row 7 holds the maturity, and
        // column 4, row 11 holds the first balance.
        assertEquals("12,809.33 \u20B9", book.getSheet(0).getCell(2, 7).getContents());
        assertEquals("2,010", book.getSheet(0).getCell(4, 11).getContents());
        book.close();

        assertEquals("file:///android_asset/html/sip/about_sip.html", infoPage(a));
    }

    @Test
    public void advanceSipUsesRateLessInflation() {
        SIPCalculatorActivity a = open(R.string.advance_sip_calculator);
        assertEquals(a.getString(R.string.advance_sip_calculator), text(a, R.id.toolbar_header_text));
        fill(a, "1000", "12", "1");
        type(a, R.id.expectedRateOfInflation, "6");
        tap(a, R.id.calculate);
        // The net rate is 12 − 6 = 6% a year, or 0.5% a month: 1,000 × (1.005¹² − 1) / 0.005 ×
        // 1.005 ≈ 12,397.24.
        assertResult(a, "12,000", "12,397.24", "397.24");
        tab(a, 1);
        assertEquals("12,397.2", column(a, R.id.sipInterestBreakupList, R.id.balance).get(11));
        assertEquals("file:///android_asset/html/advance_sip/about_advance_sip.html", infoPage(a));
    }

    @Test
    public void lumpsumGrowsOneDepositMonthly() {
        SIPCalculatorActivity a = open(R.string.lumpsum_calculator);
        assertEquals(a.getString(R.string.lumpsum_calculator), text(a, R.id.toolbar_header_text));
        // Lumpsum has a single deposit, and its frequency container is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.depositFrequencyContainer).getVisibility());
        fill(a, "100000", "12", "1");
        tap(a, R.id.calculate);
        // 100,000 × 1.01¹² ≈ 112,682.50. The first row, 101,000, is one month of 1% growth.
        assertResult(a, "100,000", "112,682.5", "12,682.5");
        tab(a, 1);
        assertEquals("101,000", column(a, R.id.sipInterestBreakupList, R.id.balance).get(0));
        assertEquals("file:///android_asset/html/lumpsum_sip/about_lumpsum_sip.html", infoPage(a));
    }

    @Test
    public void swpWithdrawsMonthlyAndCreditsInterestYearly() {
        SIPCalculatorActivity a = open(R.string.swp_calculator);
        assertEquals(a.getString(R.string.swp_calculator), text(a, R.id.toolbar_header_text));
        fill(a, "100000", "12", "1");
        type(a, R.id.regularWithdrawal, "1000");
        type(a, R.id.regularWithdrawalTerm, "1");
        tap(a, R.id.calculate);
        // Balances after each 1,000 withdrawal run from 99,000 down to 88,000. 1% of each, summed,
        // is 0.01 × 12 × 93,500 = 11,220, credited once at year end: 88,000 + 11,220 = 99,220.
        assertResult(a, "100,000", "99,220", "11,220");
        tab(a, 1);
        List<String> balances = column(a, R.id.sipInterestBreakupList, R.id.balance);
        assertEquals("99,000", balances.get(0));
        assertEquals("99,220", balances.get(11));
        assertEquals("file:///android_asset/html/swp/about_swp.html", infoPage(a));
    }

    @Test
    public void elssRefusesTermsUnderThreeYearsAndComputesLumpsum() {
        SIPCalculatorActivity a = open(R.string.equity_linked_calculator);
        assertEquals(a.getString(R.string.equity_linked_calculator), text(a, R.id.toolbar_header_text));
        fill(a, "100000", "12", "2");
        tap(a, R.id.calculate);
        // Two years is refused for ELSS, and the results stay at 0.
        assertEquals(a.getString(R.string.please_enter_saving_term_less), toast());
        assertResult(a, "0", "0", "0");
        type(a, R.id.tenure, "3");
        tap(a, R.id.calculate);
        // Three years of lumpsum at 1% a month: 100,000 × 1.01³⁶ ≈ 143,076.88, with 36 monthly
        // rows.
        assertResult(a, "100,000", "143,076.88", "43,076.88");
        tab(a, 1);
        assertEquals(36, column(a, R.id.sipInterestBreakupList, R.id.balance).size());
        assertEquals("file:///android_asset/html/elss/about_elss.html", infoPage(a));
    }

    @Test
    public void depositFrequencyFromThePopupDecidesTheInstalments() {
        SIPCalculatorActivity a = open(R.string.sip_calculator);
        assertEquals(a.getString(R.string.deposit_frequency) + " : " + a.getString(R.string.monthly), text(a, R.id.depositFrequencyText));
        tap(a, R.id.depositFrequencyContainer);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup holds five frequencies, and item 2 is quarterly.
        assertEquals(5, popup.getMenu().size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        assertEquals(a.getString(R.string.deposit_frequency) + " : " + a.getString(R.string.quarterly), text(a, R.id.depositFrequencyText));
        fill(a, "5000", "12", "1");
        tap(a, R.id.calculate);
        // Four quarterly deposits of 5,000 still compound at 1% a month: 5,000 × (1.01¹² + 1.01⁹ +
        // 1.01⁶ + 1.01³) ≈ 21,561.66.
        assertResult(a, "20,000", "21,561.66", "1,561.66");
    }

    @Test
    public void invalidInputShowsTheMessageAndClearsTheResult() {
        SIPCalculatorActivity a = open(R.string.sip_calculator);
        fill(a, "1000", "12", "1");
        // A valid run comes first, so the refusal below can be seen to clear its result.
        tap(a, R.id.calculate);
        assertResult(a, "12,000", "12,809.33", "809.33");
        type(a, R.id.interest, "51");
        tap(a, R.id.calculate);
        // A rate over 50 zeroes the results, sets the maturity date to "--" and hides the
        // share-stats button.
        assertEquals(a.getString(R.string.please_enter_interest_rate_upto_50), toast());
        assertResult(a, "0", "0", "0");
        assertEquals("--", text(a, R.id.maturity_date));
        assertEquals(View.GONE, a.findViewById(R.id.shareSIPStats).getVisibility());
        type(a, R.id.interest, "12");
        // 121 years is over the 120-year limit.
        type(a, R.id.tenure, "121");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_tenure_upto_120_yrs), toast());
        type(a, R.id.tenure, "");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
    }

    @Test
    public void monthModeTakesTheTermInMonthsAndResetClearsEverything() {
        SIPCalculatorActivity a = open(R.string.sip_calculator);
        tap(a, R.id.modeYearMonthContainer);
        // Month mode switches the term hint from years to months.
        assertEquals(a.getString(R.string.max_360_months), text(a, R.id.tenure_hint_dips_string));
        fill(a, "1000", "12", "12");
        tap(a, R.id.calculate);
        // 12 months gives the same maturity as 1 year.
        assertResult(a, "12,000", "12,809.33", "809.33");
        assertEquals(View.VISIBLE, a.findViewById(R.id.shareSIPStats).getVisibility());
        tap(a, R.id.reset);
        assertResult(a, "0", "0", "0");
        assertEquals("", text(a, R.id.investment_amount));
        assertEquals("--", text(a, R.id.date_of_sip_date));
        // Reset also puts the term back into years, as the hint shows.
        assertEquals(a.getString(R.string.max_30_yrs), text(a, R.id.tenure_hint_dips_string));
        assertEquals(View.GONE, a.findViewById(R.id.shareSIPStats).getVisibility());
        tap(a, R.id.share);
        // With no result left after reset, share starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void clearedTenureOnShareOrALoneDotRateAsksForTheFields() {
        SIPCalculatorActivity a = open(R.string.sip_calculator);
        fill(a, "1000", "12", "1");
        tap(a, R.id.calculate);
        // Clearing the tenure after a valid run makes share ask for the mandatory fields.
        type(a, R.id.tenure, "");
        tap(a, R.id.share);
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
        // A lone dot rate counts as missing and zeroes the results.
        fill(a, "1000", ".", "1");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
        assertResult(a, "0", "0", "0");
    }

    @Test
    public void advanceSipNeedsInflationAndFloorsTheNetRateAtZero() {
        SIPCalculatorActivity a = open(R.string.advance_sip_calculator);
        fill(a, "1000", "12", "1");
        type(a, R.id.expectedRateOfInflation, "0");
        tap(a, R.id.calculate);
        // An inflation rate of zero is refused for advance SIP.
        assertEquals(a.getString(R.string.please_enter_expected_rate_of_inflation_greater_than_0), toast());
        type(a, R.id.expectedRateOfInflation, "15");
        tap(a, R.id.calculate);
        // Inflation of 15 is above the 12% rate, so the net rate floors at 0. Maturity then equals
        // the amount invested, and interest is 0.
        assertResult(a, "12,000", "12,000", "0");
    }

    @Test
    public void plansStartedOnAMonthsLastDayMatureOnThatDay() {
        SIPCalculatorActivity sip = open(R.string.sip_calculator);
        pickDate(sip, R.id.dateOfSip, 2024, 0, 31);
        fill(sip, "1000", "12", "3");
        tap(sip, R.id.calculate);
        // A start on 31 January keeps the 31st at maturity: three years on for SIP, and one year
        // on for SWP below.
        assertEquals("31-Jan-2027", text(sip, R.id.maturity_date));

        SIPCalculatorActivity swp = open(R.string.swp_calculator);
        pickDate(swp, R.id.dateOfSip, 2024, 0, 31);
        fill(swp, "100000", "12", "1");
        type(swp, R.id.regularWithdrawal, "1000");
        type(swp, R.id.regularWithdrawalTerm, "1");
        tap(swp, R.id.calculate);
        assertEquals("31-Jan-2025", text(swp, R.id.maturity_date));
    }

    @Test
    public void swpWithdrawalLargerThanTheBalanceEmptiesIt() {
        SIPCalculatorActivity a = open(R.string.swp_calculator);
        fill(a, "1000", "12", "1");
        type(a, R.id.regularWithdrawal, "5000");
        type(a, R.id.regularWithdrawalTerm, "1");
        tap(a, R.id.calculate);
        // A 5,000 withdrawal against 1,000 empties the balance at once. Maturity and interest are
        // both 0, and the breakup stops after one row.
        assertResult(a, "1,000", "0", "0");
        tab(a, 1);
        assertEquals(1, column(a, R.id.sipInterestBreakupList, R.id.balance).size());
    }
}

/*
 * Exercises the fixed-deposit calculator screen opened from home. calculate types amount, rate,
 * tenure years and tenure days, then taps calculate. The tests then read the result fields, the
 * statistics tab's interest breakup rows, and the exported or mailed workbook. Each test gets a
 * fresh screen from openFromHome in openFd, between DepositScreens.pin and unpin. An empty string
 * passed to calculate leaves that field blank, which is how tenure is given only in years or only
 * in days.
 */
package com.finance.emi.calculate.modules.fd_module;

import static com.finance.emi.calculate.AppDriver.follow;
import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.modules.DepositScreens.choose;
import static com.finance.emi.calculate.modules.DepositScreens.export;
import static com.finance.emi.calculate.modules.DepositScreens.grantStorage;
import static com.finance.emi.calculate.modules.DepositScreens.infoPages;
import static com.finance.emi.calculate.modules.DepositScreens.mailedWorkbook;
import static com.finance.emi.calculate.modules.DepositScreens.pickDate;
import static com.finance.emi.calculate.modules.DepositScreens.rows;
import static com.finance.emi.calculate.modules.DepositScreens.tab;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.Spinner;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.financial.calculator.DetailInfoActivity;
import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FixedDepositCalculatorTest {

    /**
     * Reopened from home before every test, so inputs and deposit type never carry over between
     * tests.
     */
    private FixedDepositCalculatorActivity fd;

    @Before
    public void openFd() {
        DepositScreens.pin();
        fd = openFromHome(home(), R.string.menu_fd_calculator);
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    private void calculate(String amount, String rate, String years, String days) {
        type(fd, R.id.amount_deposit, amount);
        type(fd, R.id.interest, rate);
        type(fd, R.id.tenureYears, years);
        type(fd, R.id.tenureDays, days);
        tap(fd, R.id.calculate);
    }

    /**
     * The breakup holds one row per month of the 5-year term, 60 rows, with the first dated one
     * month after the picked start. The export carries the invested, maturity and interest values
     * and then the first breakup row.
     */
    @Test
    public void cumulativeDepositGivesMaturityAndItsBreakupIsExported() throws Exception {
        pickDate(fd, R.id.dateOfFixedDeposit, 2024, 0, 1);
        calculate("100000", "7", "5", "");

        assertEquals("100,000 ₹", text(fd, R.id.invested_value));
        assertEquals("141,497.78 ₹", text(fd, R.id.maturity_value));
        assertEquals("41,497.78 ₹", text(fd, R.id.totalInterest));
        assertEquals("1-Jan-2024", text(fd, R.id.date_of_fd_date));
        assertEquals("1-Jan-2029", text(fd, R.id.maturity_date));

        tab(fd, R.string.tab_stats);
        List<String> months = rows(fd, R.id.fdInterestBreakupList);
        assertEquals(60, months.size());
        assertEquals("1-Feb-2024", months.get(0));
        assertArrayEquals(new String[]{"100,000 ₹", "141,497.78 ₹", "41,497.78 ₹", "1-Feb-2024"},
                export(fd, R.id.shareFDStats));
    }

    @Test
    public void breakupGroupsByCalendarAndFinancialYear() {
        pickDate(fd, R.id.dateOfFixedDeposit, 2024, 0, 1);
        calculate("100000", "7", "5", "");
        tab(fd, R.string.tab_stats);
        Spinner modes = fd.findViewById(R.id.statsSpinner);

        modes.setSelection(1);
        AppDriver.idle();
        assertEquals(Arrays.asList("2024", "2025", "2026", "2027", "2028"), rows(fd, R.id.fdInterestBreakupList).subList(0, 5));
        assertEquals(6, rows(fd, R.id.fdInterestBreakupList).size());
        assertEquals("2029", rows(fd, R.id.fdInterestBreakupList).get(5));
        modes.setSelection(2);
        AppDriver.idle();
        assertEquals(Arrays.asList("2023 - 2024", "2024 - 2025", "2025 - 2026", "2026 - 2027", "2027 - 2028",
                "2028 - 2029"), rows(fd, R.id.fdInterestBreakupList));
    }

    /**
     * The first share tap only requests the storage permission, with request code 3721. The
     * workbook is mailed once the grant is delivered through onRequestPermissionsResult, and its
     * second cell equals the shown maturity value.
     */
    @Test
    public void exportWaitsForTheStoragePermission() throws Exception {
        calculate("100000", "7", "1", "");
        tab(fd, R.string.tab_stats);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        tap(fd, R.id.shareFDStats);
        assertEquals(3721, shadowOf(fd).getLastRequestedPermission().requestCode);

        grantStorage(fd);
        fd.onRequestPermissionsResult(3721, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(text(fd, R.id.maturity_value), mailedWorkbook(fd)[1]);
    }

    /**
     * With quarterly payout the maturity value stays at the principal and the interest is paid
     * out. A short-term deposit of 180 days instead adds its interest to the maturity value and
     * matures 180 days after the picked start.
     */
    @Test
    public void payoutModesKeepThePrincipalAndPayTheInterestOut() {
        pickDate(fd, R.id.dateOfFixedDeposit, 2024, 0, 1);
        tap(fd, R.id.typeOfFD);
        choose(fd, R.string.quarterly_payout);
        calculate("100000", "7", "5", "");
        assertEquals("100,000 ₹", text(fd, R.id.maturity_value));
        assertEquals("35,014.37 ₹", text(fd, R.id.totalInterest));

        tap(fd, R.id.typeOfFD);
        choose(fd, R.string.short_term_fd);
        calculate("100000", "7", "", "180");
        assertEquals("3,449.69 ₹", text(fd, R.id.totalInterest));
        // short term pays its interest at maturity
        assertEquals("103,449.69 ₹", text(fd, R.id.maturity_value));
        assertEquals("29-Jun-2024", text(fd, R.id.maturity_date));
    }

    /**
     * Starting on the 31st, rows fall on each following month's last day instead of skipping short
     * months. A one-year deposit therefore still has 12 rows, and the second lands on the last day
     * of the month after next.
     */
    @Test
    public void depositStartedOnAMonthsLastDayGetsOneRowAMonth() {
        pickDate(fd, R.id.dateOfFixedDeposit, 2025, 0, 31);
        calculate("100000", "7", "1", "");
        tab(fd, R.string.tab_stats);
        List<String> months = rows(fd, R.id.fdInterestBreakupList);
        assertEquals(12, months.size());
        assertEquals("31-Mar-2025", months.get(1));
    }

    /**
     * Each invalid input shows its own string-resource message. A failing calculate also resets
     * the result, so the maturity value shows 0 and a short-term deposit given tenure in years
     * shows "--" for its maturity date.
     */
    @Test
    public void missingOrOutOfRangeInputGivesTheAppsMessageAndClearsTheResult() {
        calculate("100000", "7", "5", "");
        calculate("", "7", "5", "");
        assertEquals(fd.getString(R.string.please_enter_mandatory_fields), toast());
        assertEquals("0 ₹", text(fd, R.id.maturity_value));

        calculate("100000", "7", "", "90");
        assertEquals(fd.getString(R.string.please_enter_tenure_more_than_180), toast());
        calculate("100000", "51", "1", "");
        assertEquals(fd.getString(R.string.please_enter_interest_rate_upto_50), toast());
        calculate("100000", ".", "1", "");
        assertEquals(fd.getString(R.string.please_enter_mandatory_fields), toast());
        calculate("100000", "7", "0", "0");
        assertEquals(fd.getString(R.string.please_enter_tenure_greate_than_0), toast());
        calculate("100000", "7", "119", "");
        assertEquals(fd.getString(R.string.please_enter_tenure_upto_120_yrs), toast());

        tap(fd, R.id.typeOfFD);
        choose(fd, R.string.short_term_fd);
        calculate("100000", "7", "1", "");
        assertEquals(fd.getString(R.string.please_enter_tenure_up_to_180), toast());
        assertEquals("--", text(fd, R.id.maturity_date));
    }

    /**
     * The label below the amount shows its size in both lakh/crore and thousand/billion units, for
     * example 250000 as 2.5 lakh and 250.0 thousand. It stays empty below 1,000, and it becomes a
     * single space with a red input border when the amount is zero or not a number.
     */
    @Test
    public void amountLabelTellsTheSizeAndFlagsANonPositiveAmount() {
        type(fd, R.id.amount_deposit, "999");
        assertEquals("", text(fd, R.id.amount_deposit_hint_disp_string));
        type(fd, R.id.amount_deposit, "250000");
        assertEquals("2.5 lakh / 250.0 thousand", text(fd, R.id.amount_deposit_hint_disp_string));
        type(fd, R.id.amount_deposit, "2000000000");
        assertEquals("200.0 crore / 2.0 billion", text(fd, R.id.amount_deposit_hint_disp_string));
        type(fd, R.id.amount_deposit, ".");
        assertEquals(" ", text(fd, R.id.amount_deposit_hint_disp_string));
        type(fd, R.id.amount_deposit, "0");
        assertEquals(" ", text(fd, R.id.amount_deposit_hint_disp_string));
        assertEquals(R.drawable.input_red_border,
                shadowOf(fd.findViewById(R.id.amount_deposit).getBackground()).getCreatedFromResId());
    }

    /**
     * Passes as long as no exception is thrown when the screen is left and destroyed right after
     * reset and the main looper then runs 800 ms of pending work.
     */
    @Test
    public void leavingTheScreenRightAfterResetIsNoCrash() {
        tap(fd, R.id.reset);
        fd.onBackPressed();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(fd);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }

    /**
     * Each info row maps to an HTML asset under the fd folder, paired with the screen title.
     * Clicking the second row opens DetailInfoActivity on that asset's file URL, and the home menu
     * item finishes it.
     */
    @Test
    public void infoRowsOpenTheirPages() throws Exception {
        String header = " | " + fd.getString(R.string.fixed_deposit);
        assertEquals(Arrays.asList("/fd/about_fd.html" + header, "/fd/advantages_fd.html" + header,
                "/fd/disadvantages_fd.html" + header, "/fd/eligibility_fd.html" + header,
                "/fd/tax_deduction_fd.html" + header, "/fd/nominations_fd.html" + header), infoPages(fd));

        DepositScreens.infoRow(fd, 1).performClick();
        DetailInfoActivity page = follow(fd);
        assertEquals(fd.getString(R.string.fixed_deposit), page.getActionBar().getTitle());
        assertEquals("file:///android_asset/html/fd/advantages_fd.html",
                shadowOf((WebView) page.findViewById(R.id.detailInfo)).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}

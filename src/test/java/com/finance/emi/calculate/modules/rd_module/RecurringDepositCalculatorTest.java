/*
 * Exercises the recurring deposit screen: maturity from monthly instalments, a start on a month's
 * last day, term validation, leaving the screen right after reset, and its info links. Setup opens
 * the screen from home after pin, and teardown calls unpin. Unlike the other date-driven screens
 * here, the start date is picked inside each test that needs one. The calculate helper types the
 * amount, the rate and the term in months, then taps calculate.
 */
package com.finance.emi.calculate.modules.rd_module;

import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.modules.DepositScreens.export;
import static com.finance.emi.calculate.modules.DepositScreens.infoPages;
import static com.finance.emi.calculate.modules.DepositScreens.pickDate;
import static com.finance.emi.calculate.modules.DepositScreens.rows;
import static com.finance.emi.calculate.modules.DepositScreens.tab;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecurringDepositCalculatorTest {

    private RecurringDepositCalculatorActivity rd;

    @Before
    public void openRd() {
        DepositScreens.pin();
        rd = openFromHome(home(), R.string.menu_rd_calculator);
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    private void calculate(String amount, String rate, String months) {
        type(rd, R.id.amount_deposit, amount);
        type(rd, R.id.interest, rate);
        type(rd, R.id.saving_term, months);
        tap(rd, R.id.calculate);
    }

    @Test
    public void monthlyInstalmentsGiveMaturityAndTheirBreakupIsExported() throws Exception {
        pickDate(rd, R.id.dateOfRecurringDeposit, 2024, 0, 1);
        calculate("1000", "7", "12");

        // The stored total is checked to within 0.005, while the screen shows one decimal,
        // 12,464.3. Invested is 12 × 1,000 = 12,000, and interest is 12,464.3 − 12,000 = 464.3.
        assertEquals(12464.35, rd.getCalculationResult().getTotal(), 0.005);
        assertEquals("12,000 ₹", text(rd, R.id.invested_value));
        assertEquals("12,464.3 ₹", text(rd, R.id.maturity_value));
        assertEquals("464.3 ₹", text(rd, R.id.totalInterest));
        assertEquals("1-Jan-2024", text(rd, R.id.date_of_rd_date));
        assertEquals("1-Jan-2025", text(rd, R.id.maturity_date));

        // Twelve monthly instalments give twelve breakup rows. The exported values end with
        // 1-Feb-2024, one month after the start date.
        tab(rd, R.string.stats);
        assertEquals(12, rows(rd, R.id.rdInterestBreakupList).size());
        assertArrayEquals(new String[]{"12,000 ₹", "12,464.3 ₹", "464.3 ₹", "1-Feb-2024"},
                export(rd, R.id.shareRDStats));
    }

    @Test
    public void depositStartedOnAMonthsLastDayStillMakesOneInstalmentAMonth() {
        // Starting on 31 January still gives twelve instalments, one per month, and maturity keeps
        // the 31st a year later.
        pickDate(rd, R.id.dateOfRecurringDeposit, 2024, 0, 31);
        calculate("1000", "7", "12");
        assertEquals("12,000 ₹", text(rd, R.id.invested_value));
        assertEquals(12, rd.getCalculationResult().getEntries().size());
        assertEquals("31-Jan-2025", text(rd, R.id.maturity_date));
    }

    @Test
    public void termMustBeWholeQuartersWithinLimitsOrTheAppSaysSo() {
        // A valid run comes first, so the refusal below can be seen to reset maturity to 0 ₹.
        calculate("1000", "7", "12");
        // 10 months is not a multiple of 3, so it is refused.
        calculate("1000", "7", "10");
        assertEquals(rd.getString(R.string.error_tenure_multiples_of_3_months), toast());
        assertEquals("0 ₹", text(rd, R.id.maturity_value));
        // 1443 is a multiple of 3 but exceeds 120 × 12 = 1440 months, so it reaches the
        // upper-limit message instead.
        calculate("1000", "7", "1443");
        assertEquals(rd.getString(R.string.please_enter_tenure_upto_120_yrs), toast());
        calculate("1000", ".", "12");
        assertEquals(rd.getString(R.string.please_enter_mandatory_fields), toast());
        // Zero months gets its own message, distinct from the one for a missing field.
        calculate("1000", "7", "0");
        assertEquals(rd.getString(R.string.please_enter_saving_term_greater_than_0), toast());
        calculate("1000", "", "12");
        assertEquals(rd.getString(R.string.please_enter_mandatory_fields), toast());
    }

    @Test
    public void leavingTheScreenRightAfterResetIsNoCrash() {
        // Reset, back and destroy follow each other at once. Then 800 ms of main-looper time run
        // whatever they left queued, and the test passes as long as none of it throws.
        tap(rd, R.id.reset);
        rd.onBackPressed();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(rd);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }

    @Test
    public void infoRowsOpenTheirPages() throws Exception {
        // Each expected page pairs an /rd/ path with " | " and the recurring deposit title.
        String header = " | " + rd.getString(R.string.recurring_deposit);
        assertEquals(Arrays.asList("/rd/about_rd.html" + header, "/rd/advantages_rd.html" + header,
                "/rd/disadvantages_rd.html" + header, "/rd/eligibility_rd.html" + header,
                "/rd/tax_deduction_rd.html" + header, "/rd/nominations_rd.html" + header), infoPages(rd));
    }
}

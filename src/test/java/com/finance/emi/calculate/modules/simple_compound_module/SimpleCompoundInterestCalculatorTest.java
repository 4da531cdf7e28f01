/*
 * Checks the simple and compound interest screen. It covers yearly deposits, a partial final
 * cycle, simple interest, starts on a month's last day, popup choices with reset, input messages
 * and the info link. Setup opens the screen and fixes the start at 1 January 2024, with pin before
 * and unpin after each test. Tapping modeYearMonthContainer toggles the term between years and
 * months, so a second tap returns it to years. The calculate helper types the amount, rate and
 * term, then taps calculate.
 */
package com.finance.emi.calculate.modules.simple_compound_module;

import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.modules.DepositScreens.choose;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SimpleCompoundInterestCalculatorTest {

    private SimpleCompoundInterestCalculatorActivity sc;

    @Before
    public void openSimpleCompound() {
        DepositScreens.pin();
        sc = openFromHome(home(), R.string.simple_compound_calculator);
        pickDate(sc, R.id.date_of_investment_container, 2024, 0, 1);
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    private void calculate(String amount, String rate, String term) {
        type(sc, R.id.deposit_amount, amount);
        type(sc, R.id.interest, rate);
        type(sc, R.id.saving_term, term);
        tap(sc, R.id.calculate);
    }

    @Test
    public void yearlyDepositsGiveMaturityAndTheirBreakupIsExported() throws Exception {
        calculate("10000", "10", "2");

        // With yearly deposits compounded yearly at 10%, the maturity is 10,000 × 1.1² + 10,000 ×
        // 1.1 = 12,100 + 11,000 = 23,100. Against 20,000 invested, that leaves 3,100 of interest.
        assertEquals(23100, sc.getCalculation().getTotal(), 0.005);
        assertEquals("20,000 ₹", text(sc, R.id.invested_value));
        assertEquals("23,100 ₹", text(sc, R.id.maturity_value));
        assertEquals("3,100 ₹", text(sc, R.id.totalInterest));
        assertEquals("1-Jan-2026", text(sc, R.id.maturity_date));

        tab(sc, R.string.stats);
        // Two years give 24 breakup rows, one per month.
        assertEquals(24, rows(sc, R.id.interestBreakupList).size());
        assertArrayEquals(new String[]{"20,000 ₹", "23,100 ₹", "3,100 ₹", "1-Feb-2024"},
                export(sc, R.id.shareStats));
    }

    @Test
    public void interestOfAPartCycleAtTheEndIsCreditedToTheMaturity() {
        tap(sc, R.id.modeYearMonthContainer);
        // 18 months take deposits at months 0 and 12. The first earns 1,000 in its full year, then
        // 10% for half a year on 11,000, which is 550. The second earns 500 for its half year. In
        // total 1,000 + 550 + 500 = 2,050.
        calculate("10000", "10", "18");
        assertEquals("20,000 ₹", text(sc, R.id.invested_value));
        assertEquals("2,050 ₹", text(sc, R.id.totalInterest));
        assertEquals("22,050 ₹", text(sc, R.id.maturity_value));
    }

    @Test
    public void simpleInterestIsAddedToTheMaturity() {
        tap(sc, R.id.modeYearMonthContainer);
        tap(sc, R.id.compounding_frequency_container);
        choose(sc, R.string.simple_interest);
        // Simple interest over 9 months: 80,000 × 6% × 9/12 = 3,600.
        calculate("80000", "6", "9");
        assertEquals("3,600 ₹", text(sc, R.id.totalInterest));
        assertEquals("83,600 ₹", text(sc, R.id.maturity_value));
    }

    @Test
    public void termStartedOnAMonthsLastDayMaturesOnThatDay() {
        // Month index 7 is August, so a 12-month term from 31 August 2024 matures on 31 August
        // 2025.
        pickDate(sc, R.id.date_of_investment_container, 2024, 7, 31);
        tap(sc, R.id.modeYearMonthContainer);
        calculate("10000", "10", "12");
        assertEquals("31-Aug-2025", text(sc, R.id.maturity_date));
    }

    @Test
    public void termInMonthsAndCompoundingFromThePopupAndResetRestoresTheDefaults() {
        tap(sc, R.id.modeYearMonthContainer);
        // Six months at 10% credit half a year's interest: 10,000 × 0.05 = 500, giving 10,500.
        calculate("10000", "10", "6");
        assertEquals("10,500 ₹", text(sc, R.id.maturity_value));

        // This second tap switches the term back to years.
        tap(sc, R.id.modeYearMonthContainer);
        tap(sc, R.id.compounding_frequency_container);
        choose(sc, R.string.monthly);
        // Monthly compounding for one year gives 10,000 × (1 + 0.1/12)¹² ≈ 11,047.13, shown as
        // 11,047.1.
        calculate("10000", "10", "1");
        assertEquals("11,047.1 ₹", text(sc, R.id.maturity_value));

        // Reset restores yearly for both deposit and compounding frequency, zeroes the maturity
        // and empties the term.
        tap(sc, R.id.reset);
        String yearly = " : " + sc.getString(R.string.yearly);
        assertEquals(sc.getString(R.string.deposit_frequency) + yearly, text(sc, R.id.deposit_frequency_text));
        assertEquals(sc.getString(R.string.compounding_frequency) + yearly, text(sc, R.id.compounding_frequency_text));
        assertEquals("0 ₹", text(sc, R.id.maturity_value));
        assertEquals("", text(sc, R.id.saving_term));
    }

    @Test
    public void missingOrOutOfRangeInputGivesTheAppsMessage() {
        calculate("10000", "10", "0");
        assertEquals(sc.getString(R.string.please_enter_saving_term_greater_than_0), toast());
        // 121 years exceeds the 120-year limit.
        calculate("10000", "10", "121");
        assertEquals(sc.getString(R.string.please_enter_tenure_upto_120_yrs), toast());
        calculate("10000", "", "2");
        assertEquals(sc.getString(R.string.please_enter_mandatory_fields), toast());
        // After a refused run, the maturity date shows "--" rather than a date.
        assertEquals("--", text(sc, R.id.maturity_date));
    }

    @Test
    public void clearedTermOnShareOrALoneDotRateAsksForTheFields() {
        calculate("10000", "10", "2");
        // Share checks the fields again, so clearing the term after a valid run brings up the
        // missing-fields message.
        type(sc, R.id.saving_term, "");
        tap(sc, R.id.share);
        assertEquals(sc.getString(R.string.please_enter_mandatory_fields), toast());
        // A lone dot rate is treated as missing and resets maturity to 0 ₹.
        calculate("10000", ".", "2");
        assertEquals(sc.getString(R.string.please_enter_mandatory_fields), toast());
        assertEquals("0 ₹", text(sc, R.id.maturity_value));
    }

    @Test
    public void infoRowOpensItsPage() throws Exception {
        // The single info row's page path is followed by " | " and the screen title.
        assertEquals(Collections.singletonList("/simple_compound/simple_compound.html | "
                + sc.getString(R.string.simple_compound_calculator)), infoPages(sc));
    }
}

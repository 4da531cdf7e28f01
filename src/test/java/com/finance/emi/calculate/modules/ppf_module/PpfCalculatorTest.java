/*
 * Checks the PPF screen's maturity figures, the choices made in its popups, its input messages and
 * its info links. Setup opens the screen from home and fixes the start date at 1 January 2024
 * (month index 0 is January), so every date asserted below derives from it. pin in setup is paired
 * with unpin in teardown. The calculate helper types the deposit and the rate and taps calculate,
 * reusing whatever mode and duration the popups last set.
 */
package com.finance.emi.calculate.modules.ppf_module;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PpfCalculatorTest {

    private PPFCalculatorActivity ppf;

    @Before
    public void openPpf() {
        DepositScreens.pin();
        ppf = openFromHome(home(), R.string.menu_ppf_calculator);
        pickDate(ppf, R.id.dateOfPPF, 2024, 0, 1);
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    private void calculate(String amount, String rate) {
        type(ppf, R.id.deposit_amount, amount);
        type(ppf, R.id.interest, rate);
        tap(ppf, R.id.calculate);
    }

    @Test
    public void yearlyDepositsGiveMaturityAndTheirBreakupIsExported() throws Exception {
        // 150,000 a year for the default 15 years invests 2,250,000. Interest is maturity less
        // invested: 4,068,209.2 − 2,250,000 = 1,818,209.2. Maturity falls 15 years after the
        // start, on 1-Jan-2039.
        calculate("150000", "7.1");

        assertEquals("2,250,000 ₹", text(ppf, R.id.invested_value));
        assertEquals("4,068,209.2 ₹", text(ppf, R.id.maturity_value));
        assertEquals("1,818,209.2 ₹", text(ppf, R.id.totalInterest));
        assertEquals("1-Jan-2039", text(ppf, R.id.maturity_date));

        tab(ppf, R.string.tab_stats);
        // The breakup has one row per month, so 15 × 12 = 180 rows. The exported values end with
        // 1-Feb-2024, one month after the start date.
        assertEquals(180, rows(ppf, R.id.ppfInterestBreakupList).size());
        assertArrayEquals(new String[]{"2,250,000 ₹", "4,068,209.2 ₹", "1,818,209.2 ₹", "1-Feb-2024"},
                export(ppf, R.id.sharePPFStats));
    }

    @Test
    public void modeAndMaturityChosenFromTheirPopups() {
        tap(ppf, R.id.ppfCalculation);
        // Fixed monthly at 12,500 puts in the same 150,000 a year, yet its maturity differs from
        // the yearly 4,068,209.2, so the timing of deposits changes the result.
        choose(ppf, R.string.ppf_mode_fixed_monthly);
        calculate("12500", "7.1");
        assertEquals("3,944,599.2 ₹", text(ppf, R.id.maturity_value));

        tap(ppf, R.id.ppfCalculation);
        choose(ppf, R.string.ppf_mode_fixed_yearly);
        tap(ppf, R.id.maturityDurationContainer);
        // The 20-year choice raises invested to 20 × 150,000 = 3,000,000 and moves maturity to
        // 1-Jan-2044.
        choose(ppf, R.string.ppf_maturity_20_years);
        calculate("150000", "7.1");
        assertEquals("3,000,000 ₹", text(ppf, R.id.invested_value));
        assertEquals("6,658,288.2 ₹", text(ppf, R.id.maturity_value));
        assertEquals("1-Jan-2044", text(ppf, R.id.maturity_date));
    }

    @Test
    public void missingOrOutOfRangeInputGivesTheAppsMessage() {
        // A rate above 50 is refused, and maturity stays at 0 ₹.
        calculate("150000", "51");
        assertEquals(ppf.getString(R.string.please_enter_interest_rate_upto_50), toast());
        assertEquals("0 ₹", text(ppf, R.id.maturity_value));
        calculate("0", "7.1");
        assertEquals(ppf.getString(R.string.please_enter_investment_amount_greater_than_0), toast());
        // A lone dot counts as a missing field, just like an empty one.
        calculate(".", "7.1");
        assertEquals(ppf.getString(R.string.please_enter_mandatory_fields), toast());
        calculate("", "7.1");
        assertEquals(ppf.getString(R.string.please_enter_mandatory_fields), toast());
    }

    @Test
    public void infoRowsOpenTheirPages() throws Exception {
        // Each expected entry is a page path under /ppf/, followed by " | " and the PPF title.
        String header = " | " + ppf.getString(R.string.public_provident_fund);
        assertEquals(Arrays.asList("/ppf/about_ppf.html" + header, "/ppf/advantages_ppf.html" + header,
                "/ppf/disadvantages_ppf.html" + header, "/ppf/eligibility_ppf.html" + header,
                "/ppf/tax_deduction_ppf.html" + header, "/ppf/nominations_ppf.html" + header), infoPages(ppf));
    }
}

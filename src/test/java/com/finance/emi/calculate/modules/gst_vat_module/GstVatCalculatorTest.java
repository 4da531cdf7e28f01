/*
 * Drives the GST and VAT screens through the same fill-and-calculate steps and checks the three
 * result fields after each run. The calculate helper works in a fixed order: it sets the mode
 * spinner, taps a rate button, types the amount and then taps calculate, so the mode and rate are
 * in place before the calculation reads them. Each test opens a fresh screen from home. Setup
 * calls pin before every test, and teardown calls unpin after it.
 */
package com.finance.emi.calculate.modules.gst_vat_module;

import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.idle;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.AppDriver.type;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GstVatCalculatorTest {
    @Before
    public void pin() {
        DepositScreens.pin();
    }

    @After
    public void restore() {
        DepositScreens.unpin();
    }

    /**
     * Spinner position 0 adds tax to the amount. Position 1 takes the tax out of a tax-inclusive
     * amount, as the results asserted in the tests show.
     */
    private static void calculate(Activity a, int modeSpinner, int mode, int rateButton, String amount) {
        ((Spinner) a.findViewById(modeSpinner)).setSelection(mode);
        tap(a, rateButton);
        type(a, R.id.amount, amount);
        tap(a, R.id.calculate);
    }

    /**
     * Checks original, tax and net in one place. taxId differs per screen (gstPrice or vatPrice).
     * The original is shown as typed, without grouping, while the net gets thousands separators:
     * for example "1000 ₹" beside "1,180 ₹".
     */
    private static void assertResult(Activity a, int taxId, String original, String tax, String net) {
        assertEquals(original, text(a, R.id.originalCost));
        assertEquals(tax, text(a, taxId));
        assertEquals(net, text(a, R.id.netPrice));
    }

    @Test
    public void gstAddsAndRemovesTheChosenRate() {
        GSTCalculatorActivity a = openFromHome(home(), R.string.menu_gst_calculator);
        // Adding 18% to 1000 gives a tax of 180 and a net of 1,180.
        calculate(a, R.id.mode_gst_spinner, 0, R.id.percent_18, "1000");
        assertResult(a, R.id.gstPrice, "1000 \u20B9", "180 \u20B9", "1,180 \u20B9");
        // Choosing other shows the custom rate field, which has to be visible before a rate can be
        // typed into it.
        tap(a, R.id.other);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rate_of_gst).getVisibility());
        type(a, R.id.rate_of_gst, "10");
        tap(a, R.id.calculate);
        assertResult(a, R.id.gstPrice, "1000 \u20B9", "100 \u20B9", "1,100 \u20B9");
        // Removing 18% from a tax-inclusive 1180 gives a tax of 1180 × 18 / 118 = 180 and a net of
        // 1,000.
        calculate(a, R.id.mode_gst_spinner, 1, R.id.percent_18, "1180");
        assertResult(a, R.id.gstPrice, "1180 \u20B9", "180 \u20B9", "1,000 \u20B9");
    }

    @Test
    public void vatAddsAndRemovesTheChosenRate() {
        VATCalculatorActivity a = openFromHome(home(), R.string.menu_vat_calculator);
        calculate(a, R.id.mode_vat_spinner, 0, R.id.percent_12, "1000");
        assertResult(a, R.id.vatPrice, "1000 \u20B9", "120 \u20B9", "1,120 \u20B9");
        tap(a, R.id.other);
        type(a, R.id.rate_of_vat, "7.5");
        tap(a, R.id.calculate);
        // 7.5% of 1000 is 75, so a decimal custom rate is accepted.
        assertResult(a, R.id.vatPrice, "1000 \u20B9", "75 \u20B9", "1,075 \u20B9");
        calculate(a, R.id.mode_vat_spinner, 1, R.id.percent_12, "1120");
        // 1120 × 12 / 112 = 120 of tax, which leaves 1,000.
        assertResult(a, R.id.vatPrice, "1120 \u20B9", "120 \u20B9", "1,000 \u20B9");
    }

    @Test
    public void gstOtherRateMustBeGivenAndBelowFifty() {
        GSTCalculatorActivity a = openFromHome(home(), R.string.menu_gst_calculator);
        // Other with its rate left blank is refused, and all three result fields stay empty.
        calculate(a, R.id.mode_gst_spinner, 0, R.id.other, "1000");
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
        assertResult(a, R.id.gstPrice, "", "", "");
        // 50 itself is refused, so the custom rate must be strictly below 50. The refused rate is
        // also wiped from the field.
        type(a, R.id.rate_of_gst, "50");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_rate_of_gst_less_than_50), toast());
        assertEquals("", text(a, R.id.rate_of_gst));
        type(a, R.id.rate_of_gst, "10");
        tap(a, R.id.calculate);
        // After a preset rate is tapped, the result fields are empty until calculate is tapped
        // again.
        tap(a, R.id.percent_5);
        assertResult(a, R.id.gstPrice, "", "", "");
        // A lone dot is not a number, so it is treated the same as a missing amount.
        type(a, R.id.amount, ".");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
        type(a, R.id.amount, "");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
    }

    @Test
    public void vatOtherRateMustBeGivenAndResetClears() {
        VATCalculatorActivity a = openFromHome(home(), R.string.menu_vat_calculator);
        calculate(a, R.id.mode_vat_spinner, 0, R.id.other, "1000");
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
        assertResult(a, R.id.vatPrice, "", "", "");
        type(a, R.id.rate_of_vat, "60");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_rate_of_vat_less_than_50), toast());
        // Clearing the recorded toasts lets the null check below prove that the valid run raised
        // no toast.
        ShadowToast.reset();
        type(a, R.id.rate_of_vat, "10");
        tap(a, R.id.calculate);
        assertNull(ShadowToast.getLatestToast());
        // 10% of 1000 gives a tax of 100.
        assertEquals("100 \u20B9", text(a, R.id.vatPrice));
        type(a, R.id.amount, ".");
        tap(a, R.id.calculate);
        assertEquals(a.getString(R.string.please_enter_mandatory_fields), toast());
        tap(a, R.id.reset);
        // Idles so that anything reset posts to the main looper has run before the fields are
        // checked. Reset clears the amount as well as the three results.
        idle();
        assertResult(a, R.id.vatPrice, "", "", "");
        assertEquals("", text(a, R.id.amount));
    }
}

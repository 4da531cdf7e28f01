/*
 * Robolectric tests of the home page. Every grid row opens its calculator with the right SIP type
 * extra; the currency dialog filters by country and saves the chosen symbol; and the drawer and
 * toolbar menu hand off to share, rating, feedback mail and about. drawer and addMailApp are
 * public so other tests can reuse them. settle waits for the currency filter, which runs off the
 * main thread. Each test starts from AppDriver.home, so the welcome slides are already marked
 * seen; the currency test resets the currency symbol in a finally block.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;
import com.finance.emi.calculate.modules.emi_module.ui.AboutActivity;
import com.finance.emi.calculate.modules.emi_module.ui.AdvanceEMICalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity;
import com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity;
import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.VATCalculatorActivity;
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /** Opens the drawer, taps the row titled by {@code titleId} and lets the half-second delay pass. */
    public static void drawer(Activity home, int titleId) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Idling lets the drawer open before its rows are searched; isShown below then confirms
        // the matched row is really visible.
        AppDriver.idle();
        // Rows are found by their shown title text rather than by menu id, so a changed string
        // makes this lookup fail.
        for (View view : AppDriver.views(home.findViewById(R.id.nav_view))) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(home.getString(titleId))) {
                assertTrue(view.isShown());
                view.performClick();
                // The row's action runs after a delay, so the looper clock is moved on 500 ms; a
                // plain idle would leave that action queued.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return;
            }
        }
        throw new AssertionError("no drawer row " + home.getString(titleId));
    }

    /**
     * Registers a made-up activity for SENDTO mailto intents, so a mail intent can resolve; the
     * feedback test calls this before tapping its row.
     */
    public static void addMailApp() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
    }

    /** The filter runs on its own thread: waits until the list leaves {@code from} rows, or 0.3 s when none is given (-1). */
    private static void settle(ListView list, int from) throws InterruptedException {
        // Example: settle(list, 100) polls every 10 ms, up to 200 rounds or about 2 s, until the
        // count is no longer 100. settle(list, -1) always waits 30 rounds, about 0.3 s, for a
        // result that leaves the count unchanged.
        for (int wait = 0; wait < (from < 0 ? 30 : 200) && (from < 0 || list.getAdapter().getCount() == from); wait++) {
            // The sleep gives the filter thread time to finish, and idle then runs its
            // publishResults on the main looper.
            Thread.sleep(10);
            AppDriver.idle();
        }
        // A last idle runs any result posted during the final sleep.
        AppDriver.idle();
    }

    /**
     * A missing extra reads as 0, so rows for screens other than the SIP calculator are checked to
     * carry no type_of_sip_cal.
     */
    private static void assertOpens(Activity home, int titleId, Class<?> screen, int sipType) {
        // Each call taps the same home activity; the screens opened earlier are left running.
        Activity opened = AppDriver.openFromHome(home, titleId);
        assertEquals(screen, opened.getClass());
        assertEquals(sipType, opened.getIntent().getIntExtra("type_of_sip_cal", 0));
    }

    @Test
    public void everyGridRowOpensItsCalculator() {
        Activity home = AppDriver.home();
        assertOpens(home, R.string.emi_calculator, EMICalculatorActivity.class, 0);
        assertOpens(home, R.string.emi_calculator_pro, EMICalculatorProActivity.class, 0);
        assertOpens(home, R.string.menu_compare_loan, CompareLoanActivity.class, 0);
        assertOpens(home, R.string.menu_emi_in_advance_arrears, AdvanceEMICalculatorActivity.class, 0);
        assertOpens(home, R.string.menu_create_loan_profile, CreateLoanProfileProActivity.class, 0);
        assertOpens(home, R.string.menu_view_loan_profile, LoanProfilesProListActivity.class, 0);
        assertOpens(home, R.string.menu_home_loan_eligibility, HomeLoanEligibilityActivity.class, 0);
        assertOpens(home, R.string.menu_fd_calculator, FixedDepositCalculatorActivity.class, 0);
        assertOpens(home, R.string.menu_rd_calculator, RecurringDepositCalculatorActivity.class, 0);
        assertOpens(home, R.string.menu_ppf_calculator, PPFCalculatorActivity.class, 0);
        assertOpens(home, R.string.simple_compound_calculator, SimpleCompoundInterestCalculatorActivity.class, 0);
        // Five rows share SIPCalculatorActivity and differ only in the type_of_sip_cal extra, 1 to
        // 5.
        assertOpens(home, R.string.advance_sip_calculator, SIPCalculatorActivity.class, 1);
        assertOpens(home, R.string.sip_calculator, SIPCalculatorActivity.class, 2);
        assertOpens(home, R.string.lumpsum_calculator, SIPCalculatorActivity.class, 3);
        assertOpens(home, R.string.swp_calculator, SIPCalculatorActivity.class, 4);
        assertOpens(home, R.string.equity_linked_calculator, SIPCalculatorActivity.class, 5);
        assertOpens(home, R.string.menu_gst_calculator, GSTCalculatorActivity.class, 0);
        assertOpens(home, R.string.menu_vat_calculator, VATCalculatorActivity.class, 0);
    }

    @Test
    public void currencyPickerFiltersByCountryAndTheChosenSymbolFollowsAmounts() throws Exception {
        Activity home = AppDriver.home();
        // Opens the settings store the app reads, later used to check the saved symbol and to
        // reset it.
        KeyValueDatabase settings = new KeyValueDatabase(home);
        try {
            drawer(home, R.string.currency);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ListView list = dialog.findViewById(R.id.currencyList);
            // The full count is taken before any search, as the baseline for the waits below.
            int all = list.getAdapter().getCount();

            TextView search = dialog.findViewById(R.id.currencyInput);
            search.setText("IND");
            // Waits until the count moves away from the full size.
            settle(list, all);
            assertEquals(2, list.getAdapter().getCount());
            // No match keeps the list shown; an empty search brings all back.
            search.setText("INDX");
            // With no match the count never changes, so settle only pauses instead of waiting for
            // a change.
            settle(list, -1);
            assertEquals(2, list.getAdapter().getCount());
            search.setText("");
            // Waits until the count moves away from the two matches.
            settle(list, 2);
            assertEquals(all, list.getAdapter().getCount());
            search.setText("IND");
            settle(list, all);
            // Row 1 is the second match; getChildAt indexes on-screen rows, and both matches are
            // on screen.
            assertEquals("Indonesia", ((TextView) list.getChildAt(1).findViewById(R.id.country)).getText().toString());

            // Simulates a tap on that row at position 1 with id 1.
            list.performItemClick(list.getChildAt(1), 1, 1);
            assertFalse(dialog.isShowing());
            // The tap saves the symbol at once, without any further step.
            assertEquals("Rp", settings.getValue(PreferenceKeys.ConfigKeys.currencyUnicode));
            Activity emi = AppDriver.openFromHome(home, R.string.emi_calculator);
            // An untouched EMI screen shows 0 followed by the saved symbol, so the choice reaches
            // other screens.
            assertEquals("0 Rp", AppDriver.text(emi, R.id.emi));
        } finally {
            // Runs even when an assertion fails, so later tests get this symbol back.
            EmiUtils.setCurrencySymbol("\u20B9", settings);
        }
    }

    @Test
    public void drawerAndOptionsMenuHandOnToShareRateFeedbackAndAbout() {
        Activity home = AppDriver.home();
        // Must come before the feedback row is tapped, so a mailto intent has an app to resolve
        // to.
        addMailApp();

        drawer(home, R.string.share_the_app);
        // Share is wrapped in EXTRA_INTENT, just as on the exit screen.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store page of this package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.finance.emi.calculate.paid"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("EMI Calculator. Get it on Google Play"));

        drawer(home, R.string.menu_rate_this_app);
        // Rating starts a market URI directly, with no wrapping intent.
        assertEquals(Uri.parse("market://details?id=com.finance.emi.calculate.paid"), shadowOf(home).getNextStartedActivity().getData());

        drawer(home, R.string.feedback_about_app);
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the first recipient in EXTRA_EMAIL is compared.
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        drawer(home, R.string.about_us);
        // Only the class name of the target is compared, since the about screen is not started
        // here.
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The remote flag is off, so neither premium entry shows.
        assertFalse(((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_no_ads).isVisible());
        // The options menu belongs to the Toolbar, so its items are read from there.
        Menu options = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(options.findItem(R.id.action_rating_play_store).isVisible());
        assertFalse(options.findItem(R.id.premium_app).isVisible());
        // The toolbar rating item must start the same market URI as the drawer row.
        shadowOf(home).clickMenuItem(R.id.action_rating_play_store);
        assertEquals(Uri.parse("market://details?id=com.finance.emi.calculate.paid"), shadowOf(home).getNextStartedActivity().getData());
        // Null shows that no started intent is left unread after the checks above.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

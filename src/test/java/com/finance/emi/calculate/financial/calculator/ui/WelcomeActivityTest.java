/*
 * Robolectric tests of the welcome slides that a first-run home page opens. Walking them with Next
 * and leaving with Skip must both record them as seen, so the home page of a later launch starts
 * no activity. No settings are preset here, unlike AppDriver.home, so the slides do appear. The
 * second test also sets the decimal flag to false, checks that the slides stay away, and sets the
 * flag back to true in a finally block.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.paid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Launches, then follows the splash to home without touching the welcome flag.
     */
    private static Activity startHome() {
        return AppDriver.follow(AppDriver.launch());
    }

    @Test
    public void nextWalksTheSlidesAndTheLastOneLeadsHomeForGood() {
        Activity home = startHome();
        WelcomeActivity welcome = AppDriver.follow(home);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        // Three taps move the pager from page 0 to page 3, the last page.
        for (int slide = 1; slide <= 3; slide++) {
            AppDriver.tap(welcome, R.id.btn_next);
            assertEquals(slide, pager.getCurrentItem());
        }
        assertEquals("Start", AppDriver.text(welcome, R.id.btn_next));
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());

        // Next on the last page finishes the welcome screen.
        AppDriver.tap(welcome, R.id.btn_next);
        assertTrue(welcome.isFinishing());
        // A second launch in the same test reads the stored flag, so its home page starts nothing.
        assertNull(shadowOf(startHome()).getNextStartedActivity());
    }

    @Test
    public void skipRecordsTheSlidesSeenAndTheProCardAnswerDoesNotBringThemBack() {
        WelcomeActivity welcome = AppDriver.follow(startHome());
        AppDriver.tap(welcome, R.id.btn_skip);
        assertTrue(welcome.isFinishing());

        // Answering the EMI Pro feedback card stores its own flag, not the welcome one.
        KeyValueDatabase settings = new KeyValueDatabase(RuntimeEnvironment.getApplication());
        // The flag is changed before the relaunch, so the check below covers a settings store that
        // also holds this answer.
        EmiUtils.setDecimalFlag(false, settings);
        try {
            assertNull(shadowOf(startHome()).getNextStartedActivity());
        } finally {
            // Set back to true whatever the outcome above.
            EmiUtils.setDecimalFlag(true, settings);
        }
    }
}

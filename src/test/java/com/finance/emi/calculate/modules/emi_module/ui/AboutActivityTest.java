/*
 * Opens the About screen from the home drawer and reads its version and support text. It checks
 * that tapping the support text starts a mail chooser only once a mail app exists, and that the up
 * button closes the screen.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.financial.calculator.ui.HomePageActivityTest;
import com.finance.emi.calculate.paid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionAndSupportAddressAndMailsItWhenAMailAppIsThere() {
        Activity home = AppDriver.home();
        HomePageActivityTest.drawer(home, R.string.about_us);
        AboutActivity about = AppDriver.follow(home);
        assertEquals("1.0", AppDriver.text(about, R.id.appVersion));
        assertEquals("support@example.com", AppDriver.text(about, R.id.supportEmail));

        AppDriver.tap(about, R.id.supportEmail);
        // With no app that handles mail, the tap starts nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
        HomePageActivityTest.addMailApp();
        AppDriver.tap(about, R.id.supportEmail);
        // The chooser wraps the mail intent, and its first EXTRA_EMAIL recipient is the same
        // support text shown on screen.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // android.R.id.home is the action bar's up button, and handling it finishes the activity.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}

/*
 * Robolectric test of leaving the home page. The first back press only closes an open drawer, and
 * the second finishes home and opens ExitActivity. From there Recommend starts a wrapped
 * ACTION_SEND, Go Home finishes the exit screen and starts the home page again, and Exit finishes
 * without starting anything.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.paid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void backClosesTheDrawerThenOpensTheExitScreenWhoseButtonsRecommendGoHomeAndClose() {
        Activity home = AppDriver.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // With the drawer open, back must only close it and leave home running.
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = AppDriver.follow(home);
        AppDriver.tap(exit, R.id.recommendApp);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
        // action is read from inside it.
        Intent share = shadowOf(exit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        AppDriver.tap(exit, R.id.goToHome);
        assertTrue(exit.isFinishing());
        Activity homeAgain = AppDriver.follow(exit);
        assertEquals(HomePageActivity.class, homeAgain.getClass());

        // The new home page, with no drawer open, goes straight to a second exit screen.
        homeAgain.onBackPressed();
        ExitActivity exitAgain = AppDriver.follow(homeAgain);
        AppDriver.tap(exitAgain, R.id.exitApp);
        assertTrue(exitAgain.isFinishing());
        // Null shows that Exit, unlike Go Home, starts no further activity.
        assertNull(shadowOf(exitAgain).getNextStartedActivity());
    }
}

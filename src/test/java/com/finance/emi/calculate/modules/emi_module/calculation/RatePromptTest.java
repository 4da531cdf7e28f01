/*
 * Drives the rate-this-app prompt of the EMI calculator through real calculations. The prompt's
 * state is a JSON record under lastTimeRateDisplayed, holding a "time" and an "isRateThisAppFlag".
 * EmiUtils also keeps this state in the static field rateState, so every simulated restart both
 * back-dates the stored time and clears that field. Each check runs a calculation and then waits
 * out the prompt's delay before looking for a new dialog.
 */
package com.finance.emi.calculate.modules.emi_module.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;
import com.finance.emi.calculate.paid.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * One day in milliseconds, 86,400,000. The L makes the product a long, so days * DAY for 30
     * days, 2,592,000,000, does not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** Calculates an EMI and waits the four seconds after which the prompt may come; returns it if it came. */
    private static AlertDialog calculate(Activity emi) {
        // Remembered so that a dialog left over from an earlier check is not mistaken for a new
        // prompt.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.type(emi, R.id.principal, "100000");
        AppDriver.type(emi, R.id.interest, "10");
        AppDriver.type(emi, R.id.loan_tenure, "1");
        AppDriver.tap(emi, R.id.calculate);
        // The prompt is posted with a delay, and idling the main looper for four seconds lets it
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Only a new dialog whose title is the rate-this-app string counts; anything else returns
        // null.
        return latest != before && emi.getString(R.string.menu_rate_this_app).equals(shadowOf(latest).getTitle())
                ? latest : null;
    }

    /** A later start of the app: the stored record is dated days ago and nothing of it is held in memory yet. */
    private static void later(KeyValueDatabase settings, long days) throws Exception {
        JSONObject state = stored(settings);
        // Subtracting, for example, 5 days moves the stored time five days into the past, as if
        // the prompt had last been handled then.
        state.put("time", state.getLong("time") - days * DAY);
        settings.putValue(PreferenceKeys.ConfigKeys.lastTimeRateDisplayed, state.toString());
        // Clearing the static rateState through reflection makes EmiUtils read the back-dated
        // record instead of its cached copy.
        Field cached = EmiUtils.class.getDeclaredField("rateState");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static JSONObject stored(KeyValueDatabase settings) throws Exception {
        return new JSONObject(settings.getValue(PreferenceKeys.ConfigKeys.lastTimeRateDisplayed));
    }

    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        AppDriver.idle();
        // Every button is expected to close the prompt.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void promptComesFourDaysAfterTheFirstStartAndLaterPutsItOff() throws Exception {
        Activity emi = AppDriver.openFromHome(AppDriver.home(), R.string.emi_calculator);
        KeyValueDatabase settings = new KeyValueDatabase(emi);
        // Right after the first start the record is fresh, so no prompt comes.
        assertEquals(null, calculate(emi));

        later(settings, 5);
        AlertDialog prompt = calculate(emi);
        assertTrue(prompt.isShowing());
        // The prompt cannot be dismissed by back or by a touch outside it, only by one of its
        // buttons.
        assertFalse(shadowOf(prompt).isCancelable());
        // The negative button keeps the flag set and stamps the time anew, within a day of now, so
        // the immediate recalculation shows nothing.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(stored(settings).getBoolean("isRateThisAppFlag"));
        assertTrue(System.currentTimeMillis() - stored(settings).getLong("time") < DAY);
        assertEquals(null, calculate(emi));
    }

    @Test
    public void rateNowOpensTheStoreAndItAndNoThanksStopThePromptForGood() throws Exception {
        Activity emi = AppDriver.openFromHome(AppDriver.home(), R.string.emi_calculator);
        KeyValueDatabase settings = new KeyValueDatabase(emi);

        later(settings, 5);
        // The positive button opens the store page for the app's package and clears the flag, so
        // even 30 days later no prompt returns.
        press(calculate(emi), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.finance.emi.calculate.paid"), shadowOf(emi).getNextStartedActivity().getData());
        assertFalse(stored(settings).getBoolean("isRateThisAppFlag"));
        later(settings, 30);
        assertEquals(null, calculate(emi));

        // Writing time 0 with the flag set puts the last display far in the past. Calling later
        // with 0 days then only clears the cached state.
        settings.putValue(PreferenceKeys.ConfigKeys.lastTimeRateDisplayed, "{\"time\":0,\"isRateThisAppFlag\":true}");
        later(settings, 0);
        // The neutral button clears the flag just as the positive one does.
        press(calculate(emi), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(stored(settings).getBoolean("isRateThisAppFlag"));
        later(settings, 30);
        assertEquals(null, calculate(emi));
    }
}

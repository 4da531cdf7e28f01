/*
 * Checks the reminder path. The application arms a repeating daily alarm aimed at
 * AppAlarmReceiver, firing that alarm posts one notification listing the EMIs due today, and the
 * boot receiver is declared for ACTION_BOOT_COMPLETED. Loans are seeded with
 * ProProfilesTest.insertRunningLoan into the same database the receiver reads. fireDailyAlarm
 * returns whatever the alarm posted under its notification id, or null when nothing was posted.
 */
package com.finance.emi.calculate.modules.emi_module.ui.receiver;

import static com.finance.emi.calculate.modules.emi_module.ui.ProProfilesTest.insertRunningLoan;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;
import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProNotificationTest {

    private Application app;
    private ProfileDatabaseHelper profiles;

    @Before
    public void setUp() {
        DepositScreens.pin();
        app = RuntimeEnvironment.getApplication();
        profiles = new ProfileDatabaseHelper(app);
    }

    @After
    public void tearDown() {
        DepositScreens.unpin();
    }

    /** Fires the daily alarm the application armed and returns what it posted. */
    private Notification fireDailyAlarm() {
        // The first scheduled alarm must be the daily repeating one. It is fired and the main
        // looper drained so the receiver's work finishes before the notification is looked up.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm daily = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        alarms.fireAlarm(daily);
        AppDriver.idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(777777);
    }

    @Test
    public void dailyAlarmListsTodaysDueEmiAndTheNotificationOpensTheProfileList() throws Exception {
        insertRunningLoan(profiles, "Car", System.currentTimeMillis(), 1);
        Notification posted = fireDailyAlarm();
        // The notification shows the EMI 8,884.88 without its fraction, as 8,884.
        assertEquals("EMI of 8,884 ₹ is due towards Car",
                posted.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString());

        // Sending the notification's content intent must start the profile list.
        posted.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoanProfilesProListActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bootBroadcastReachesBootReceiverAndTheStartedAppArmsTheAlarm() {
        boolean declared = false;
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0)) {
            declared |= BootReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(declared);
        // Nothing in the test arms the alarm, so the alarm found here was scheduled when the
        // application started.
        assertEquals(AppAlarmReceiver.class.getName(), shadowOf(shadowOf(app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Three loans are each excluded for a different reason: one began two years ago and its 12
     * EMIs are over, one falls due tomorrow, and one has its reminder off. With only these,
     * nothing is posted. Adding a loan due today with the reminder on gives its line followed by
     * the loan_insight line.
     */
    @Test
    public void onlyRunningLoansDueTodayWithTheReminderOnAreListed() {
        Calendar now = Calendar.getInstance();
        Calendar ended = Calendar.getInstance();
        ended.add(Calendar.YEAR, -2);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        insertRunningLoan(profiles, "Ended", ended.getTimeInMillis(), 1);
        insertRunningLoan(profiles, "Tomorrow", tomorrow.getTimeInMillis(), 1);
        insertRunningLoan(profiles, "Silent", now.getTimeInMillis(), 0);
        assertNull(fireDailyAlarm());

        insertRunningLoan(profiles, "Car", now.getTimeInMillis(), 1);
        assertArrayEquals(new String[]{"EMI of 8,884 ₹ is due towards Car", app.getString(R.string.loan_insight)},
                toStrings(fireDailyAlarm().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
    }

    private static String[] toStrings(CharSequence[] lines) {
        String[] texts = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            texts[i] = lines[i].toString();
        }
        return texts;
    }
}

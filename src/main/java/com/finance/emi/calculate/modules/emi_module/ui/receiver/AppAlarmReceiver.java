/*
 * Posts one summary notification of the loan EMIs that fall due today. On each broadcast it reads
 * the loans flagged for notification and keeps those whose timestamp day of month equals today's.
 * For each kept loan it finds the schedule row for the current month and year and stores that
 * row's EMI on the loan. The due amounts become inbox-style lines plus a rounded-down total.
 * Tapping the notification opens the loan profiles list on top of its parent back stack.
 */
package com.finance.emi.calculate.modules.emi_module.ui.receiver;

import dagger.android.DaggerBroadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.ProfileRepository;
import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.paid.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AppAlarmReceiver extends DaggerBroadcastReceiver {

    /**
     * Package-visible so AppAlarmReceiverInjector can assign it; here it is read only to look up
     * the currency symbol.
     */
    KeyValueDatabase emiPreferences;

    /**
     * Source of the loans flagged for notification; it must be set before onReceive runs.
     */
    ProfileRepository loanRepository;

    /**
     * Formatter for the default locale, reused for every amount; its fraction limit is set inside
     * onReceive.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();


    @Override
    public void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver.onReceive injects this receiver's fields, so it has to run
        // before loanRepository is touched.
        super.onReceive(context, intent);

        ArrayList<LoanDetails> profiles = loanRepository.getNotifiedProfiles();
        ArrayList<LoanDetails> dueProfiles = new ArrayList<>();

        if (profiles != null && profiles.size() > 0) {
            for (LoanDetails loanDetails : profiles) {
                long timeStamp = loanDetails.getTimestamp();
                Calendar timeStampcalendar = Calendar.getInstance();
                timeStampcalendar.setTimeInMillis(timeStamp);
                // Only the day of month is compared. A loan stamped on the 15th matches on the
                // 15th of every month, and one stamped on the 31st finds no match in a 30-day
                // month.
                if (timeStampcalendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                    EmiUtils emiUtils = new EmiUtils();
                    // The schedule is rebuilt from the loan details on every broadcast.
                    ArrayList<LoanCalculationState> schedule = emiUtils.createScheduleRows(loanDetails);
                    // Calendar.MONTH is zero-based, with January as 0, and schedule rows are
                    // matched against that value and the year.
                    int month = Calendar.getInstance().get(Calendar.MONTH);
                    for (LoanCalculationState state : schedule) {
                        if (state.getMonth() == month && state.getYear() == Calendar.getInstance().get(Calendar.YEAR)) {
                            // The due EMI is parked in the loan's principal-paid field, and the
                            // loop below reads it back as the amount due. The break keeps one
                            // match per loan, so each loan is added at most once.
                            loanDetails.setPrincipalPaid(state.getEmi());
                            dueProfiles.add(loanDetails);
                            break;
                        }
                    }
                }
            }
        }

        // With no due loans, neither a notification nor an analytics hit is produced.
        if (dueProfiles.size() == 0)
            return;

        numberFormat.setMaximumFractionDigits(1);
        ArrayList<String> items = new ArrayList<>();
        double totalPayble = 0;
        for (LoanDetails profile : dueProfiles) {
            // The cast drops the fraction before formatting, so an EMI of 10499.9 shows as 10,499
            // in a locale that groups thousands. The total below still adds the unrounded values.
            String principal_paid = numberFormat.format((int) profile.getPrincipalPaid());
            String currencySymbol = EmiUtils.getCurrencySymbol(emiPreferences);
            String notificationText = "EMI of " + principal_paid + " " + currencySymbol + " is due towards " + profile.getLabel();
            items.add(notificationText);
            totalPayble += profile.getPrincipalPaid();
        }

        // Build intent to open the loan profiles list.
        Intent loanTrackerIntent = new Intent(context, LoanProfilesProListActivity.class);
        loanTrackerIntent.putExtra("is_from_notification", true);

        TaskStackBuilder taskStack = TaskStackBuilder.create(context);
        // addParentStack adds the activity's declared parent chain, so Back from the opened list
        // leads to its parent rather than out of the app.
        taskStack.addParentStack(LoanProfilesProListActivity.class);
        taskStack.addNextIntent(loanTrackerIntent);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take the new
        // intent's extras instead of keeping the old ones.
        PendingIntent pendingNotifyIntent = taskStack.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Prepare inbox style notification.
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        for (String notifyText : items) {
            inboxStyle.addLine(notifyText);
        }
        // The insight line always follows the per-loan lines.
        inboxStyle.addLine(context.getString(R.string.loan_insight));

        // On Android 8.0 and later the notification is shown only if a channel with this id has
        // been created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                .setSmallIcon(R.drawable.loan_growth)
                .setContentTitle(context.getString(R.string.emi_calculator))
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .setContentText(context.getString(R.string.loan_tracker) + " " + context.getString(R.string.total_emi_due) + " " + (int) totalPayble + " " + EmiUtils.getCurrencySymbol(emiPreferences))
                .setStyle(inboxStyle)
                .setContentIntent(pendingNotifyIntent)
                .setAutoCancel(true);
        // Lock-screen visibility needs API 21; VISIBILITY_PUBLIC shows the full content there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        // Screen-view tracking sits in a try/catch, so a failure there, including in the
        // application cast, does not stop the notification from being posted.
        try {
            Tracker appTracker = ((FinancialCalculatorApplication) context.getApplicationContext()).getTracker(FinancialCalculatorApplication.TrackerType.APP_TRACKER);
            if (appTracker != null) {
                appTracker.setScreenName("/loan_tracker_notification");
                appTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id makes each post replace the previous summary instead of stacking a new one.
        notificationManager.notify(777777, builder.build());
    }
}

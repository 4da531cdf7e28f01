/*
 * Sets up the app process: Dagger injection, crash reporting, ads, fonts, spreadsheet templates, a
 * daily alarm and a notification channel. applicationInjector() builds the component and injects
 * the settings store; DaggerApplication triggers this from super.onCreate(), so each later step in
 * onCreate can read settings. onCreate then creates the activity list, seeds the rate-prompt
 * setting, loads a shared typeface, copies templates on pre-Marshmallow devices, stores the
 * currency symbol, schedules the 08:00 alarm and, on Oreo and later, registers the channel.
 * Analytics trackers are created lazily per type and cached.
 */
package com.finance.emi.calculate;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.support.v4.content.res.ResourcesCompat;

import com.finance.emi.calculate.injection.AppComponentImpl;
import com.finance.emi.calculate.injection.ApplicationComponent;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.calculation.ExcelFiles;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;
import com.finance.emi.calculate.modules.emi_module.ui.receiver.AppAlarmReceiver;
import com.finance.emi.calculate.paid.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class FinancialCalculatorApplication extends DaggerApplication {

    /**
     * Key-value settings store filled through appComponent.inject(this); null until
     * super.onCreate() has run the injection.
     */
    KeyValueDatabase settings;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the component with this application bound, injects this object's fields, then
        // returns the component for DaggerApplication to use.
        ApplicationComponent appComponent = AppComponentImpl.builder().application(this).build();
        appComponent.inject(this);
        return appComponent;
    }

    /**
     * Abbreviated month names indexed 0 to 11, matching Calendar.MONTH values, so
     * MONTHS[Calendar.JANUARY] is "Jan".
     */
    public static final String[] MONTHS = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public enum TrackerType {APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER}

    /**
     * Created in onCreate, so registerActivity and unregisterActivity need onCreate to have run
     * first.
     */
    private ArrayList<Activity> activities;

    /**
     * Shared bold font loaded once in onCreate; it is null if read before then.
     */
    public static Typeface cairoBoldTypeface;

    /**
     * Cache of one tracker per TrackerType, filled on demand by getTracker.
     */
    public HashMap<TrackerType, Tracker> trackers = new HashMap<>();

    /**
     * Seeds the rate-prompt state only when no last-display time is stored, treating null and
     * empty alike, so an existing value is kept on later launches.
     */
    private void initDefaultSettings() {
        String lastTimeRateDisplayed = settings.getValue(PreferenceKeys.ConfigKeys.lastTimeRateDisplayed);
        if (lastTimeRateDisplayed == null || lastTimeRateDisplayed.length() == 0) {
            EmiUtils.snoozeRatePrompt(settings);
        }
    }

    /**
     * Gets the {@link Tracker} of the given type, creating it on first use.
     *
     * @return tracker
     */
    synchronized public Tracker getTracker(TrackerType trackerId) {
        // The whole check, create and put sequence runs under the instance lock, so two threads
        // asking for the same type at once still get a single tracker.
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            // APP_TRACKER uses a tracking id string, GLOBAL_TRACKER an XML config; every other
            // type falls through to the ecommerce XML config.
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext, since it needs the base context, and must run
        // before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    public void scheduleDailyAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AppAlarmReceiver.class);
        // The fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call, so rescheduling replaces the existing alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 232, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds keep the current values.
        calendar1.set(Calendar.HOUR_OF_DAY, 8);
        calendar1.set(Calendar.MINUTE, 0);
        // If 08:00 has already passed today, move to tomorrow. Example: at 09:30 the target
        // becomes tomorrow 08:00 and the delay is 22.5 hours; at 06:00 it stays today and the
        // delay is 2 hours.
        if (calendar.getTimeInMillis() > calendar1.getTimeInMillis()) {
            calendar1.add(Calendar.DAY_OF_MONTH, 1);
        }
        long timeTillMidnight = calendar1.getTimeInMillis() - calendar.getTimeInMillis();
        // The wall-clock delay is added to elapsedRealtime because ELAPSED_REALTIME_WAKEUP counts
        // from boot; the system may shift inexact deliveries, and repeats come every INTERVAL_DAY
        // after the first.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeTillMidnight, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Called from onCreate only when SDK_INT is at least O, since NotificationChannel exists from
     * that level; recreating an existing id on later launches does not reset importance the user
     * has changed.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
// The id of the channel.
        String id = getString(R.string.notification_channel_id);
// The user-visible name of the channel.
        CharSequence name = getString(R.string.channel_name);
// The user-visible description of the channel.
        String description = getString(R.string.channel_description);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
// Configure the notification channel.
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }


    @Override
    public void onCreate() {
        // Runs the Dagger injection through applicationInjector(), so settings is set for every
        // step below.
        super.onCreate();
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        // Must precede any registerActivity call.
        activities = new ArrayList<>();
        MobileAds.initialize(this, getString(R.string.ad_app_id));
        initDefaultSettings();
        cairoBoldTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.cairo_bold);
        // Template copying and old-file cleanup run only below API 23.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            ExcelFiles.copyTemplate(getApplicationContext());
            ExcelFiles.copyProTemplate(getApplicationContext());
            ExcelFiles.deleteOldFiles();
        }
        // Reads the currency symbol and stores it back through setCurrencySymbol on every launch.
        String currencySymbol = EmiUtils.getCurrencySymbol(settings);
        EmiUtils.setCurrencySymbol(currencySymbol, settings);
        // Runs on each process start; the shared PendingIntent makes this replace, not duplicate,
        // the alarm.
        scheduleDailyAlarm();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }
}

/*
 * Test helper that runs the app under Robolectric the way a user would. launch resolves the
 * manifest's launcher intent, start builds and fully sets up an activity, and follow starts
 * whichever activity another one asked for. The other helpers find home-grid rows by their
 * IntRange tag, type, tap, read text and walk the view tree. Steps that can post work call idle
 * afterwards, so callers see the finished state; type is the exception and leaves posted work
 * queued.
 */
package com.finance.emi.calculate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does: starts it, opens screens through the app's own intents, types, taps and reads. */
public final class AppDriver {

    /**
     * No instances; every helper is static.
     */
    private AppDriver() {
    }

    /** The launcher activity of the manifest, started as the launcher starts it. */
    public static Activity launch() {
        // The launcher intent comes from the package manager, so the test follows whatever the
        // manifest declares as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // A launcher class that can't be loaded fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** The home page, reached from the launcher, with the welcome slides already seen. */
    public static Activity home() {
        new KeyValueDatabase(RuntimeEnvironment.getApplication())
                .putValue(PreferenceKeys.ConfigKeys.isShowExperienceContainerSecondary, "true");
        return follow(launch());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // layout exists when this returns.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so the same start can't be
        // followed twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            return (T) start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home-grid row titled by the given string id and opens the screen it starts. */
    public static <T extends Activity> T openFromHome(Activity home, int titleId) {
        for (View view : views(home.getWindow().getDecorView())) {
            // The IntRange tag marks a home-grid row, and getSecond holds the title string id
            // compared with titleId.
            if (view.getTag() instanceof IntRange && ((IntRange) view.getTag()).getSecond() == titleId) {
                View row = view;
                // The tagged view may sit inside the clickable row, so the loop climbs parents
                // until one has a click listener.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                idle();
                return follow(home);
            }
        }
        throw new AssertionError("no home row " + home.getString(titleId));
    }

    /**
     * No idle here: watchers run inside setText, but anything they post waits for the next idle.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        // Runs only tasks already due on the main looper; delayed tasks need the clock advanced,
        // as HomePageActivityTest's drawer helper does.
        ShadowLooper.idleMainLooper();
    }

    /** Every view below {@code root}, root first. */
    public static List<View> views(View root) {
        // Breadth-first: the list doubles as the queue and grows while the loop walks it, so views
        // come out level by level.
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }
}

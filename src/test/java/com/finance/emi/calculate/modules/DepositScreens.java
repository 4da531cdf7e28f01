/*
 * Static helpers that drive the deposit screens under Robolectric the way a user would, for the
 * tests that use them. Each action finds its target in the live view tree through views(),
 * performs the click or callback, then runs idle() so posted work settles before anything is read
 * back. Readers such as column and toast return what the screen currently shows, as strings. pin
 * and unpin share two static fields and must bracket a test in that order, and export chains
 * grantStorage, the share click and mailedWorkbook.
 */
package com.finance.emi.calculate.modules;

import static com.finance.emi.calculate.AppDriver.idle;
import static com.finance.emi.calculate.AppDriver.views;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.paid.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jxl.Sheet;
import jxl.Workbook;

/** What a user does on the deposit screens: dates, tabs, popups, lists, the export and the info rows. */
public final class DepositScreens {

    /**
     * Defaults saved by pin and put back by unpin. A second pin before unpin would overwrite them
     * with the pinned values, so each pin needs exactly one unpin.
     */
    private static TimeZone zone;
    private static Locale locale;

    private DepositScreens() {
    }

    /** Figures and dates depend on both, so they are pinned for each test. */
    public static void pin() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // A fixed zone and locale make dates and grouped figures such as "8,791.6" come out the
        // same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Locale.setDefault(Locale.US);
    }

    public static void unpin() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Taps the date card and confirms the given day in its picker. */
    public static void pickDate(Activity activity, int cardId, int year, int month, int day) {
        activity.findViewById(cardId).performClick();
        // The latest alert dialog is taken to be the picker that the click just opened, so no
        // other alert may open in between.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every DatePicker in the dialog is set. The month is zero-based, as DatePicker.updateDate
        // expects, so Calendar.NOVEMBER (10) means November.
        for (View view : views(dialog.getWindow().getDecorView())) {
            if (view instanceof DatePicker) {
                ((DatePicker) view).updateDate(year, month, day);
            }
        }
        // Confirming through the positive button runs the app's date listener, and idle lets its
        // posted updates finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the tab whose title is the given string. */
    public static void tab(Activity activity, int titleId) {
        // Tabs are matched by their visible title, resolved from the string id, so the lookup does
        // not depend on the order of the tabs.
        click(activity.findViewById(R.id.sliding_tabs), activity.getString(titleId));
    }

    /** Taps the item of the popup that is showing. */
    public static void choose(Activity activity, int titleId) {
        // Only the most recently shown popup is searched, and the item's click listener is called
        // directly through the shadow rather than by a touch.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(activity.getString(titleId))) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // Fails the test, naming the title, when no item matches.
        throw new AssertionError("no popup item " + activity.getString(titleId));
    }

    /** The shown breakup rows of a statistics list: the date column of each. */
    public static List<String> rows(Activity activity, int listId) {
        // Rows are identified by their modeDate views, so the list holds one entry per shown row.
        return column(activity, listId, R.id.modeDate);
    }

    /** The texts of the shown views with the given id in a list, top row first. */
    public static List<String> column(Activity activity, int listId, int id) {
        List<String> texts = new ArrayList<>();
        // views() is walked in its own order, which the javadoc takes as top row first. isShown
        // drops views that are in the tree but not visible on screen. Every matching view is cast
        // to TextView, so the id must belong to one.
        for (View view : views(activity.findViewById(listId))) {
            if (view.getId() == id && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The text of the app's last error toast. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's error toasts use a custom view, and the message is read from its
        // infoErrorMessage text, so only toasts built with that layout can be read here.
        return ((TextView) toast.getView().findViewById(R.id.infoErrorMessage)).getText().toString();
    }

    /** Lets the app write to storage, as after the user's grant. */
    public static void grantStorage(Activity activity) {
        // Both the mounted state and the runtime permission are set, so code that checks either
        // one finds storage ready.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the statistics share button and reads the mailed workbook: the three summary cells, then the first row's date. */
    public static String[] export(Activity activity, int shareId) throws Exception {
        // Granting first lets the share click go straight to writing the file instead of stopping
        // at a permission request.
        grantStorage(activity);
        activity.findViewById(shareId).performClick();
        // idle runs the work the click posted, so the chooser has been started before it is read.
        idle();
        return mailedWorkbook(activity);
    }

    public static String[] mailedWorkbook(Activity activity) throws Exception {
        // The share starts a chooser. The mail intent sits in its EXTRA_INTENT, and the attached
        // file's Uri sits in the mail's EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        Workbook workbook = Workbook.getWorkbook(new File(file.getPath()));
        Sheet sheet = workbook.getSheet(0);
        // jxl's getCell takes the column first and then the row, both zero-based. So (2, 6) is C7,
        // (2, 8) is C9, and (1, 11) is B12, the first schedule row's date.
        String[] cells = {sheet.getCell(2, 6).getContents(), sheet.getCell(2, 7).getContents(),
                sheet.getCell(2, 8).getContents(), sheet.getCell(1, 11).getContents()};
        // The cell contents are plain strings, so they stay usable after the workbook is closed.
        workbook.close();
        return cells;
    }

    /** Taps each row of the Info tab and collects the page each one opens, with its header; each page is in the assets. */
    public static List<String> infoPages(Activity activity) throws IOException {
        tab(activity, R.string.tab_info);
        List<String> pages = new ArrayList<>();
        // The loop ends at the first position where infoRow returns null. infoRow is called a
        // second time to get the view to click.
        for (int i = 0; infoRow(activity, i) != null; i++) {
            infoRow(activity, i).performClick();
            // Each tap is expected to start an activity whose extras name the page file and its
            // header.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Opening the asset named "html" plus file_name throws IOException if the page is
            // missing, which fails the test. The stream is closed at once because only its
            // presence matters.
            activity.getAssets().open("html" + intent.getStringExtra("file_name")).close();
            // Entries read "file | header", in row order.
            pages.add(intent.getStringExtra("file_name") + " | " + intent.getStringExtra("header"));
        }
        return pages;
    }

    /** The Info tab's row at the position, or null past the last. */
    public static View infoRow(Activity activity, int position) {
        int i = 0;
        for (View view : views(activity.findViewById(R.id.infoRecyclerView))) {
            // The counter only advances for views tagged with an IntRange, because && skips i++
            // otherwise. Position 0 returns the first tagged view and position 1 the second.
            if (view.getTag() instanceof IntRange && i++ == position) {
                return view;
            }
        }
        // null marks the position one past the last row, which ends the loop in infoPages.
        return null;
    }

    private static void click(View root, String text) {
        // The first TextView whose text equals the target wins, so two views with the same text
        // resolve to whichever one views() meets first.
        for (View view : views(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                View target = view;
                // The text view itself may not be clickable, so the walk climbs through parents
                // until it reaches a view with a click listener, such as the tab that wraps the
                // title.
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                // idle lets the tab switch and any other posted work finish before the caller
                // reads the screen.
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }
}

/*
 * Shared base for the calculator screens. On creation it registers itself with the application,
 * gets a Firebase Analytics instance, builds a RemoteConfigHelper and the app tracker, then
 * reports a screen name chosen by its runtime subclass. Both analytics paths run through
 * trackContentSelect and trackScreen: each logs a Firebase SELECT_CONTENT event and, for a
 * non-null name, a Google Analytics screen view on the shared tracker. The share, rate, feedback
 * and premium-app helpers read strings from the helper and start intents. These helpers use fields
 * set in onCreate, so they work only after super.onCreate has run.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.ads.base.AdManager;
import com.finance.emi.calculate.financial.calculator.ui.ExitActivity;
import com.finance.emi.calculate.financial.calculator.ui.HomePageActivity;
import com.finance.emi.calculate.financial.calculator.ui.WelcomeActivity;
import com.finance.emi.calculate.modules.emi_module.remoteconfig.RemoteConfigHelper;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.VATCalculatorActivity;
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.paid.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.support.DaggerAppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCalculatorActivity extends DaggerAppCompatActivity {
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Assigned from outside through BaseActivityInjector.setCalculator, which is why it is public.
     */
    public AdManager adManager;
    /**
     * Created in onCreate; openPremiumApp and sendFeedback read remote values through it, and only
     * HomePageActivity asks it to fetch.
     */
    protected RemoteConfigHelper presenter;
    /**
     * Taken from the application in onCreate and stays null before then, so the GA calls below
     * depend on onCreate having run.
     */
    private Tracker tracker;
    /**
     * Released in onDestroy only when non-null.
     */
    private NativeAppInstallAd appInstallAd;
    private NativeContentAd contentAd;
    protected AdView adView;

    /**
     * Logs a Firebase SELECT_CONTENT event with item id "click_event" and the given name. For a
     * non-null name it also sets the tracker screen to "/" plus the name and sends a screen view,
     * so "rate_this_app_click" becomes screen "/rate_this_app_click". It needs firebaseAnalytics
     * from onCreate.
     */
    public void trackContentSelect(final String name) {
        //Sending selected content to Firebase Analytics
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "click_event");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        //Analytics by GA
        if (name != null) {
            // Exceptions from the tracker are caught and dropped, so a failed analytics hit does
            // not interrupt the UI action that triggered it.
            try {
                tracker.setScreenName("/" + name);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Inflates the error toast layout using the activity's R.id.rootView view only for layout
     * params, without attaching it, then puts the message in the toast's text view.
     */
    protected void showErrorToastInRoot(String message, CoordinatorLayout rootView) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_error_message, (ViewGroup) findViewById(R.id.rootView), false);

        // Toast...
        AppCompatTextView text = (AppCompatTextView) layout.findViewById(R.id.infoErrorMessage);
        text.setText(message);
        Toast toast = new Toast(this);
        toast.setView(layout);
        // TOP combined with CENTER and zero offsets places the toast at the top edge, centred
        // horizontally.
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Same flow as trackContentSelect but with item id "screen_event"; trackCurrentScreen calls it
     * once per activity creation.
     */
    public void trackScreen(final String screen) {
        //Sending screen event to Firebase Analytics
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "screen_event");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        //Analytics by GA
        if (screen != null) {
            try {
                tracker.setScreenName("/" + screen);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Records which entry point was used, then offers a plain-text share whose body is two string
     * resources followed by this app's own package id.
     */
    protected void shareApp(boolean recommend) {
        trackContentSelect(recommend ? "share_this_app_click_recommend" : "share_this_app_click");
        //Sharing Intent
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_this_app_1) +
                getString(R.string.share_this_app_2) +
                "com.finance.emi.calculate.paid");
        sendIntent.setType("text/plain");
        // Going through a chooser lets the user pick the target app each time instead of a
        // remembered default.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_the_app)));
    }

    public void showErrorToast(String message) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout attributes on the layout's root element get no
        // parent to apply to.
        View layout = inflater.inflate(R.layout.toast_error_message, null);
        // Toast...
        AppCompatTextView text = (AppCompatTextView) layout.findViewById(R.id.infoErrorMessage);
        text.setText(message);
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Empty hook; subclasses may override it.
     */
    public void onScreenEnter() { }

    /**
     * Maps the runtime class to a fixed analytics name by instanceof checks in order, and the
     * first match wins. A subclass of a listed class reports the name of the first listed type it
     * matches; for example, an EMICalculatorActivity reports "home_screen".
     */
    protected void trackCurrentScreen() {
        String screenName = null;
        // Get activity/screen type to track for analytics
        if (this instanceof CompareLoanActivity) {
            screenName = "compare_loan_screen";
        } else if (this instanceof CreateLoanProfileProActivity) {
            screenName = "create_loan_profile_pro_screen";
        } else if (this instanceof AboutActivity) {
            screenName = "about_us_screen";
        } else if (this instanceof EMIStatisticsActivity) {
            screenName = "emi_stat_screen";
        } else if (this instanceof EMICalculatorActivity) {
            screenName = "home_screen";
        } else if (this instanceof AdvanceEMICalculatorActivity) {
            screenName = "advance_emi_screen";
        } else if (this instanceof HomeLoanEligibilityActivity) {
            screenName = "home_loan_eligibility";
        } else if (this instanceof SplashActivity) {
            screenName = "splash_screen";
        } else if (this instanceof LoanProfilesProListActivity || this instanceof LoanProfilesProListActivity) {
            screenName = "view_loan_profile_pro_screen";
        } else if (this instanceof WelcomeActivity) {
            screenName = "welcome_screen";
        } else if (this instanceof FixedDepositCalculatorActivity) {
            screenName = "fixed_deposit_screen";
        } else if (this instanceof RecurringDepositCalculatorActivity) {
            screenName = "recurring_deposit_screen";
        } else if (this instanceof PPFCalculatorActivity) {
            screenName = "ppf_screen";
        } else if (this instanceof SimpleCompoundInterestCalculatorActivity) {
            screenName = "simple_compound_screen";
        } else if (this instanceof VATCalculatorActivity) {
            screenName = "vat_screen";
        } else if (this instanceof GSTCalculatorActivity) {
            screenName = "gst_screen";
        } else if (this instanceof ExitActivity) {
            screenName = "exit_screen";
        } else {
            // Activities matching none of the listed types send no screen event.
            return;
        }
        // Track screen name for analytics
        trackScreen(screenName);
    }

    public void onScreenExit() { }

    // Rate App
    public void rateApp() {
        // Logs the click, then opens this app's store listing via the market scheme. If no
        // activity handles that scheme, the ActivityNotFoundException branch opens the web page of
        // the same listing instead.
        trackContentSelect("rate_this_app_click");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.finance.emi.calculate.paid")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid")));
        }
    }

    /**
     * The order matters: firebaseAnalytics, presenter and tracker must be set before
     * trackCurrentScreen, because trackScreen uses firebaseAnalytics and the tracker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((FinancialCalculatorApplication) getApplication()).registerActivity(this);

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Each activity instance gets its own helper, built with a null argument.
        presenter = new RemoteConfigHelper(null);

        tracker = ((FinancialCalculatorApplication) getApplication()).getTracker(FinancialCalculatorApplication.TrackerType.APP_TRACKER);
        //Tracking Analytics
        trackCurrentScreen();

        // Only the home page triggers a remote fetch; other screens just read values through their
        // own helper.
        if (this instanceof HomePageActivity) {
            presenter.fetchConfig();
        }
    }

    /**
     * Mirrors onCreate by unregistering from the application, then destroys either native ad
     * object if one is held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FinancialCalculatorApplication) getApplication()).unregisterActivity(this);
        if (appInstallAd != null) {
            appInstallAd.destroy();
        }
        if (contentAd != null) {
            contentAd.destroy();
        }
    }

    /**
     * Paired with reportActivityStop in onStop so Google Analytics sees matching start and stop
     * calls for each visible period.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Start of activity in static funcs
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Reads the remote value "premium_app_data", parses it as a JSON object and takes
     * "package_name". For a non-empty name it opens that package's store page, with the same
     * market-then-web fallback as rateApp; for example, {"package_name":"a.b"} opens the listing
     * for a.b.
     */
    protected void openPremiumApp() {
        String value = presenter.getString("premium_app_data");
        try {
            JSONObject obj = new JSONObject(value);
            String pkg = obj.optString("package_name");

            // optString returns an empty string for a missing key, so the length check skips
            // opening anything when the key is absent.
            if (pkg != null && pkg.length() > 0) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
            }
        } catch (JSONException e) {

            // Malformed JSON is only printed; the user sees no change.
            e.printStackTrace();
        }
    }

    // Feedback
    protected void sendFeedback() {
        // Logs the click, then builds a mail intent addressed to the remote value
        // "support_email_android_app", or to an empty string when it is null. The subject comes
        // from a resource and the body is empty.
        trackContentSelect("feedback_about_app");
        String to = presenter.getString("support_email_android_app");
        String email = to != null ? to : "";
        Intent mailto = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI with ACTION_SENDTO limits the handlers to email apps.
        mailto.setData(Uri.parse("mailto:"));
        mailto.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        mailto.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_about_app));
        mailto.putExtra(Intent.EXTRA_TEXT, "");
        // The chooser starts only when at least one activity can handle the intent; without one,
        // nothing happens.
        if (!getPackageManager().queryIntentActivities(mailto, 0).isEmpty()) {
            startActivity(Intent.createChooser(mailto, ""));
        }
    }
}

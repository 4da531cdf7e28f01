/*
 * Lays out a loan-profile form as a set of cards, each opening a dialog that edits one part of a
 * loan (core details, provider details, extra repayments, interest changes, interest savers,
 * moratoriums, fees, reminder mode) or a date picker for the first EMI date. Each dialog reports
 * back through one of the listener interfaces the activity implements, and the callback stores the
 * value in a field and switches that card's checkbox image. When started with a serialized profile
 * extra, the fields are pre-filled from it and saving updates that profile instead of inserting a
 * new one. Saving needs loan details, converts tenure to months, hands every field and list to the
 * database helper, re-arms the daily alarm and closes the screen.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.FeesNChargesDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.InterestSaverDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.LoanDetailsDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.LoanProviderDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.MoratoriumPeriodDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.NotificationDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.RepaymentDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.VariableInterestDialog;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.AccountDetailsListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.FeesChargesListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.InterestChangeListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.InterestSaverListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.LoanDetailsListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.MoratoriumListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.RepaymentListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.NotificationModeListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.AccountDetails;
import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form activity that is also the callback target for all eight edit dialogs; every callback writes
 * into the state fields below, and saveProfile reads them all at once.
 */
public class CreateLoanProfileProActivity extends BaseCalculatorActivity
        implements FeesChargesListener,
        InterestChangeListener, InterestSaverListener, LoanDetailsListener, AccountDetailsListener, MoratoriumListener, NotificationModeListener, RepaymentListener {

    private CardView loanDetailsCard;
    private CardView providerDetailsCard;
    private CardView extraRepaymentCard;
    private CardView interestChangeCard;
    private CardView interestSaverCard;
    private CardView moratoriumCard;
    private CardView feesCard;
    private CardView notificationCard;
    private CardView firstEmiDateCard;

    private Button saveButton;
    private Button resetButton;
    private ImageView repaymentSelectionImg;
    private ImageView interestSelectionImg;
    private ImageView interestSaverSelectionImg;
    private ImageView moratoriumSelectionImg;
    private ImageView feesSelectionImg;
    private ImageView loanDetailsSelectionImg;
    private ImageView providerDetailsSelectionImg;
    private ImageView notificationImg;

    private AppCompatTextView firstEmiDateText;

    private NestedScrollView scrollView;

    /**
     * Profile read from the launch intent; non-null only in edit mode, where its id picks the row
     * to update.
     */
    private com.finance.emi.calculate.modules.emi_module.data.LoanDetails profile;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView toolbarHeaderText;
    private AppCompatTextView toolbarSubheaderText;

    private View downShadow;
    /**
     * Database helper that saveProfile calls for both insert and update; it must be set before the
     * save button is pressed, since it is dereferenced there without a check.
     */
    ProfileDatabaseHelper repository;

    /**
     * These lists stay null until their dialog returns or an edited profile supplies JSON; they
     * are handed to the dialogs as starting rows and to the helper as they are.
     */
    private ArrayList<Repayment> extraRepayments;
    private ArrayList<InterestChange> interestChanges;
    private ArrayList<FeesCharges> fees;
    private ArrayList<InterestSaver> interestSavers;
    private ArrayList<Moratorium> moratoriums;
    /**
     * Null means the mandatory loan details were never entered, and saveProfile then refuses to
     * save.
     */
    private LoanDetails loanDetails;
    private AccountDetails providerDetails;
    /**
     * Starts at the current time and is stored as epoch milliseconds on save.
     */
    private Calendar firstEmiCalendar = Calendar.getInstance();
    private boolean editing = false;

    /**
     * Starts at 1; onNotificationModeSelected ticks the reminder checkbox only for 1, while
     * loading a profile ticks it for any non-zero value.
     */
    private int reminderType = 1;

    /**
     * initViews must run before loadProfileForEdit, which writes to the header text and checkbox
     * images it looks up, and which replaces the default header text with the new or update title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time for the app-start trace, keyed by its class name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity");
        setContentView(R.layout.app_bar_main_create_loan_profile);
        super.onCreate(savedInstanceState);
        trackScreen("create_loan_profile_pro_screen");
        initViews();
        loadProfileForEdit();
        bindClickListeners();
        onScreenEnter();
    }

    @Override
    protected void onStart() {
        // Records the start time for the same app-start trace.
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Records the resume time for the same app-start trace.
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity");
        super.onResume();
    }

    /**
     * One listener shared by every button and card, dispatching on view id; the ids must match
     * those looked up in initViews, for example the interest saver card is found by
     * interestSaverAccount.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.saveProfile) {
                saveProfile();
            } else if (v.getId() == R.id.reset) {
                resetForm();
            } else if (v.getId() == R.id.extraRepaymentCard) {
                openExtraRepaymentDialog();
            } else if (v.getId() == R.id.interestChangeCard) {
                openInterestChangeDialog();
            } else if (v.getId() == R.id.interestSaverAccount) {
                openInterestSaverDialog();
            } else if (v.getId() == R.id.moratoriumPeriod) {
                openMoratoriumDialog();
            } else if (v.getId() == R.id.feesAndCharges) {
                openFeesChargesDialog();
            } else if (v.getId() == R.id.firstEMIDate) {
                pickFirstEmiDate();
            } else if (v.getId() == R.id.loanDetailsCard) {
                openLoanDetailsDialog();
            } else if (v.getId() == R.id.providerDetailsCard) {
                openProviderDetailsDialog();
            } else if (v.getId() == R.id.notificationCard) {
                openNotificationDialog();
            }
        }
    };

    /**
     * Hands the current fee list, possibly null, to a new dialog with this activity as callback;
     * the result comes back through onFeesChargesChanged.
     */
    private void openFeesChargesDialog() {
        hideKeyboard();
        // A fragment's getTag is null before it is added, so the dialog is shown with a null tag,
        // as in the other open methods.
        FeesNChargesDialog feesNChargesDialog = new FeesNChargesDialog();
        feesNChargesDialog.setItems(fees);
        feesNChargesDialog.setCallback(this);
        feesNChargesDialog.show(getSupportFragmentManager(), feesNChargesDialog.getTag());
    }

    /**
     * Same pattern for variable interest; edited rows come back through onInterestChangesChanged.
     */
    private void openInterestChangeDialog() {
        hideKeyboard();
        VariableInterestDialog variableInterestDialog = new VariableInterestDialog();
        variableInterestDialog.setInitialRows(interestChanges);
        variableInterestDialog.setListener(this);
        variableInterestDialog.show(getSupportFragmentManager(), variableInterestDialog.getTag());
    }

    /**
     * Same pattern for extra repayments; edited rows come back through onRepaymentsChanged.
     */
    private void openExtraRepaymentDialog() {
        hideKeyboard();
        RepaymentDialog repaymentDialog = new RepaymentDialog();
        repaymentDialog.setExtraPayments(extraRepayments);
        repaymentDialog.setCallback(this);
        repaymentDialog.show(getSupportFragmentManager(), repaymentDialog.getTag());
    }

    /**
     * Uses the scroll view's window token, so it needs initViews to have run; the flag 0 hides the
     * keyboard with no extra conditions.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
    }

    /**
     * Defaults the message to a generic error and overrides it per outcome; with loan details
     * present every branch returns early, so the final toast is only reached when loanDetails is
     * null.
     */
    private void saveProfile() {
        String errorMsg = getString(R.string.some_error_occured);
        String successMsg = getString(R.string.loan_profile_saved_successful);
        if (loanDetails == null) {
            errorMsg = getString(R.string.please_enter_mandatory_fields);
        } else {
            // Principal, tenure and rate are boxed into Doubles for the helper's parameter list.
            double principal = loanDetails.getPrincipalAmount();
            // tenure is stored in months
            double tenure = loanDetails.getLoanTenure() * 12.0d;
            double interest = loanDetails.getInterest();
            // The loan type string travels in the helper's id position and the profile name as the
            // label.
            String id = loanDetails.getLoanType();
            String label = loanDetails.getProfileName();
            // Provider strings stay null when the provider card was never filled, so the helper
            // receives nulls for them.
            String owner = null;
            String reference = null;
            String memo = null;
            String branch = null;

            // Account number goes in as memo, lender as reference, contact number as owner and
            // contact email as branch, matching the positions the helper expects.
            if (providerDetails != null) {
                memo = providerDetails.getLoanAccountNumber();
                reference = providerDetails.getLoanTakenFrom();
                owner = providerDetails.getContactNumber();
                branch = providerDetails.getContactEmail();
            }
            // First EMI date in epoch milliseconds, from the picker or from the profile being
            // edited.
            long date = firstEmiCalendar.getTimeInMillis();
            // Update path: the row is picked by the loaded profile's id, and the three zero
            // Doubles, the current time and the true flag go in the same positions as on insert.
            if (editing) {
                if (repository.updateProfile(profile.getId(), label, Double.valueOf(principal),
                        Double.valueOf(tenure), Double.valueOf(interest), Double.valueOf(0.0d),
                        Double.valueOf(0.0d), Double.valueOf(0.0d), date, Calendar.getInstance().getTimeInMillis(),
                        true, memo, reference, owner, branch, id, extraRepayments, interestChanges, fees, interestSavers, moratoriums, reminderType)) {

                    // The success message is shown through showErrorToast as well.
                    showErrorToast(successMsg);

                    trackContentSelect("create_loan_profile_success");

                    // After a successful write the application's daily alarm is scheduled again.
                    FinancialCalculatorApplication myApp = (FinancialCalculatorApplication) getApplication();
                    myApp.scheduleDailyAlarm();
                    // Edit mode simply closes and returns to whichever screen opened it.
                    this.finish();
                } else {
                    errorMsg = getString(R.string.some_error_occured);
                    trackContentSelect("edit_loan_profile_error");
                    showErrorToast(errorMsg);
                }
                // Stops here so an edit never falls through into the insert path below.
                return;
            }

            // Insert path, with the same argument order as update minus the leading id.
            if (repository.insertProfile(label, Double.valueOf(principal),
                    Double.valueOf(tenure), Double.valueOf(interest),
                    Double.valueOf(0.0d), Double.valueOf(0.0d), Double.valueOf(0.0d), date, Calendar.getInstance().getTimeInMillis(),
                    true, memo, reference, owner, branch, id, extraRepayments, interestChanges, fees, interestSavers, moratoriums, reminderType)) {
                showErrorToast(successMsg);

                trackContentSelect("create_loan_profile_success");

                FinancialCalculatorApplication myApp = (FinancialCalculatorApplication) getApplication();
                myApp.scheduleDailyAlarm();
                this.finish();
                // finish only marks the activity for closing, so the rest of this branch still
                // runs and opens the profile list screen.
                Intent intent = new Intent(this, LoanProfilesProListActivity.class);
                startActivity(intent);
                return;
            } else {
                // On failure the form stays open with its state intact so the user can try again.
                errorMsg = getString(R.string.some_error_occured);
                trackContentSelect("create_loan_profile_error");
                showErrorToast(errorMsg);
                return;
            }

        }
        // Reached only with no loan details, showing the mandatory-fields message.
        showErrorToast(errorMsg);
    }

    /**
     * Unticks seven checkboxes and clears the matching seven state fields; the reminder mode,
     * first EMI date and editing flag keep their values, so a save after reset in edit mode still
     * updates the same profile.
     */
    private void resetForm() {
        providerDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        loanDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        repaymentSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        interestSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        feesSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        interestSaverSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        moratoriumSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);

        loanDetails = null;
        providerDetails = null;
        extraRepayments = null;
        interestChanges = null;
        interestSavers = null;
        fees = null;
        moratoriums = null;

        resetScroll();
    }

    /**
     * A vertical offset of 0 returns the scroll to the top, and the app bar is expanded to match.
     */
    private void resetScroll() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Reads the serialized profile passed under the "EmiProfilesModels" key; without it the method
     * only sets the new-profile header and the form stays empty.
     */
    private void loadProfileForEdit() {
        profile = (com.finance.emi.calculate.modules.emi_module.data.LoanDetails) getIntent().getSerializableExtra("EmiProfilesModels");

        if (profile != null) {
            editing = true;
            toolbarHeaderText.setText(getString(R.string.update_loan_profile));
            // A fresh LoanDetails is built from the profile so the loan details dialog can be
            // reopened on the stored values.
            loanDetails = new LoanDetails();
            loanDetails.setPrincipalAmount(profile.getPrincipal());
            loanDetails.setInterest(profile.getInterestRate());
            loanDetails.setLoanType(profile.getLoanType());
            loanDetails.setProfileName(profile.getLabel());
            // Tenure is read back from the profile's tenureMonths field divided by 12, so a stored 60.0
            // shows as 5.0 in the loan details dialog.
            loanDetails.setLoanTenure(profile.getTenureMonths() / 12.0d);
            loanDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);

            // The four provider strings are collected first so the check below can decide whether
            // any provider details exist.
            String memo = profile.getLoanAccountNumber();
            String branch = profile.getContactEmail();
            String reference = profile.getLoanTakenFrom();
            String owner = profile.getContactNumber();
            // Each optional list is kept on the profile as a JSON string. A null or empty
            // string leaves that list null and its checkbox untouched.
            String repaymentsData = profile.getRepaymentsJson();
            String changesData = profile.getInterestChangesJson();
            String savers = profile.getInterestSaversJson();
            String moratoriumsData = profile.getMoratoriumsJson();
            String feesData = profile.getFeesChargesJson();

            // Provider details are created when at least one of the four strings is non-empty;
            // with all four null or empty the field stays null and its card stays unticked.
            if ((memo != null && memo.length() > 0) || (reference != null && reference.length() > 0)
                    || (branch != null && branch.length() > 0) || (owner != null && owner.length() > 0)) {
                providerDetails = new AccountDetails();
                providerDetails.setLoanTakenFrom(reference);
                providerDetails.setContactNumber(owner);
                providerDetails.setLoanAccountNumber(memo);
                providerDetails.setContactEmail(branch);
                providerDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
            }


            // A TypeToken keeps the generic element type, so Gson returns a list of Repayment
            // objects rather than untyped maps; the same pattern repeats for each list below.
            if (repaymentsData != null && repaymentsData.length() > 0) {
                repaymentSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Repayment>>() {
                }.getType();
                extraRepayments = gson.fromJson(repaymentsData, type);
            }

            if (changesData != null && changesData.length() > 0) {
                interestSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<InterestChange>>() {
                }.getType();
                interestChanges = gson.fromJson(changesData, type);
            }

            if (savers != null && savers.length() > 0) {
                interestSaverSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<InterestSaver>>() {
                }.getType();
                interestSavers = gson.fromJson(savers, type);
            }

            if (moratoriumsData != null && moratoriumsData.length() > 0) {
                moratoriumSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Moratorium>>() {
                }.getType();
                moratoriums = gson.fromJson(moratoriumsData, type);
            }

            if (feesData != null && feesData.length() > 0) {
                feesSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<FeesCharges>>() {
                }.getType();
                fees = gson.fromJson(feesData, type);
            }

            // Both the display calendar and firstEmiCalendar take the stored timestamp, so saving
            // without touching the date keeps the original first EMI date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(profile.getTimestamp());
            firstEmiCalendar.setTimeInMillis(profile.getTimestamp());
            // The DatePicker is only used to read day, month and year back for the label; its
            // month is zero-based and indexes MONTHS directly, so a date in March gives index 2.
            DatePicker myDate = new DatePicker(this);
            myDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
            firstEmiDateText.setText(getString(R.string.first_emi_date_val) + " " + myDate.getDayOfMonth() + "-" +
                    FinancialCalculatorApplication.MONTHS[myDate.getMonth()]
                    + "-" + myDate.getYear());


            // Stored reminder mode; 0 unticks the reminder card and any other value ticks it.
            reminderType = profile.getNotification();

            if (reminderType == 0) {
                notificationImg.setImageResource(R.drawable.ic_checkbox_unselected);
            } else {
                notificationImg.setImageResource(R.drawable.ic_checkbox_selected);
            }

            // Skips the new-profile header at the end, which applies only when no profile was
            // passed.
            return;
        }
        toolbarHeaderText.setText(getString(R.string.new_loan_profile));
    }

    /**
     * Eleven views share the single clickListener; a view left out here would ignore taps.
     */
    private void bindClickListeners() {
        saveButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
        loanDetailsCard.setOnClickListener(clickListener);
        providerDetailsCard.setOnClickListener(clickListener);
        extraRepaymentCard.setOnClickListener(clickListener);
        interestChangeCard.setOnClickListener(clickListener);
        interestSaverCard.setOnClickListener(clickListener);
        moratoriumCard.setOnClickListener(clickListener);
        feesCard.setOnClickListener(clickListener);
        firstEmiDateCard.setOnClickListener(clickListener);
        notificationCard.setOnClickListener(clickListener);
    }

    /**
     * Looks up every view used by the other methods and sets the default header, sub-header and
     * date label.
     */
    private void initViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // The image container is looked up inside the collapsing toolbar rather than from the
        // whole window.
        toolbarImageContainer = (ConstraintLayout) collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        toolbarHeaderText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = (AppCompatTextView) findViewById(R.id.toolbar_subheader_text);

        // Default header, replaced by loadProfileForEdit with the new or update title.
        toolbarHeaderText.setText(getString(R.string.menu_create_loan_profile));
        toolbarSubheaderText.setText(getString(R.string.loan));

        saveButton = (Button) findViewById(R.id.saveProfile);
        resetButton = (Button) findViewById(R.id.reset);

        // Get refs to the fields, and remember them.
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        extraRepaymentCard = (CardView) findViewById(R.id.extraRepaymentCard);
        interestChangeCard = (CardView) findViewById(R.id.interestChangeCard);
        interestSaverCard = (CardView) findViewById(R.id.interestSaverAccount);
        moratoriumCard = (CardView) findViewById(R.id.moratoriumPeriod);
        feesCard = (CardView) findViewById(R.id.feesAndCharges);
        firstEmiDateCard = (CardView) findViewById(R.id.firstEMIDate);
        loanDetailsCard = (CardView) findViewById(R.id.loanDetailsCard);
        providerDetailsCard = (CardView) findViewById(R.id.providerDetailsCard);
        notificationCard = (CardView) findViewById(R.id.notificationCard);
        firstEmiDateText = (AppCompatTextView) findViewById(R.id.firstEMIDateText);

        repaymentSelectionImg = (ImageView) findViewById(R.id.repaymentSelectionImg);
        interestSelectionImg = (ImageView) findViewById(R.id.interestSelectionImg);
        interestSaverSelectionImg = (ImageView) findViewById(R.id.interestSaverSelectionImg);
        moratoriumSelectionImg = (ImageView) findViewById(R.id.moratoriumSelectionImg);
        feesSelectionImg = (ImageView) findViewById(R.id.feesnchargesSelectionImg);
        loanDetailsSelectionImg = (ImageView) findViewById(R.id.loanDetailsSelectionImg);
        providerDetailsSelectionImg = (ImageView) findViewById(R.id.providerDetailsSelectionImg);
        notificationImg = (ImageView) findViewById(R.id.notificationImg);

        scrollView = (NestedScrollView) findViewById(R.id.parentScroller);

        toolbarHeaderText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);

        // A new DatePicker starts on today's date, so the label agrees with firstEmiCalendar's
        // default of now.
        DatePicker myDate = new DatePicker(this);
        firstEmiDateText.setText(getString(R.string.first_emi_date_val) + " " + myDate.getDayOfMonth() + "-" +
                FinancialCalculatorApplication.MONTHS[myDate.getMonth()]
                + "-" + myDate.getYear());
        notificationCard.setVisibility(View.VISIBLE);

        // currentAlpha is the collapsed fraction, 0 fully expanded and 1 fully collapsed; with a
        // scroll range of 300 and an offset of -150 it is 0.5, and the toolbar background alpha
        // becomes (1 - 0.5) * 255 = 127.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float currentAlpha = (float) (Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();

                // Fully expanded: image container shown, expanded text colours applied, shadow
                // hidden and the inherited adView shown when present.
                if (currentAlpha == 0.0F) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor(ContextCompat.getColor(CreateLoanProfileProActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    toolbarSubheaderText.setTextColor(ContextCompat.getColor(CreateLoanProfileProActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Past 10 percent collapsed the header image is hidden; it is only set visible
                    // again once the bar is fully expanded.
                    if (currentAlpha > 0.1f) {
                        if (toolbarImageContainer.getVisibility() == View.VISIBLE) {
                            toolbarImageContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Fully collapsed: shadow shown and both header texts switch to the collapsed
                    // colour.
                    if (currentAlpha == 1.0F) {
                        downShadow.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(ContextCompat.getColor(CreateLoanProfileProActivity.this, R.color.app_tab_bar_collapsed_text));
                        toolbarSubheaderText.setTextColor(ContextCompat.getColor(CreateLoanProfileProActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    // The ad is hidden past 10 percent collapsed and shown again below that.
                    if (adView != null) {
                        if (currentAlpha > .10F) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // mutate gives this toolbar its own copy of the background drawable, so the alpha
                // change does not reach other views sharing that drawable.
                toolbar.getBackground().mutate().setAlpha((int) ((1 - currentAlpha) * 255));
            }
        });

    }

    /**
     * Passes the current reminder mode so the dialog opens on it; the choice comes back through
     * onNotificationModeSelected.
     */
    private void openNotificationDialog() {
        hideKeyboard();
        NotificationDialog notificationDialog = new NotificationDialog();
        notificationDialog.setMode(reminderType);
        notificationDialog.setListener(this);
        notificationDialog.show(getSupportFragmentManager(), notificationDialog.getTag());
    }

    /**
     * Plain alert dialog wrapping a DatePicker; only OK changes the date, and cancelling or
     * dismissing leaves firstEmiCalendar as it was.
     */
    private void pickFirstEmiDate() {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        final DatePicker myDate = new DatePicker(this);
        dlgAlert.setView(myDate);
        dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // store the date value when its picked
                firstEmiCalendar.set(myDate.getYear(), myDate.getMonth(), myDate.getDayOfMonth());
                // Calendar.set with year, month and day keeps the time of day already in
                // firstEmiCalendar; the label reuses the zero-based month as the MONTHS index.
                firstEmiDateText.setText(getString(R.string.first_emi_date_val) + " " + myDate.getDayOfMonth() +
                        "-" + FinancialCalculatorApplication.MONTHS[myDate.getMonth()] + "-" + myDate.getYear());
            }
        });

        dlgAlert.setCancelable(true);
        dlgAlert.show();
    }

    /**
     * Opens on the current loan details, null when creating; the result comes back through
     * onLoanDetailsChanged.
     */
    private void openLoanDetailsDialog() {
        hideKeyboard();
        LoanDetailsDialog loanDetailsDialog = new LoanDetailsDialog();
        loanDetailsDialog.setLoan(loanDetails);
        loanDetailsDialog.setLoanListener(this);
        loanDetailsDialog.show(getSupportFragmentManager(), loanDetailsDialog.getTag());
    }

    /**
     * Opens on the current provider details, possibly null; the result comes back through
     * onAccountDetailsChanged.
     */
    private void openProviderDetailsDialog() {
        hideKeyboard();
        LoanProviderDialog loanProviderDialog = new LoanProviderDialog();
        loanProviderDialog.setProvider(providerDetails);
        loanProviderDialog.setListener(this);
        loanProviderDialog.show(getSupportFragmentManager(), loanProviderDialog.getTag());
    }

    /**
     * Same pattern for moratorium periods; the result comes back through onMoratoriumsChanged.
     */
    private void openMoratoriumDialog() {
        hideKeyboard();
        MoratoriumPeriodDialog moratoriumPeriodDialog = new MoratoriumPeriodDialog();
        moratoriumPeriodDialog.setPeriods(moratoriums);
        moratoriumPeriodDialog.setListener(this);
        moratoriumPeriodDialog.show(getSupportFragmentManager(), moratoriumPeriodDialog.getTag());
    }

    /**
     * Same pattern for interest saver accounts; the result comes back through
     * onInterestSaversChanged.
     */
    private void openInterestSaverDialog() {
        hideKeyboard();
        InterestSaverDialog interestSaverDialog = new InterestSaverDialog();
        interestSaverDialog.setInterestSavers(interestSavers);
        interestSaverDialog.setListener(this);
        interestSaverDialog.show(getSupportFragmentManager(), interestSaverDialog.getTag());
    }

    /**
     * Null from the dialog clears the details and unticks the card, after which saveProfile asks
     * for mandatory fields again.
     */
    @Override
    public void onLoanDetailsChanged(LoanDetails loan) {
        loanDetails = loan;
        if (loanDetails != null) {
            loanDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            loanDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Null clears the provider details, so saveProfile sends nulls for all four provider strings.
     */
    @Override
    public void onAccountDetailsChanged(AccountDetails params) {
        providerDetails = params;
        if (providerDetails != null) {
            providerDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            providerDetailsSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * An empty list is kept as it is and passed to save, but the card is unticked just as for
     * null.
     */
    @Override
    public void onRepaymentsChanged(ArrayList<Repayment> repayments) {
        extraRepayments = repayments;
        if (extraRepayments != null && extraRepayments.size() > 0) {
            repaymentSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            repaymentSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Same rule as repayments: only a non-empty list ticks the card.
     */
    @Override
    public void onInterestChangesChanged(ArrayList<InterestChange> changes) {
        interestChanges = changes;
        if (interestChanges != null && interestChanges.size() > 0) {
            interestSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            interestSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Only mode 1 ticks the reminder card; every other value unticks it.
     */
    @Override
    public void onNotificationModeSelected(int notificationMode) {
        reminderType = notificationMode;
        if (reminderType == 1) {
            notificationImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            notificationImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Same rule: a null or empty fee list unticks the card.
     */
    @Override
    public void onFeesChargesChanged(ArrayList<FeesCharges> feesChargesArrayList) {
        fees = feesChargesArrayList;
        if (fees != null && fees.size() > 0) {
            feesSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            feesSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Same rule: a null or empty saver list unticks the card.
     */
    @Override
    public void onInterestSaversChanged(ArrayList<InterestSaver> list) {
        interestSavers = list;
        if (interestSavers != null && interestSavers.size() > 0) {
            interestSaverSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            interestSaverSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Same rule: a null or empty moratorium list unticks the card.
     */
    @Override
    public void onMoratoriumsChanged(ArrayList<Moratorium> moratoria) {
        moratoriums = moratoria;
        if (moratoriums != null && moratoriums.size() > 0) {
            moratoriumSelectionImg.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            moratoriumSelectionImg.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }
}

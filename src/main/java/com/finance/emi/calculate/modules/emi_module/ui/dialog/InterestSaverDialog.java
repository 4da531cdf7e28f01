/*
 * Collects interest-saver deposits in a bottom sheet and hands the finished list to an
 * InterestSaverListener. setupDialog inflates the layout, looks up the views, refills them from
 * any list given through setInterestSavers, wires the listeners and expands the sheet when it is
 * shown. One-time entries are inflated rows in addNewContainer, mirrored in the same order by the
 * rows list. Each periodic mode has one fixed section, and that section's visibility decides
 * whether Save reads it. The spinner reveals sections or the add button, Delete and Reset hide and
 * clear them, and Save validates every visible entry and reports the list only when none failed.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.watcher.MinusSignWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.InterestSaverListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.InputViewHolder;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.paid.R;
import com.google.gson.reflect.TypeToken;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A bottom sheet for entering interest-saver deposits. It holds any number of one-time rows plus
 * one section per periodic mode (yearly, monthly, bi-monthly, quarterly, half-yearly,
 * thrice-yearly). On save, the entries are sent to the InterestSaverListener.
 */
public class InterestSaverDialog extends BottomSheetDialogFragment {
  /**
   * Root view inflated in setupDialog; every view lookup in findViews and bindListeners goes
   * through it, so it must be set before either runs.
   */
  private View contentView;
  private Spinner durationTypeSpinner;
  /**
   * One section per periodic mode, each with an amount field, a start-month field and a delete
   * button; Save reads a section only while its layout is VISIBLE, whatever text its fields hold.
   */
  private ConstraintLayout yearlyLayout, monthlyLayout, biMonthlyLayout, quarterlyLayout, halfYearlyLayout, thriceYearlyLayout;
  private EditText yearlyAmount, monthlyAmount, biMonthlyAmount, quarterlyAmount, halfYearlyAmount, thriceYearlyAmount;
  private EditText yearlyStartMonth, monthlyStartMonth, biMonthlyStartMonth, quarterlyStartMonth, halfYearlyStartMonth, thriceYearlyStartMonth;
  private View yearlyDeleteButton, monthlyDeleteButton, biMonthlyDeleteButton, quarterlyDeleteButton, halfYearlyDeleteButton, thriceYearlyDeleteButton;
  private LinearLayout addNewContainer;
  private Button saveButton, addNewButton, resetButton;

  /**
   * Stays null until setListener gets a non-null value; while null, Save neither reports nor
   * dismisses and Reset skips its callback.
   */
  private InterestSaverListener listener;
  /**
   * Spinner labels; their positions are the indexes durationSelectedListener tests, so the two
   * must stay in the same order.
   */
  private ArrayList<Object> durationTypes;
  /**
   * Created in findViews, with one holder per one-time row in the same order as addNewContainer's
   * children; removeRow uses it to map a delete button back to its row, while Save reads the
   * container directly.
   */
  private ArrayList<InputViewHolder> rows;
  /**
   * The caller's list, held as given and read once by restoreEntries; null means nothing to
   * restore.
   */
  private ArrayList<InterestSaver> interestSavers;
  /**
   * Uses Locale.US in every locale; it only renders restored values into the fields.
   */
  private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
  /**
   * Set by Reset and never set back to false in this class, so after one Reset every later
   * successful Save dismisses the sheet, even with an empty list.
   */
  private boolean wasReset;


  /**
   * Makes the sheet open fully expanded, not at its peek height; the work runs in an
   * OnShowListener, so it repeats on every show.
   */
  private void expandOnShow(Dialog dialog) {
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog;
        // design_bottom_sheet is the support library's id for the frame that carries the sheet
        // behavior.
        final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
  }

  /**
   * Puts each saved entry back on screen: periodic modes fill and reveal their single section, and
   * one-time entries are rebuilt as rows through addNewListener. With a null list nothing happens;
   * an empty list still clears the rows.
   */
  private void restoreEntries() {
    if (interestSavers != null) {
      ArrayList<InterestSaver> oneTimeSavers = new ArrayList<>();
      for (InterestSaver saver : interestSavers) {
        // The value is formatted with the Locale.US NumberFormat and then commas are
        // stripped. For example, 25000.0 becomes "25,000" and then "25000", and 1234.5678 becomes
        // "1,234.568" (at most three decimals) and then "1234.568".
        String amount = numberFormat.format(saver.getInterestSaverAmount()).replace(",", "");
        String mode = saver.getInterestSaverMode();
        String startMonth = numberFormat.format(saver.getMonth()).replace(",", "");
        // The mode must be non-null. Each periodic mode has only one section, so a later entry
        // with the same mode overwrites an earlier one. Modes not listed here are skipped without
        // notice.
        if (mode.equalsIgnoreCase("one_time")) {
          oneTimeSavers.add(saver);
        } else {
          if (mode.equalsIgnoreCase("monthly")) {
            monthlyLayout.setVisibility(View.VISIBLE);
            monthlyAmount.setText(amount);
            monthlyStartMonth.setText(startMonth);
          } else if (mode.equalsIgnoreCase("bi_monthly")) {
            biMonthlyLayout.setVisibility(View.VISIBLE);
            biMonthlyAmount.setText(amount);
            biMonthlyStartMonth.setText(startMonth);
          } else if (mode.equalsIgnoreCase("thrice_yearly")) {
            thriceYearlyLayout.setVisibility(View.VISIBLE);
            thriceYearlyAmount.setText(amount);
            thriceYearlyStartMonth.setText(startMonth);
          } else if (mode.equalsIgnoreCase("half_yearly")) {
            halfYearlyLayout.setVisibility(View.VISIBLE);
            halfYearlyAmount.setText(amount);
            halfYearlyStartMonth.setText(startMonth);
          } else if (mode.equalsIgnoreCase("yearly")) {
            yearlyLayout.setVisibility(View.VISIBLE);
            yearlyAmount.setText(amount);
            yearlyStartMonth.setText(startMonth);
          } else if (mode.equalsIgnoreCase("quarterly")) {
            quarterlyLayout.setVisibility(View.VISIBLE);
            quarterlyAmount.setText(amount);
            quarterlyStartMonth.setText(startMonth);
          }
        }
      }

      int l = oneTimeSavers.size();
      // The container and rows are emptied first so the row each onClick appends lands at
      // index i. This keeps rows.get(i) paired with oneTimeSavers.get(i).
      addNewContainer.removeAllViews();
      rows.clear();
      for (int i = 0; i < l; i++) {
        addNewListener.onClick(addNewButton);
        InputViewHolder row = rows.get(i);
        // Example: one-time savers of -2000.0 at month 30.0 and 5000.0 at month 12.0 give two rows
        // reading "-2000"/"30" and "5000"/"12", in list order.
        row.getPrimaryEditText().setText(numberFormat.format(oneTimeSavers.get(i).getInterestSaverAmount()).replace(",", ""));
        row.getSecondaryEditText().setText(numberFormat.format(oneTimeSavers.get(i).getMonth()).replace(",", ""));
      }

    }

  }

  /**
   * Must run after findViews and restoreEntries, since it reads the fields findViews sets. The
   * periodic amount and month fields get a ZeroCheckWatcher. All six periodic delete buttons share
   * deleteListener, which tells them apart by view id.
   */
  private void bindListeners() {
    yearlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), yearlyAmount));
    monthlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), monthlyAmount));
    biMonthlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), biMonthlyAmount));
    quarterlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), quarterlyAmount));
    halfYearlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), halfYearlyAmount));
    thriceYearlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), thriceYearlyAmount));


    yearlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), yearlyStartMonth));
    monthlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), monthlyStartMonth));
    biMonthlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), biMonthlyStartMonth));
    quarterlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), quarterlyStartMonth));
    halfYearlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), halfYearlyStartMonth));
    thriceYearlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), thriceYearlyStartMonth));

    yearlyDeleteButton.setOnClickListener(deleteListener);
    monthlyDeleteButton.setOnClickListener(deleteListener);
    biMonthlyDeleteButton.setOnClickListener(deleteListener);
    quarterlyDeleteButton.setOnClickListener(deleteListener);
    halfYearlyDeleteButton.setOnClickListener(deleteListener);
    thriceYearlyDeleteButton.setOnClickListener(deleteListener);

    // These three buttons are looked up here, not in findViews, so they stay null until this
    // point.
    saveButton = contentView.findViewById(R.id.save);
    addNewButton = contentView.findViewById(R.id.addNew);
    resetButton = contentView.findViewById(R.id.reset);

    saveButton.setOnClickListener(saveListener);
    addNewButton.setOnClickListener(addNewListener);
    resetButton.setOnClickListener(resetListener);

    // Runs last because durationSelectedListener changes addNewButton's visibility, and
    // addNewButton is only assigned a few lines above.
    setupDurationSpinner();
  }

  /**
   * Must run right after contentView is inflated and before restoreEntries, which writes into the
   * views found here.
   */
  private void findViews() {
    // rows is created here, so restoreEntries can clear and refill it; calling this again would
    // replace the list and lose its holders.
    rows = new ArrayList<>();

    durationTypeSpinner = contentView.findViewById(R.id.durationTypeSpinner);

    yearlyLayout = contentView.findViewById(R.id.yearlyDeposit);
    monthlyLayout = contentView.findViewById(R.id.monthlyDeposit);
    biMonthlyLayout = contentView.findViewById(R.id.bi_monthlyDeposit);
    quarterlyLayout = contentView.findViewById(R.id.quarterlyDeposit);
    halfYearlyLayout = contentView.findViewById(R.id.halfYearlyDeposit);
    thriceYearlyLayout = contentView.findViewById(R.id.thriceYearlyDeposit);

    yearlyAmount = contentView.findViewById(R.id.yearlyDepositAmount);
    monthlyAmount = contentView.findViewById(R.id.monthlyDepositAmount);
    biMonthlyAmount = contentView.findViewById(R.id.bi_monthlyDepositAmount);
    quarterlyAmount = contentView.findViewById(R.id.quarterlyDepositAmount);
    halfYearlyAmount = contentView.findViewById(R.id.halfYearlyDepositAmount);
    thriceYearlyAmount = contentView.findViewById(R.id.thriceYearlyDepositAmount);

    yearlyStartMonth = contentView.findViewById(R.id.yearlyStartingMonth);
    monthlyStartMonth = contentView.findViewById(R.id.monthlyStartingMonth);
    biMonthlyStartMonth = contentView.findViewById(R.id.bi_monthlyStartingMonth);
    quarterlyStartMonth = contentView.findViewById(R.id.quarterlyStartingMonth);
    halfYearlyStartMonth = contentView.findViewById(R.id.halfYearlyStartingMonth);
    thriceYearlyStartMonth = contentView.findViewById(R.id.thriceYearlyStartingMonth);


    yearlyDeleteButton = contentView.findViewById(R.id.yearlyDepositDelete);
    monthlyDeleteButton = contentView.findViewById(R.id.monthlyDepositDelete);
    biMonthlyDeleteButton = contentView.findViewById(R.id.bi_monthlyDepositDelete);
    quarterlyDeleteButton = contentView.findViewById(R.id.quarterlyDepositDelete);
    halfYearlyDeleteButton = contentView.findViewById(R.id.halfYearlyDepositDelete);
    thriceYearlyDeleteButton = contentView.findViewById(R.id.thriceYearlyDepositDelete);

    addNewContainer = contentView.findViewById(R.id.addNewContainer);
  }

  /**
   * Empties every entry, hides all periodic sections and reports the change at once, without
   * closing the sheet.
   */
  private OnClickListener resetListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      clearAddNewRows();

      clearYearly();
      clearMonthly();
      clearBiMonthly();
      clearQuarterly();
      clearHalfYearly();
      clearThriceYearly();

      yearlyLayout.setVisibility(View.GONE);
      monthlyLayout.setVisibility(View.GONE);
      biMonthlyLayout.setVisibility(View.GONE);
      quarterlyLayout.setVisibility(View.GONE);
      halfYearlyLayout.setVisibility(View.GONE);
      thriceYearlyLayout.setVisibility(View.GONE);
      // Moves the spinner back to position 0, the one-time choice, whose selection shows the add
      // button.
      durationTypeSpinner.setSelection(0);

      if (listener != null) {
        // Reset reports null, not an empty list, so the receiver must handle both forms of "no
        // savers".
        listener.onInterestSaversChanged(null);
      }
      // Set after the callback, so the next Save that passes validation dismisses even if it
      // collects nothing.
      wasReset = true;
    }
  };
  /**
   * Builds a new list in a fixed order: one-time rows in container order, then yearly, monthly,
   * bi_monthly, quarterly, half_yearly and thrice_yearly. A failing entry sets hasError but the
   * pass goes on, so every empty field is marked in one click.
   */
  private OnClickListener saveListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      ArrayList<InterestSaver> interestSaver = new ArrayList<>();


      // Any invalid entry leaves this true; the listener then gets nothing and the sheet stays
      // open.
      boolean hasError = false;

      //Process Add New Entries
      if (addNewContainer.getChildCount() > 0) {
        for (int i = 0, l = addNewContainer.getChildCount(); i < l; i++) {
          // The cast relies on every child being a row inflated by addNewListener, whose root is a
          // RelativeLayout; nothing else adds views to this container.
          RelativeLayout addNewRow = (RelativeLayout) addNewContainer.getChildAt(i);
          EditText amount = addNewRow.findViewById(R.id.oneTimeValue);
          EditText month = addNewRow.findViewById(R.id.oneTimeMonth);
          // Both fields are required, and unparsable text such as a lone "." is refused like an
          // empty field: the row is left out of the result. Only an empty field gets the error
          // background.
          if (EmiUtils.isNumber(amount.getText().toString()) && EmiUtils.isNumber(month.getText().toString())) {
            double inputAmount = Double.parseDouble(amount.getText().toString());
            double inputMonth = Double.parseDouble(month.getText().toString());
            // Only the month is range-checked; the amount may be zero or negative. Example: amount
            // "-2000" with month "0" sets hasError and drops the row, and no field is marked
            // because neither is empty.
            if (inputMonth > 0) {
              InterestSaver interest = new InterestSaver();
              interest.setInterestSaverMode("one_time");
              interest.setInterestSaverAmount(inputAmount);
              interest.setMonth(inputMonth);
              interestSaver.add(interest);
            } else {
              hasError = true;
            }
          } else {
            hasError = true;
            if (amount.getText().toString().length() == 0) {
              amount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
            }
            if (month.getText().toString().length() == 0) {
              month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
            }
          }
        }
      }


      //Process Yearly
      if (yearlyLayout.getVisibility() == View.VISIBLE) {
        if (EmiUtils.isNumber(yearlyAmount.getText().toString()) && EmiUtils.isNumber(yearlyStartMonth.getText().toString())) {
          double inputAmount = Double.parseDouble(yearlyAmount.getText().toString());
          double inputMonth = Double.parseDouble(yearlyStartMonth.getText().toString());
          if (inputMonth > 0) {
            InterestSaver interest = new InterestSaver();
            interest.setInterestSaverMode("yearly");
            interest.setInterestSaverAmount(inputAmount);
            interest.setMonth(inputMonth);
            interestSaver.add(interest);
          } else {
            hasError = true;
          }
        } else {
          hasError = true;
          if (yearlyAmount.getText().toString().length() == 0) {
            yearlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
          if (yearlyStartMonth.getText().toString().length() == 0) {
            yearlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
        }
      }

      //Process Monthly
      if (monthlyLayout.getVisibility() == View.VISIBLE) {
        if (EmiUtils.isNumber(monthlyAmount.getText().toString()) && EmiUtils.isNumber(monthlyStartMonth.getText().toString())) {
          double inputAmount = Double.parseDouble(monthlyAmount.getText().toString());
          double inputMonth = Double.parseDouble(monthlyStartMonth.getText().toString());
          if (inputMonth > 0) {
            InterestSaver interest = new InterestSaver();
            interest.setInterestSaverMode("monthly");
            interest.setInterestSaverAmount(inputAmount);
            interest.setMonth(inputMonth);
            interestSaver.add(interest);
          } else {
            hasError = true;
          }
        } else {
          hasError = true;
          if (monthlyAmount.getText().toString().length() == 0) {
            monthlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
          if (monthlyStartMonth.getText().toString().length() == 0) {
            monthlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
        }
      }

      //Process BiMonthly
      if (biMonthlyLayout.getVisibility() == View.VISIBLE) {
        if (EmiUtils.isNumber(biMonthlyAmount.getText().toString()) && EmiUtils.isNumber(biMonthlyStartMonth.getText().toString())) {
          double inputAmount = Double.parseDouble(biMonthlyAmount.getText().toString());
          double inputMonth = Double.parseDouble(biMonthlyStartMonth.getText().toString());
          if (inputMonth > 0) {
            InterestSaver interest = new InterestSaver();
            interest.setInterestSaverMode("bi_monthly");
            interest.setInterestSaverAmount(inputAmount);
            interest.setMonth(inputMonth);
            interestSaver.add(interest);
          } else {
            hasError = true;
          }
        } else {
          hasError = true;
          if (biMonthlyAmount.getText().toString().length() == 0) {
            biMonthlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
          if (biMonthlyStartMonth.getText().toString().length() == 0) {
            biMonthlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
        }
      }

      //Process Quarterly
      if (quarterlyLayout.getVisibility() == View.VISIBLE) {
        if (EmiUtils.isNumber(quarterlyAmount.getText().toString()) && EmiUtils.isNumber(quarterlyStartMonth.getText().toString())) {
          double inputAmount = Double.parseDouble(quarterlyAmount.getText().toString());
          double inputMonth = Double.parseDouble(quarterlyStartMonth.getText().toString());
          if (inputMonth > 0) {
            InterestSaver interest = new InterestSaver();
            interest.setInterestSaverMode("quarterly");
            interest.setInterestSaverAmount(inputAmount);
            interest.setMonth(inputMonth);
            interestSaver.add(interest);
          } else {
            hasError = true;
          }
        } else {
          hasError = true;
          if (quarterlyAmount.getText().toString().length() == 0) {
            quarterlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
          if (quarterlyStartMonth.getText().toString().length() == 0) {
            quarterlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
        }
      }

      //Process Half Yearly
      if (halfYearlyLayout.getVisibility() == View.VISIBLE) {
        if (EmiUtils.isNumber(halfYearlyAmount.getText().toString()) && EmiUtils.isNumber(halfYearlyStartMonth.getText().toString())) {
          double inputAmount = Double.parseDouble(halfYearlyAmount.getText().toString());
          double inputMonth = Double.parseDouble(halfYearlyStartMonth.getText().toString());
          if (inputMonth > 0) {
            InterestSaver interest = new InterestSaver();
            interest.setInterestSaverMode("half_yearly");
            interest.setInterestSaverAmount(inputAmount);
            interest.setMonth(inputMonth);
            interestSaver.add(interest);
          } else {
            hasError = true;
          }
        } else {
          hasError = true;
          if (halfYearlyAmount.getText().toString().length() == 0) {
            halfYearlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
          if (halfYearlyStartMonth.getText().toString().length() == 0) {
            halfYearlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
        }
      }

      //Process Thrice Yearly
      if (thriceYearlyLayout.getVisibility() == View.VISIBLE) {
        if (EmiUtils.isNumber(thriceYearlyAmount.getText().toString()) && EmiUtils.isNumber(thriceYearlyStartMonth.getText().toString())) {
          double inputAmount = Double.parseDouble(thriceYearlyAmount.getText().toString());
          double inputMonth = Double.parseDouble(thriceYearlyStartMonth.getText().toString());
          if (inputMonth > 0) {
            InterestSaver interest = new InterestSaver();
            interest.setInterestSaverMode("thrice_yearly");
            interest.setInterestSaverAmount(inputAmount);
            interest.setMonth(inputMonth);
            interestSaver.add(interest);
          } else {
            hasError = true;
          }
        } else {
          hasError = true;
          if (thriceYearlyAmount.getText().toString().length() == 0) {
            thriceYearlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
          if (thriceYearlyStartMonth.getText().toString().length() == 0) {
            thriceYearlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
          }
        }
      }

      new TypeToken<ArrayList<InterestSaver>>() {
      }.getType();

      // The listener gets the list even when it is empty, but the sheet closes only if at least
      // one entry was collected or Reset was used. Example: Save on a fresh sheet with nothing
      // entered sends an empty list and the sheet stays open; Reset, then Save, sends an empty
      // list and closes it.
      if (!hasError && listener != null) {
        listener.onInterestSaversChanged(interestSaver);
        if (interestSaver.size() > 0 || wasReset) {
          getDialog().dismiss();
        }
      }
    }
  };
  /**
   * Appends one new one-time row. It adds to addNewContainer and rows at the same time, so their
   * orders stay aligned. It never reads its view argument, which is why restoreEntries can call it
   * directly.
   */
  private OnClickListener addNewListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View inflatedView = layoutInflater.inflate(R.layout.add_new_row_repayment, null);

      ((EditText) inflatedView.findViewById(R.id.oneTimeValue)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
      ((EditText) inflatedView.findViewById(R.id.oneTimeValue)).setHint(" + OR - ");

      EditText primarySelector = inflatedView.findViewById(R.id.oneTimeValue);
      EditText secondarySelector = inflatedView.findViewById(R.id.oneTimeMonth);
      primarySelector.addTextChangedListener(new MinusSignWatcher(getActivity(), primarySelector));
      secondarySelector.addTextChangedListener(new ZeroCheckWatcher(getActivity(), secondarySelector));

      // Every row's delete button has the id deleteRow, so deleteListener sends them all to
      // removeRow, which finds the right row by view reference.
      inflatedView.findViewById(R.id.deleteRow).setOnClickListener(deleteListener);
      // The holder keeps the row root (what removeRow takes out of the container), the two fields,
      // and the delete button as its label view, which removeRow compares against the clicked
      // view.
      rows.add(new InputViewHolder(inflatedView.findViewById(R.id.rootView),
          inflatedView.findViewById(R.id.oneTimeValue),
          inflatedView.findViewById(R.id.oneTimeMonth),
          inflatedView.findViewById(R.id.deleteRow)));
      addNewContainer.addView(inflatedView);
    }
  };
  /**
   * Dispatches on the clicked view's id. For a periodic section it hides the section so Save skips
   * it, then clears the fields so choosing that mode again shows empty inputs. Ids not listed are
   * ignored.
   */
  private OnClickListener deleteListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.yearlyDepositDelete:
          yearlyLayout.setVisibility(View.GONE);
          clearYearly();
          break;
        case R.id.monthlyDepositDelete:
          monthlyLayout.setVisibility(View.GONE);
          clearMonthly();
          break;
        case R.id.bi_monthlyDepositDelete:
          biMonthlyLayout.setVisibility(View.GONE);
          clearBiMonthly();
          break;
        case R.id.quarterlyDepositDelete:
          quarterlyLayout.setVisibility(View.GONE);
          clearQuarterly();
          break;
        case R.id.halfYearlyDepositDelete:
          halfYearlyLayout.setVisibility(View.GONE);
          clearHalfYearly();
          break;
        case R.id.thriceYearlyDepositDelete:
          thriceYearlyLayout.setVisibility(View.GONE);
          clearThriceYearly();
          break;
        case R.id.deleteRow:
          removeRow(view);
          break;
      }
    }
  };

  /**
   * Empties the container and rows together so they stay aligned.
   */
  private void clearAddNewRows() {
    addNewContainer.removeAllViews();
    rows.clear();
  }

  /**
   * These clear helpers reset text only; callers decide whether the section is hidden.
   */
  private void clearYearly() {
    yearlyAmount.setText("");
    yearlyStartMonth.setText("");
  }

  private void clearMonthly() {
    monthlyAmount.setText("");
    monthlyStartMonth.setText("");
  }

  private void clearBiMonthly() {
    biMonthlyAmount.setText("");
    biMonthlyStartMonth.setText("");
  }

  private void clearQuarterly() {
    quarterlyAmount.setText("");
    quarterlyStartMonth.setText("");
  }

  private void clearHalfYearly() {
    halfYearlyAmount.setText("");
    halfYearlyStartMonth.setText("");
  }

  private void clearThriceYearly() {
    thriceYearlyAmount.setText("");
    thriceYearlyStartMonth.setText("");
  }

  /**
   * Finds the row whose delete button is the clicked view, by reference, and takes it out of both
   * rows and addNewContainer. The break is required: removing from rows inside the for-each would
   * otherwise throw ConcurrentModificationException on the next iteration.
   */
  private void removeRow(View view) {
    if (rows != null && rows.size() > 0) {
      for (InputViewHolder entry : rows) {
        if (entry.getLabelView() == view) {
          entry.getPrimaryEditText().setText("");
          entry.getSecondaryEditText().setText("");
          rows.remove(entry);
          addNewContainer.removeView(entry.getRootView());
          break;
        }
      }
    }
  }

  /**
   * Spinner positions follow the label order in setupDurationSpinner. Position 0 shows the add
   * button; positions 1 to 6 hide it and reveal the matching section. Selecting never hides a
   * section, so several periodic sections can be visible at once, and picking one already shown
   * changes nothing.
   */
  private OnItemSelectedListener durationSelectedListener = new OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
      ConstraintLayout selectedView = null;
      if (i == 0) { //one time
        addNewButton.setVisibility(View.VISIBLE);
      } else {
        addNewButton.setVisibility(View.GONE);
        if (i == 1) { //yearly
          selectedView = yearlyLayout;
        } else if (i == 2) //monthly
        {
          selectedView = monthlyLayout;
        } else if (i == 3) //bi monthly
        {
          selectedView = biMonthlyLayout;
        } else if (i == 4) //quarterly
        {
          selectedView = quarterlyLayout;
        } else if (i == 5) //half yearly
        {
          selectedView = halfYearlyLayout;
        } else if (i == 6) //thrice yearly
        {
          selectedView = thriceYearlyLayout;
        }
        // The guard covers any position above 6, which leaves selectedView null.
        if (selectedView != null) {
          selectedView.setVisibility(View.VISIBLE);
        }
      }
    }

    // With no selection nothing needs changing; the sections already shown stay as they are.
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
  };

  /**
   * The label order here defines the positions durationSelectedListener tests; adding or
   * reordering a mode needs both places changed.
   */
  private void setupDurationSpinner() {
    durationTypes = new ArrayList<>();
    durationTypes.add(getString(R.string.one_time));
    durationTypes.add(getString(R.string.yearly));
    durationTypes.add(getString(R.string.monthly));
    durationTypes.add(getString(R.string.bi_monthly));
    durationTypes.add(getString(R.string.quarterly));
    durationTypes.add(getString(R.string.half_yearly));
    durationTypes.add(getString(R.string.thrice_yearly));
    // No dropdown resource is set, so the ArrayAdapter uses simple_list_item_1 for both the closed
    // spinner and its dropdown rows.
    durationTypeSpinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, durationTypes));
    durationTypeSpinner.setOnItemSelectedListener(durationSelectedListener);
  }

  /**
   * Called when the dialog is built; the content view is inflated and set first because findViews
   * and every later step work through contentView.
   */
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    contentView = View.inflate(getContext(), R.layout.fragment_interest_saver_account, null);
    dialog.setContentView(contentView);
    findViews();
    // Entries are restored before bindListeners attaches the text watchers, so the restored values
    // do not trigger them. This also means addNewButton is still null when restoreEntries uses
    // addNewListener; that works only because addNewListener never reads its view argument. Only
    // savers passed to setInterestSavers before this call are restored.
    restoreEntries();
    bindListeners();
    // Registered last; Dialog keeps a single OnShowListener, so this replaces any set earlier.
    expandOnShow(dialog);
  }

  /**
   * A null argument is ignored and the earlier listener kept, so the listener cannot be cleared
   * once set.
   */
  public void setListener(InterestSaverListener listener) {
    if (listener != null) {
      this.listener = listener;
    }
  }

  /**
   * The list is kept as given, not copied. Save always builds a new list and never writes into
   * this one.
   */
  public void setInterestSavers(ArrayList<InterestSaver> interestSavers) {
    this.interestSavers = interestSavers;
  }
}

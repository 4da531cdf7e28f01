/*
 * Collects optional lender and account contact details in a bottom sheet, prefilled from the
 * AccountDetails given to setProvider before setupDialog runs. No input is cached in fields: each
 * handler reads the four text views from rootView when it runs. Save sends a new AccountDetails
 * and dismisses the sheet when at least one field has text; if all four are empty it reports null
 * and leaves the sheet open. Reset clears the views, reports null and drops the prefill object.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.finance.emi.calculate.modules.emi_module.ui.listeners.AccountDetailsListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.AccountDetails;
import com.finance.emi.calculate.paid.R;

public class LoanProviderDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private AccountDetails provider;
    private View rootView;
    private AccountDetailsListener listener;

    private void expandBottomSheet(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog1) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // 3 is the expanded state
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Prefill happens only when setProvider was called before setupDialog.
     */
    private void populateFields() {
        if (provider != null) {
            ((TextView) rootView.findViewById(R.id.loan_account_num)).setText(provider.getLoanAccountNumber());
            ((TextView) rootView.findViewById(R.id.loan_taken_from)).setText(provider.getLoanTakenFrom());
            ((TextView) rootView.findViewById(R.id.contact_number)).setText(provider.getContactNumber());
            ((TextView) rootView.findViewById(R.id.contact_email)).setText(provider.getContactEmail());
        }
    }


    private void onSaveClicked(View view) {
        String loanAccountNumberStr = ((TextView) rootView.findViewById(R.id.loan_account_num)).getText().toString();
        String loanTakenFromStr = ((TextView) rootView.findViewById(R.id.loan_taken_from)).getText().toString();
        String contactNumberStr = ((TextView) rootView.findViewById(R.id.contact_number)).getText().toString();
        String contactEmailStr = ((TextView) rootView.findViewById(R.id.contact_email)).getText().toString();

        // Any single non-empty field is enough, e.g. only an email gives an object whose other
        // three values are empty strings.
        if (loanAccountNumberStr.length() > 0 || loanTakenFromStr.length() > 0
                ||contactNumberStr.length() > 0 || contactEmailStr.length() > 0) {

            // This local shadows the provider field, which save leaves unchanged.
            AccountDetails provider = new AccountDetails();
            provider.setLoanAccountNumber(loanAccountNumberStr);
            provider.setLoanTakenFrom(loanTakenFromStr);
            provider.setContactNumber(contactNumberStr);
            provider.setContactEmail(contactEmailStr);

            // The sheet is dismissed only when a listener received the details.
            if (listener != null) {
                listener.onAccountDetailsChanged(provider);
                getDialog().dismiss();
            }
        }else if (listener != null) {
            listener.onAccountDetailsChanged(null);
        }
    }

    private void onResetClicked(View view) {
        ((TextView) rootView.findViewById(R.id.loan_account_num)).setText("");
        ((TextView) rootView.findViewById(R.id.loan_taken_from)).setText("");
        ((TextView) rootView.findViewById(R.id.contact_number)).setText("");
        ((TextView) rootView.findViewById(R.id.contact_email)).setText("");
        if (listener != null) {
            listener.onAccountDetailsChanged(null);
        }
        // Cleared so a later setupDialog on this fragment does not prefill the old values.
        provider = null;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        expandBottomSheet(dialog);

        rootView = View.inflate(getContext(), R.layout.fragment_loan_provider_details, null);

        dialog.setContentView(rootView);

        // Both buttons share onClick, which dispatches by view id.
        rootView.findViewById(R.id.save).setOnClickListener(this);
        rootView.findViewById(R.id.reset).setOnClickListener(this);

        populateFields();

    }

    public void setListener(AccountDetailsListener listener) {
        this.listener = listener;
    }

    public void setProvider(AccountDetails provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.save) {
            onSaveClicked(v);
        }else if (v.getId() == R.id.reset) {
            onResetClicked(v);
        }
    }
}

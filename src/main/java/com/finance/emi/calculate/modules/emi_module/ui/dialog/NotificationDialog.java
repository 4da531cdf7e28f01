/*
 * Shows a bottom sheet with one switch for the notification mode and reports the chosen mode to a
 * NotificationModeListener. The caller sets the mode and the listener first. setupDialog then
 * inflates the layout, sets the switch from the mode, wires save and expands the sheet.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.finance.emi.calculate.modules.emi_module.ui.listeners.NotificationModeListener;

public class NotificationDialog extends android.support.design.widget.BottomSheetDialogFragment {

    private View contentView;
    private Switch notificationSwitch;
    private Button saveButton;
    /**
     * Only the value 1 turns the switch on; 0 or any other value shows it off.
     */
    private int notificationMode;
    private NotificationModeListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        contentView = View.inflate(getContext(), com.finance.emi.calculate.paid.R.layout.fragment_notification, null);
        dialog.setContentView(contentView);

        notificationSwitch = contentView.findViewById(com.finance.emi.calculate.paid.R.id.notificationSwitch);

        findViews();
        // Runs after the switch lookup above, since it sets that switch.
        applyModeToSwitch();
        bindSaveButton();
        expandBottomSheet(dialog);
    }

    private void applyModeToSwitch() {
        if (notificationMode == 1) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }
    }

    private void bindSaveButton() {
        saveButton.setOnClickListener(saveClickListener);
    }

    private void findViews() {
        saveButton = contentView.findViewById(com.finance.emi.calculate.paid.R.id.save);
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Maps the switch back to 1 or 0, so a mode of 2 passed in comes back as 0 once saved.
            // The listener is called without a null check, so setListener must be called before
            // the sheet is shown.
            if (notificationSwitch.isChecked()) {
                listener.onNotificationModeSelected(1);
            } else {
                listener.onNotificationModeSelected(0);
            }

            getDialog().dismiss();
        }
    };

    /**
     * This method expands the bottom sheet when the dialog is shown.
     */
    private void expandBottomSheet(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(com.finance.emi.calculate.paid.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    public void setListener(NotificationModeListener listener) {
        this.listener = listener;
    }

    /**
     * Read once in setupDialog, so changing it after the sheet is built does not move the switch.
     */
    public void setMode(int notificationMode) {
        this.notificationMode = notificationMode;
    }
}

// Stands in for the Android support library (BottomSheetDialogFragment): shows a BottomSheetDialog built by the setup hook.
package android.support.design.widget;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * This is a plain Fragment, unlike the real DialogFragment, so show() builds and shows the dialog
 * itself.
 */
public class BottomSheetDialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
        dialog = new BottomSheetDialog(getActivity());
        dialog.setOnDismissListener(shown -> {
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
        setupDialog(dialog, 0);
        dialog.show();
    }

    public void setupDialog(Dialog dialog, int style) {
    }

    public Dialog getDialog() {
        return dialog;
    }
}

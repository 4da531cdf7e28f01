// Stands in for the Android support library (BottomSheetDialogFragment).
package android.support.design.widget;

public class BottomSheetDialogFragment extends d {
}

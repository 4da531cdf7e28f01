// Stands in for dagger.android.support (DaggerFragment): injects itself on attach through its activity's support fragment injector.
package dagger.android.support;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class DaggerFragment extends Fragment {

    /**
     * Only the activity is asked, never parent fragments.
     */
    @Override
    public void onAttach(Context context) {
        ((DaggerAppCompatActivity) getActivity()).supportFragmentInjector().inject(this);
        super.onAttach(context);
    }
}

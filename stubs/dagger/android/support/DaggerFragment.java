// Stands in for dagger.android.support (DaggerFragment): injects itself on attach through the nearest HasSupportFragmentInjector.
package dagger.android.support;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class DaggerFragment extends Fragment implements HasSupportFragmentInjector {
    DispatchingAndroidInjector<Fragment> childFragmentInjector;

    @Override
    public void onAttach(Context context) {
        findInjector().supportFragmentInjector().inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }

    private HasSupportFragmentInjector findInjector() {
        for (android.app.Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        if (getActivity() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) getActivity();
        }
        if (getActivity().getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) getActivity().getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + getClass().getCanonicalName());
    }
}

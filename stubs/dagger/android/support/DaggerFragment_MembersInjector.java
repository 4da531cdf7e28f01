// Stands in for dagger.android.support (DaggerFragment_MembersInjector).
package dagger.android.support;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DaggerFragment_MembersInjector {

    /**
     * Discards it; DaggerFragment keeps no such field.
     */
    public static void injectChildFragmentInjector(DaggerFragment instance,
            DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    }
}

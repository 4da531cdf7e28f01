// Stands in for dagger.android.support (DaggerAppCompatActivity_MembersInjector).
package dagger.android.support;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DaggerAppCompatActivity_MembersInjector {

    public static void injectSupportFragmentInjector(DaggerAppCompatActivity instance,
            DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    /**
     * Discards the injector; the real method stores it in frameworkFragmentInjector.
     */
    public static void injectFrameworkFragmentInjector(DaggerAppCompatActivity instance,
            DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    }
}

// Stands in for dagger.android.support (DaggerAppCompatActivity): injects itself in onCreate through dagger.android.AndroidInjection.
package dagger.android.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class DaggerAppCompatActivity extends AppCompatActivity {
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Null until DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector sets
        // the field.
        return supportFragmentInjector;
    }
}

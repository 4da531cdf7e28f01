// Stands in for the Android support library (ActionBar), handing on to android.app.ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void a(int resId) {
        actionBar.setTitle(resId);
    }

    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}

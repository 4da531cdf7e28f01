// Stands in for the Android support library (PopupMenu under its shipped one-letter name), handing on to android.widget.PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class ax extends android.widget.PopupMenu {

    /** Item-click listener (OnMenuItemClickListener). */
    public interface b_2 {
        boolean a(MenuItem item);
    }

    public ax(Context context, View anchor) {
        super(context, anchor);
    }

    /** The menu (getMenu). */
    public Menu a() {
        return getMenu();
    }

    /** Shows the menu (show). */
    public void b() {
        show();
    }

    /** Sets the item-click listener (setOnMenuItemClickListener). */
    public void a(final b_2 listener) {
        setOnMenuItemClickListener(listener == null ? null : listener::a);
    }
}

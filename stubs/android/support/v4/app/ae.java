// Stands in for the Android support library (TaskStackBuilder, short name), handing on to android.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class ae {
    private final TaskStackBuilder builder;

    private ae(Context context) {
        builder = TaskStackBuilder.create(context);
    }

    public static ae a(Context context) {
        return new ae(context);
    }

    public ae a(Class<?> activityClass) {
        builder.addParentStack(activityClass);
        return this;
    }

    public ae a(Intent intent) {
        builder.addNextIntent(intent);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}

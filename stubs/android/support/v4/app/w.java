// Stands in for the Android support library (NotificationCompat, short name), handing on to android.app.Notification.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class w {

    public static class d {
        final Notification.InboxStyle style = new Notification.InboxStyle();

        public d a(CharSequence line) {
            style.addLine(line);
            return this;
        }
    }

    public static class c_2 {
        private final Notification.Builder builder;

        public c_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public c_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public c_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c_2 b(int color) {
            builder.setColor(color);
            return this;
        }

        public c_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public c_2 a(d style) {
            builder.setStyle(style.style);
            return this;
        }

        public c_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public c_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c_2 c(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}

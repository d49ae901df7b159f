// Stand-in for br.com.goncalves.pugnotification.notification.Load (not served): the notification
// being set up by PugNotification.load().
package br.com.goncalves.pugnotification.notification;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Collects notification settings into a NotificationCompat.Builder and keeps the identifier that
 * Progress.build() later posts it under.
 */
public class Load {
    final Context context;
    final NotificationCompat.Builder builder;
    int identifier;

    Load(Context context) {
        this.context = context;
        builder = new NotificationCompat.Builder(context);
    }

    public Load title(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public Load message(String message) {
        builder.setContentText(message);
        return this;
    }

    public Load autoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public Load identifier(int identifier) {
        this.identifier = identifier;
        return this;
    }

    public Load smallIcon(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public Progress progress() {
        return new Progress(this);
    }
}

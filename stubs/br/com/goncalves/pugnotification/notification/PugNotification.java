// Stand-in for br.com.goncalves.pugnotification.notification.PugNotification (not served): builds
// notifications with NotificationCompat and posts or cancels them through NotificationManager.
package br.com.goncalves.pugnotification.notification;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class PugNotification {
    private final Context context;

    private PugNotification(Context context) {
        this.context = context;
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load(context);
    }

    public void cancel(int identifier) {
        NotificationManagerCompat.from(context).cancel(identifier);
    }
}

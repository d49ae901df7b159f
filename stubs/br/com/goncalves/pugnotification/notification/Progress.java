// Stand-in for br.com.goncalves.pugnotification.notification.Progress (not served): a notification
// with a progress bar.
package br.com.goncalves.pugnotification.notification;

import android.support.v4.app.NotificationManagerCompat;

/**
 * Sets the progress bar on Load's builder and posts that builder under Load's identifier.
 */
public class Progress {
    private final Load load;

    Progress(Load load) {
        this.load = load;
    }

    public Progress value(int progress, int max, boolean indeterminate) {
        load.builder.setProgress(max, progress, indeterminate);
        return this;
    }

    public void build() {
        NotificationManagerCompat.from(load.context).notify(load.identifier, load.builder.build());
    }
}

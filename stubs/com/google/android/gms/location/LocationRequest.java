// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services is not on
// these machines).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /**
     * LocationManager takes one interval per request, the one set by setInterval.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /**
     * Updates come from both the GPS and the network provider whatever the priority.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    long getInterval() {
        return interval;
    }
}

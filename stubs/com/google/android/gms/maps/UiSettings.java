// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps, part of Google Play services):
// the map's on-screen controls, kept as flags since nothing is drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}

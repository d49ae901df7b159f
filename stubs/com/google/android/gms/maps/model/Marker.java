// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps, part of Google Play
// services): a marker placed on a GoogleMap stand-in. getIcon lets a run see its image.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        // The real map refuses a marker without a position.
        if (options.getPosition() == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Does nothing, while the real Marker opens its info window on the map.
     */
    public void showInfoWindow() {
    }
}

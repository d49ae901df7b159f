// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps, part of Google Play
// services): what a new marker is made of.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;
    private String title;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        // Accepts null, while the real MarkerOptions.position throws IllegalArgumentException at
        // once; here only the Marker constructor rejects it.
        this.position = position;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}

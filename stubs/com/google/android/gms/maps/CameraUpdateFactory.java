// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps, part of Google Play
// services): builds camera moves. Without a renderer, sizes and padding do not change where the
// camera is centred.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds.getCenter());
    }
}

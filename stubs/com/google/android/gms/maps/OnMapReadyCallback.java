// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps, part of Google Play
// services): told when a map fragment's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

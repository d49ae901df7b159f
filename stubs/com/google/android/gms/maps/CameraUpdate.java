// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps, part of Google Play
// services): a camera move, here reduced to the point the camera ends up centred on.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}

// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps, part of Google
// Play services): a marker image, here the bitmap itself so a run can look at it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

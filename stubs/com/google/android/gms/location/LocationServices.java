// Stand-in for com.google.android.gms.location.LocationServices (Google Play services is not on
// these machines): the fused provider here takes its positions from Android's LocationManager.
package com.google.android.gms.location;

public class LocationServices {
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}

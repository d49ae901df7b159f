// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Google Play services is
// not on these machines): updates come from Android's LocationManager, the GPS and network
// providers, and reach the listener on the main thread while the client stays connected.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        final LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (client.isConnected())
                    listener.onLocationChanged(location);
                else
                    locationManager.removeUpdates(this);
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider))
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, forward, Looper.getMainLooper());
        }
    }
}

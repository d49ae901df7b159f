// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps, part of Google Play services,
// which these machines lack). Nothing is drawn: the map keeps its markers and its camera target so
// that a run can read them (getMarkers, getCameraTarget) and tap a marker (clickMarker). The
// my-location layer forwards the device's GPS fixes from LocationManager.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;
    private MapStyleOptions mapStyle;
    private LatLng cameraTarget;
    private boolean myLocationEnabled;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
        }
    };

    GoogleMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Like the real layer, this throws SecurityException without the location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener,
                Looper.getMainLooper());
        else
            locationManager.removeUpdates(locationListener);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /**
     * Only keeps the style and returns nothing, while the real GoogleMap.setMapStyle returns a
     * boolean telling whether the style could be applied.
     */
    public void setMapStyle(MapStyleOptions style) {
        mapStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The point the camera was last moved to, or null before any move. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /**
     * A tap on a marker: the click listener runs first and, unless it returns true, the default
     * behaviour follows (info window shown, camera centred on the marker).
     */
    public void clickMarker(Marker marker) {
        if (!markers.contains(marker)) throw new IllegalArgumentException("Marker is not on the map");
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
        cameraTarget = marker.getPosition();
    }
}

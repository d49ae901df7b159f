// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps, part of Google Play
// services): a support Fragment holding one GoogleMap stand-in. Its view is an empty surface; the
// map is handed to getMapAsync callers on the main thread, as the real one does once it is ready.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(getActivity().getApplicationContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If the fragment is not added when the posted task runs, the callback is never
                // called, while the real fragment keeps pending callbacks and calls them once its
                // map exists.
                if (isAdded()) callback.onMapReady(map);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null) map.setMyLocationEnabled(false);
    }
}

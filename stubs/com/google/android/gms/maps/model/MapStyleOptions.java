// Stand-in for com.google.android.gms.maps.model.MapStyleOptions (Google Maps, part of Google Play
// services): a map style as its JSON text.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.Scanner;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads the style JSON from a raw resource; throws Resources.NotFoundException if it is missing. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) throws Resources.NotFoundException {
        InputStream in = context.getResources().openRawResource(resourceId);
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String json = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return new MapStyleOptions(json);
    }
}

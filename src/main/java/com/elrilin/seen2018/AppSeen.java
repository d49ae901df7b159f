/*
 * Holds process-wide state in static fields: the ObjectBox store and the last latitude and
 * longitude, which other classes read and write through the static accessors. getBoxStore returns
 * null until onCreate has run, and both coordinates read 0.0 until their setters are first called.
 */
package com.elrilin.seen2018;

import android.app.Application;

import com.elrilin.seen2018.models.database.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * Opens the local store once for the whole app and keeps the last known position.
 */
public class AppSeen extends Application {

    private static BoxStore boxStore;

    // Last position reported to SeenService, read when an order is checked in or pre-closed.
    private static double latitude;
    private static double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process, so every caller of getBoxStore shares this
        // one store.
        boxStore = MyObjectBox.builder().androidContext(this).build();
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        AppSeen.latitude = latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        AppSeen.longitude = longitude;
    }
}

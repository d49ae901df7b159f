/*
 * Groups stateless helpers used across screens: a haversine distance, the device id, a network
 * check, three MaterialDialogs builders, a location-provider check that can open the system
 * settings, and the current time. Each method takes the Context or Activity it needs and keeps
 * nothing between calls.
 */
package com.elrilin.seen2018.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.seen2018.R;

import java.util.Date;

/**
 * Shared helpers: distances, device id, connectivity, the app's dialogs and timestamps.
 */
public class Core {

    /**
     * Great-circle (haversine) distance between two points, in metres.
     */
    public static double distFrom(double lat1, double lng1, double lat2, double lng2) {
        // The Earth's mean radius in metres, which makes the result metres.
        double earthRadius = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // a is the haversine of the central angle; for example, from (0,0) to (0,1), dLng ≈
        // 0.017453 rad and a ≈ 7.6e-5.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Continuing the example, c ≈ 0.017453 rad, so the distance is about 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return earthRadius * c;
    }

    /**
     * The IMEI; needs READ_PHONE_STATE, which the splash asks for.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission granted at run time this call throws SecurityException; the
        // annotation only silences lint.
        return telephonyManager.getDeviceId();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }

    public static MaterialDialog getLoading(Activity activity) {
        // Indeterminate and not cancelable, so only the caller's dismiss closes it.
        return new MaterialDialog.Builder(activity)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public static MaterialDialog getDialogConfirm(Context context, String message, MaterialDialog.SingleButtonCallback callback) {
        // Back and outside touches do not close it; the callback runs when OK is pressed.
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.ok)
                .cancelable(false)
                .onPositive(callback)
                .build();
    }

    public static MaterialDialog getDialog(Context context, String message) {
        // Unlike getDialogConfirm, this dialog can be cancelled and has no callback.
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.ok)
                .build();
    }

    /**
     * When both the GPS and the network provider are off, asks to turn location on and opens the
     * location settings on confirmation.
     */
    public static void checkLocation(final Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The prompt appears only when both providers are off; either one on is enough to skip it.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.location_required)
                    .positiveText(R.string.location_settings)
                    .negativeText(R.string.cancelar)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens the system screen where the user can turn location on; cancel
                            // simply closes the dialog.
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .show();
        }
    }

    /**
     * Current time in milliseconds since the epoch.
     */
    public static long getTimestamp() {
        // Milliseconds since the epoch, the same value System.currentTimeMillis gives.
        return new Date().getTime();
    }
}

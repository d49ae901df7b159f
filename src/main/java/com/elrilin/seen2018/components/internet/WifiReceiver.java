/*
 * Holds at most one ConnectionListener, set from outside. Each broadcast asks ConnectivityManager
 * for the active network and calls exactly one of the two callbacks. While no listener is set,
 * broadcasts are ignored.
 */
package com.elrilin.seen2018.components.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION; on each change it tells the listener whether the active
 * network is a connected Wi-Fi network.
 */
public class WifiReceiver extends BroadcastReceiver {

    private ConnectionListener connectionListener;

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectionListener == null)
            return;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, a network still connecting, and a mobile connection all count as
        // Wi-Fi off.
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI)
            connectionListener.onWifiTurnedOn();
        else
            connectionListener.onWifiTurnedOff();
    }
}

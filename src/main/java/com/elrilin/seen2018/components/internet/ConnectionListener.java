/*
 * Two callbacks, one for each outcome of WifiReceiver's check.
 */
package com.elrilin.seen2018.components.internet;

/**
 * Told by WifiReceiver whether the active network is Wi-Fi.
 */
public interface ConnectionListener {

    void onWifiTurnedOn();

    void onWifiTurnedOff();
}

/*
 * Plain data holder with public fields for a device position record.
 */
package com.elrilin.seen2018.models;

import java.util.Map;

public class FirebaseGPS {
    public String imei;
    public double latitude;
    public double longitude;
    public Map<String, String> last_update;
}

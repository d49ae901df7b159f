/*
 * Data holder for a next-attendance event: device identifier, attendance id, coordinates and type,
 * stamped with its creation time.
 */
package com.elrilin.seen2018.models;

import java.util.Date;

public class FirebaseNextAttendance {
    public String imei;
    public Long osAttdId;
    public Long timestamp;
    public double latitude;
    public double longitude;
    public String type;


    public FirebaseNextAttendance(String imei, Long osAttdId, double latitude, double longitude, String type) {
        this.imei = imei;
        this.osAttdId = osAttdId;
        // Stamped once at construction, in milliseconds since the epoch; setType later leaves it
        // unchanged.
        this.timestamp = new Date().getTime();
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

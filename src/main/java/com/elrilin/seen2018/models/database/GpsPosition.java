/*
 * An ObjectBox entity that Gson fills from the "date", "latitude" and "longitude" keys. It has no
 * value setters, so only Gson or a database read sets them. getIdExt and fetch have nothing to
 * return or store.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A position taken while answering a workflow item; date, latitude and longitude are kept as text.
 */
@Entity
public class GpsPosition extends DatabaseModel {

    /**
     * Local key, assigned by ObjectBox on the first put while it is null.
     */
    @Id
    private Long id;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Has no server id.
     */
    @Override
    public Long getIdExt() {
        return null;
    }

    @Override
    public void fetch() {

    }
}

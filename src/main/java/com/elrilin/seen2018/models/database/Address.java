/*
 * An ObjectBox entity for an address that Gson reads from the server's JSON. Each field maps to
 * its own key, and the local id is kept apart from the server id in id_ext. getPosition turns the
 * coordinates into a map LatLng, and fetch has nothing to do because there are no relations.
 */
package com.elrilin.seen2018.models.database;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Address extends DatabaseModel {

    /**
     * Server id, returned by getIdExt; it stays null when the JSON lacks it.
     */
    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    /**
     * Local key; ObjectBox assigns one when the address is put with a null id.
     */
    @Id
    private Long id;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("level")
    private int level;

    /**
     * A missing key leaves 0.0 here, and getPosition then uses that value as it stands.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("neighborhood")
    private String neighborhood;

    @Expose
    @SerializedName("adjunct")
    private String adjunct;

    @Expose
    @SerializedName("complement")
    private String complement;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public int getLevel() {
        return level;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getMessage() {
        return message;
    }

    public String getNumber() {
        return number;
    }

    public String getStreet() {
        return street;
    }

    public String getState() {
        return state;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getAdjunct() {
        return adjunct;
    }

    public String getComplement() {
        return complement;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The map position of this address.
     */
    public LatLng getPosition() {
        // Builds a new LatLng on each call; LatLng clamps latitude to -90..90 and wraps longitude
        // into -180..180.
        return new LatLng(latitude, longitude);
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    /**
     * Unlike Product and RoutesItem, there is no relation to store.
     */
    @Override
    public void fetch() {

    }
}

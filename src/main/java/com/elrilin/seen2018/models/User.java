/*
 * Gson model of per-user settings: feature switches for barcode scanning, position validation,
 * facial recognition, order-service return and connectivity, plus a distance, a sort key, a
 * network type and a URL. Every field except id carries @Expose and a fixed JSON name. Members are
 * interleaved with their accessors rather than grouped, so field declarations appear after some
 * methods that use them.
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {


    /**
     * Defaults to false when the JSON omits it, as for every boolean here.
     */
    @Expose
    @SerializedName("enableScanBarcode")
    private boolean enableScanBarcode;

    public boolean isEnableScanBarcode() {
        return enableScanBarcode;
    }

    public void setEnableScanBarcode(boolean enableScanBarcode) {
        this.enableScanBarcode = enableScanBarcode;
    }

    /**
     * Writes urlFaceData, which is declared further down the class.
     */
    public void setUrlFaceData(String urlFaceData) {
        this.urlFaceData = urlFaceData;
    }

    public String getUrlFaceData() {
        return urlFaceData;
    }

    /**
     * Primitive double, so a missing value reads as 0.0.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    @Expose
    @SerializedName("validationPosition")
    private boolean validationPosition;



    public void setValidationPosition(boolean validationPosition) {
        this.validationPosition = validationPosition;
    }

    public boolean isValidationPosition() {
        return validationPosition;
    }

    @Expose
    @SerializedName("facialRecognation")
    private boolean facialRecognation;

    public void setFacialRecognation(boolean facialRecognation) {
        this.facialRecognation = facialRecognation;
    }

    public boolean isFacialRecognation() {
        return facialRecognation;
    }

    @Expose
    @SerializedName("returnOs")
    private boolean returnOs;

    @Expose
    @SerializedName("orderBy")
    private String orderBy;

    @Expose
    @SerializedName("urlFaceData")
    private String urlFaceData;

    private long id;

    @Expose
    @SerializedName("networkType")
    private String networkType;

    @Expose
    @SerializedName("enableConnectivity")
    private boolean enableConnectivity;

    public void setReturnOs(boolean returnOs) {
        this.returnOs = returnOs;
    }

    public boolean isReturnOs() {
        return returnOs;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Takes an int and widens it into the long field, so ids above Integer.MAX_VALUE cannot be set
     * through it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * Read-only here: no setter exists, so the value comes only from deserialization.
     */
    public boolean isEnableConnectivity() {
        return enableConnectivity;
    }
}

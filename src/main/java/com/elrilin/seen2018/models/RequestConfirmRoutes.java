/*
 * Gson request body whose only member is a list of route ids, serialized under the name "routes".
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestConfirmRoutes {

    /**
     * Holds the caller's list reference as given; a null list is stored as is.
     */
    @SerializedName("routes")
    private List<Long> mRoutes;

    public RequestConfirmRoutes(List<Long> routes) {
        mRoutes = routes;
    }

    public List<Long> getRoutes() {
        return mRoutes;
    }

    public void setRoutes(List<Long> routes) {
        mRoutes = routes;
    }
}

/*
 * Gson sets accessToken from the "access_token" key; with no setter, only deserialization fills
 * it.
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of the token reply, read via Gson.
 */
public class Auth {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}

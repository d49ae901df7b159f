/*
 * Gson model pairing a title with an ObjectContent holding a list of content items.
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.SerializedName;

public class CustomOrder {

    @SerializedName("objectContent")
    public ObjectContent objectContent;

    @SerializedName("title")
    public String title;
}

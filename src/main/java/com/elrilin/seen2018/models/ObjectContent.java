/*
 * Gson model wrapping the list of ArrayContentItem nodes for one content object.
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectContent {
    @SerializedName("arrayContent")
    public List<ArrayContentItem> arrayContent;

}

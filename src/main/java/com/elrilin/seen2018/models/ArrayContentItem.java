/*
 * Gson model for a titled content node that holds either text or a nested list of further nodes.
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrayContentItem {

    /**
     * Self-referencing list, so nodes can nest to any depth.
     */
    @SerializedName("arrayContent")
    public List<ArrayContentItem> arrayContent;

    @SerializedName("title")
    public String title;

    @SerializedName("stringContent")
    public String stringContent;


}

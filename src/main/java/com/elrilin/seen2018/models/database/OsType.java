/*
 * An ObjectBox entity holding a description read by Gson, with the server id in id_ext, returned
 * by getIdExt, and a local id that ObjectBox assigns on the first put. It has no relations, so
 * fetch does nothing.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OsType extends DatabaseModel {

    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Id
    private Long id;

    @Expose
    @SerializedName("description")
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    @Override
    public void fetch() {

    }
}

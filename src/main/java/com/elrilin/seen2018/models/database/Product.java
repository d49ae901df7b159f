/*
 * An ObjectBox entity for a product that Gson reads from JSON. Besides the plain text fields, it
 * turns the nested model and type objects into stored links. fetch attaches the product to its
 * box, then puts each nested object and points the matching ToOne at it.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

/**
 * Model and type arrive from JSON in transient fields; fetch() stores them through the to-one
 * relations.
 */
@Entity
public class Product extends DatabaseModel {

    /**
     * Filled by ObjectBox when the product is attached or put; the ToOne fields use it to load and
     * store their targets.
     */
    transient BoxStore __boxStore;

    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Id
    private Long id;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("protocol")
    private String protocol;

    @Expose
    @SerializedName("model")
    @Transient
    private Model model;

    @Expose
    @SerializedName("type")
    @Transient
    private Type type;

    /**
     * Each ToOne keeps its target id in the product's own row.
     */
    public ToOne<Model> modelToOne = new ToOne<>(this, Product_.modelToOne);
    public ToOne<Type> typeToOne = new ToOne<>(this, Product_.typeToOne);

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getProtocol() {
        return protocol;
    }

    @Override
    public void fetch() {
        // Attaching must come first, because setAndPutTargetAlways needs the store to put the
        // target.
        AppSeen.getBoxStore().boxFor(Product.class).attach(this);
        if (model != null) {
            modelToOne.setAndPutTargetAlways(model);
            // This is read after the put, so model.getId() holds the id the store gave it.
            modelToOne.setTargetId(model.getId());
        }

        if (type != null) {
            typeToOne.setAndPutTargetAlways(type);
            typeToOne.setTargetId(type.getId());
        }
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }
}

/*
 * Holds one layout field for an OSsItem: its sequence, field name, type code, description,
 * content, grid display flags and an external id. Gson maps the @Expose fields from their JSON
 * names. ObjectBox stores the entity through LayoutItemCursor, and the oSsItemToOne relation links
 * it to an OSsItem.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class LayoutItem extends DatabaseModel

{

    @Expose
    @SerializedName("sequence")
    private int sequence;

    @Id
    private Long id;

    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Expose
    @SerializedName("fieldName")
    private String fieldName;

    @Expose
    @SerializedName("gridColumn")
    private boolean gridColumn;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("showGrid")
    private boolean showGrid;

    @Expose
    @SerializedName("fieldType")
    private int fieldType;


    @Expose
    @SerializedName("content")
    private String content;

    //One to Many OSsItem -> LayoutItem
    public ToOne<OSsItem> oSsItemToOne;

    /**
     * LayoutItemCursor sets this after each put. Being transient keeps it out of storage and out
     * of Gson output.
     */
    transient BoxStore __boxStore;





    public enum LayoutFieldTypeEnum {

        Date,
        Double,
        Integer,
        String,

    }

    public LayoutItem() {

        // The relation must exist before any put, because LayoutItemCursor reads its target id.
        // Tying it to LayoutItem_.oSsItemToOne tells it which key property to use.
        oSsItemToOne = new ToOne<>(this, LayoutItem_.oSsItemToOne);

    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public void setGridColumn(boolean gridColumn) {
        this.gridColumn = gridColumn;
    }

    public boolean isGridColumn() {
        return this.gridColumn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Builds a short label. A null description gives an empty string. A description longer than
     * three characters is cut to its first three, so "Quantity" gives "Qua", and one of three or
     * fewer characters is returned unchanged.
     */
    public String getDescriptionReduce() {

        if (description != null) {

            if (description.length() > 3) {

                return description.substring(0, 3);

            } else {

                return  description;

            }

        } else {

            return "";

        }


    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowGrid() {
        return this.showGrid;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public int getFieldType() {
        return this.fieldType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    @Override
    public void fetch() {

    }
}

/*
 * Describes the LayoutItem entity to ObjectBox: entity id 5, ten properties, the id getter, the
 * cursor factory for LayoutItemCursor, and the to-one relation to OSsItem. LayoutItem's
 * constructor builds its ToOne from oSsItemToOne, and LayoutItemCursor reads the property ids
 * declared here. These ids and the entity's fields must therefore agree.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/** 
 * Properties for entity "LayoutItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LayoutItem_ implements EntityInfo<LayoutItem> {

    public static final String __DB_NAME = "LayoutItem";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "LayoutItem";
    public static final Class<LayoutItem> __ENTITY_CLASS = LayoutItem.class;
    public static final CursorFactory<LayoutItem> __CURSOR_FACTORY = new LayoutItemCursor.Factory();

    @Internal
    static final LayoutItemIdGetter __ID_GETTER = new LayoutItemIdGetter();
    /**
     * Declared before oSsItemToOne below, which passes it as the source. Static initialisation
     * order therefore gives that relation a non-null value.
     */
    public final static LayoutItem_ __INSTANCE = new LayoutItem_();

    /**
     * The first argument is the position in __ALL_PROPERTIES, and the second is the property id
     * LayoutItemCursor sends. Only id is marked as the id property.
     */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");
    public final static Property sequence = new Property(2, 3, int.class, "sequence");
    public final static Property fieldName = new Property(3, 4, String.class, "fieldName");
    public final static Property gridColumn = new Property(4, 5, boolean.class, "gridColumn");
    public final static Property description = new Property(5, 6, String.class, "description");
    public final static Property showGrid = new Property(6, 7, boolean.class, "showGrid");
    public final static Property fieldType = new Property(7, 8, int.class, "fieldType");
    public final static Property content = new Property(8, 9, String.class, "content");
    /**
     * Stored key of the OSsItem relation. LayoutItem has no field for it; put fills it from
     * oSsItemToOne's target id.
     */
    public final static Property oSsItemToOneId = new Property(9, 10, long.class, "oSsItemToOneId");
    
    /**
     * The order follows the first argument of each property, from 0 to 9.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id_ext,
        id,
        sequence,
        fieldName,
        gridColumn,
        description,
        showGrid,
        fieldType,
        content,
        oSsItemToOneId
    };
    
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<LayoutItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LayoutItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LayoutItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * To-one relation keyed by oSsItemToOneId, passed as the target-id property.
     */
    public static final RelationInfo<OSsItem> oSsItemToOne = new RelationInfo<>(__INSTANCE, OSsItem_.__INSTANCE, oSsItemToOneId,
        new ToOneGetter<LayoutItem>() {
            @Override
            public ToOne<OSsItem> getToOne(LayoutItem entity) {
                return entity.oSsItemToOne;
            }
        });

    @Internal
    static final class LayoutItemIdGetter implements IdGetter<LayoutItem> {
        @Override
        public long getId(LayoutItem object) {
            Long id = object.getId();
            // A null id (not stored yet) becomes 0; a stored item with id 7 returns 7.
            return id != null ? id : 0;
        }
    }

}

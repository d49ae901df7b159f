/*
 * Describes the GpsPosition entity to ObjectBox: entity id 15, four properties with id first, the
 * id getter, and the cursor factory that creates GpsPositionCursor. Queries refer to the static
 * Property fields, and GpsPositionCursor reads their ids when writing.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** 
 * Properties for entity "GpsPosition". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GpsPosition_ implements EntityInfo<GpsPosition> {

    public static final String __DB_NAME = "GpsPosition";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "GpsPosition";
    public static final Class<GpsPosition> __ENTITY_CLASS = GpsPosition.class;
    public static final CursorFactory<GpsPosition> __CURSOR_FACTORY = new GpsPositionCursor.Factory();

    @Internal
    static final GpsPositionIdGetter __ID_GETTER = new GpsPositionIdGetter();
    /**
     * Shared instance handed to each GpsPositionCursor as the entity description.
     */
    public final static GpsPosition_ __INSTANCE = new GpsPosition_();

    /**
     * The first argument is the position in __ALL_PROPERTIES and the second is the property id.
     * Latitude and longitude are stored as strings, not numbers.
     */
    public final static Property id = new Property(0, 1, Long.class, "id", true, "id");
    public final static Property date = new Property(1, 2, String.class, "date");
    public final static Property latitude = new Property(2, 3, String.class, "latitude");
    public final static Property longitude = new Property(3, 4, String.class, "longitude");
    
    /**
     * The order must match the first constructor argument of each property, from 0 to 3.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        date,
        latitude,
        longitude
    };
    
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<GpsPosition> getEntityClass() {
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
    public IdGetter<GpsPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GpsPosition> getCursorFactory() {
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


    @Internal
    static final class GpsPositionIdGetter implements IdGetter<GpsPosition> {
        @Override
        public long getId(GpsPosition object) {
            Long id = object.getId();
            // Maps a null id, meaning not yet stored, to 0. ObjectBox treats 0 as "no id" on put.
            return id != null ? id : 0;
        }
    }

}

/*
 * Holds the metadata ObjectBox uses for Type: the names, the entity id, three Property constants
 * for queries and for TypeCursor, the key getter and the cursor factory. All of them are handed
 * out through the EntityInfo methods. __CURSOR_FACTORY and __ID_GETTER are initialised before
 * __INSTANCE, so every field is set before any getter can run.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Type". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Type_ implements EntityInfo<Type> {

    public static final String __DB_NAME = "Type";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "Type";

    public static final Class<Type> __ENTITY_CLASS = Type.class;

    public static final CursorFactory<Type> __CURSOR_FACTORY = new TypeCursor.Factory();

    @Internal
    static final TypeIdGetter __ID_GETTER = new TypeIdGetter();

    public final static Type_ __INSTANCE = new Type_();

    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");

    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");

    public final static Property description = new Property(2, 3, String.class, "description");

    /**
     * In property-id order 1 to 3; id is flagged as the key by the true in its constructor.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id_ext,
        id,
        description
    };

    /**
     * Returned by getIdProperty.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<Type> getEntityClass() {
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
    public IdGetter<Type> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Type> getCursorFactory() {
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
    static final class TypeIdGetter implements IdGetter<Type> {
        @Override
        public long getId(Type object) {
            Long id = object.getId();
            // A Type not yet put has a null id and reports 0.
            return id != null ? id : 0;
        }
    }

}

/*
 * Describes the OsType entity to ObjectBox: three properties (id_ext, id and description) and no
 * relations, held in static constants that the EntityInfo getters return. OsTypeCursor reads the
 * property ids from here to know which slots it writes. The id getter turns a null id into 0, so a
 * never-saved entity is stored under a new key.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OsType". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OsType_ implements EntityInfo<OsType> {

    public static final String __DB_NAME = "OsType";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "OsType";

    public static final Class<OsType> __ENTITY_CLASS = OsType.class;

    /** Static instance of this class providing meta data. */
    public static final OsType_ __INSTANCE = new OsType_();

    /** Field "id_ext". */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");

    /** Field "id". */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");

    /** Field "description". */
    public final static Property description = new Property(2, 3, String.class, "description");

    /**
     * Ordinals 0, 1 and 2 give the array order; OsTypeCursor uses the property ids instead, for
     * example 3 for description.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id_ext,
            id,
            description
    };

    /**
     * Built with the id flag set, so this is the key property reported by getIdProperty.
     */
    public final static Property __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OsType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<OsType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OsType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class OsTypeIdGetter implements IdGetter<OsType> {
        @Override
        public long getId(OsType entity) {
            // Maps a null id to 0, so an unsaved OsType counts as new.
            Long id = entity.getId();
            return id != null ? id : 0;
        }
    }

    @Internal
    final static OsTypeIdGetter __ID_GETTER = new OsTypeIdGetter();

    /**
     * OsTypeCursor.Factory builds an OsTypeCursor per call; its put writes description and id_ext
     * only when they are non-null.
     */
    public final static CursorFactory<OsType> __CURSOR_FACTORY = new OsTypeCursor.Factory();
}

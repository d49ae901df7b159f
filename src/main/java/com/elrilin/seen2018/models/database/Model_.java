/*
 * Describes the Model entity to ObjectBox: entity id 6, three properties (external id, id and
 * description), the id getter, and the cursor factory for ModelCursor. Queries use the static
 * Property fields, and ModelCursor reads their ids on put.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** 
 * Properties for entity "Model". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Model_ implements EntityInfo<Model> {

    public static final String __DB_NAME = "Model";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "Model";
    public static final Class<Model> __ENTITY_CLASS = Model.class;
    public static final CursorFactory<Model> __CURSOR_FACTORY = new ModelCursor.Factory();

    @Internal
    static final ModelIdGetter __ID_GETTER = new ModelIdGetter();
    public final static Model_ __INSTANCE = new Model_();

    /**
     * The first argument is the position in __ALL_PROPERTIES and the second is the property id.
     * id_ext comes before id in both.
     */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");
    /**
     * The only property flagged as the id, which is what __ID_PROPERTY and getIdProperty return.
     */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");
    public final static Property description = new Property(2, 3, String.class, "description");
    
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id_ext,
        id,
        description
    };
    
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<Model> getEntityClass() {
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
    public IdGetter<Model> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Model> getCursorFactory() {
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
    static final class ModelIdGetter implements IdGetter<Model> {
        @Override
        public long getId(Model object) {
            Long id = object.getId();
            // A null id, meaning never stored, is reported as 0. A new Model therefore gives 0,
            // and a saved one gives its stored id.
            return id != null ? id : 0;
        }
    }

}

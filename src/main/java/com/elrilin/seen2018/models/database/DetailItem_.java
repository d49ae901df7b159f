/*
 * Static description of how DetailItem is stored: its property ids, id property, id getter, cursor
 * factory and four to-one relations, towards OSsItem, Product, Model and Type. DetailItemCursor
 * reads the property ids here to tag the values it writes, and the ToOne fields in DetailItem are
 * built from the relation descriptors below, so both sides depend on these constants.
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
 * Properties for entity "DetailItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DetailItem_ implements EntityInfo<DetailItem> {

    public static final Class<DetailItem> __ENTITY_CLASS = DetailItem.class;
    public static final String __DB_NAME = "DetailItem";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "DetailItem";

    /**
     * Arguments are the ordinal and then the model property id, which here are always one apart:
     * quantity is ordinal 2 and property id 3. Cursors use the second number.
     */
    public static final Property id_ext = new Property(0, 1, Long.class, "id_ext");
    public static final Property id = new Property(1, 2, Long.class, "id", true, "id");
    public static final Property quantity = new Property(2, 3, int.class, "quantity");
    /**
     * Foreign-key columns holding each relation's target id; 0 means the relation is empty.
     */
    public static final Property oSsItemToOneId = new Property(3, 4, long.class, "oSsItemToOneId");
    public static final Property productToOneId = new Property(4, 5, long.class, "productToOneId");
    public static final Property modelToOneId = new Property(5, 6, long.class, "modelToOneId");
    public static final Property typeToOneId = new Property(6, 7, long.class, "typeToOneId");

    /**
     * Listed in ordinal order, from id_ext at index 0 through typeToOneId at index 6.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id_ext,
        id,
        quantity,
        oSsItemToOneId,
        productToOneId,
        modelToOneId,
        typeToOneId
    };

    public static final Property __ID_PROPERTY = id;
    /**
     * Created before the relation descriptors, which pass it as their source entity and would
     * otherwise receive null.
     */
    public static final DetailItem_ __INSTANCE = new DetailItem_();

    @Internal
    static final DetailItemIdGetter __ID_GETTER = new DetailItemIdGetter();

    /**
     * Pairs the oSsItemToOneId column with OSsItem; the getter hands the library a DetailItem's
     * oSsItemToOne field so it can read or set the target.
     */
    public static final RelationInfo<OSsItem> oSsItemToOne =
        new RelationInfo<>(__INSTANCE, OSsItem_.__INSTANCE, oSsItemToOneId, new ToOneGetter<DetailItem>() {
            @Override
            public ToOne<OSsItem> getToOne(DetailItem entity) {
                return entity.oSsItemToOne;
            }
        });

    public static final RelationInfo<Product> productToOne =
        new RelationInfo<>(__INSTANCE, Product_.__INSTANCE, productToOneId, new ToOneGetter<DetailItem>() {
            @Override
            public ToOne<Product> getToOne(DetailItem entity) {
                return entity.productToOne;
            }
        });

    public static final RelationInfo<Model> modelToOne =
        new RelationInfo<>(__INSTANCE, Model_.__INSTANCE, modelToOneId, new ToOneGetter<DetailItem>() {
            @Override
            public ToOne<Model> getToOne(DetailItem entity) {
                return entity.modelToOne;
            }
        });

    public static final RelationInfo<Type> typeToOne =
        new RelationInfo<>(__INSTANCE, Type_.__INSTANCE, typeToOneId, new ToOneGetter<DetailItem>() {
            @Override
            public ToOne<Type> getToOne(DetailItem entity) {
                return entity.typeToOne;
            }
        });

    @Override
    public Class<DetailItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public IdGetter<DetailItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DetailItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns 0 for a never-stored object whose id is null, and the cursor passes that on as a
     * request for a new id.
     */
    @Internal
    static final class DetailItemIdGetter implements IdGetter<DetailItem> {
        @Override
        public long getId(DetailItem object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * Kept last in static order; getCursorFactory returns it once class setup is done.
     */
    public static final CursorFactory<DetailItem> __CURSOR_FACTORY = new DetailItemCursor.Factory();
}

/*
 * Describes the Product entity to ObjectBox: eight properties, including the long columns
 * modelToOneId and typeToOneId, plus two ToOne relations to Model and Type. ProductCursor reads
 * the property ids from here and writes the two target ids in its put, while the RelationInfo
 * getters let the library reach each entity's ToOne field. __INSTANCE and the Property constants
 * are declared before the relations because static fields initialize in textual order.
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
 * Properties for entity "Product". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Product_ implements EntityInfo<Product> {

    public static final String __DB_NAME = "Product";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "Product";

    public static final Class<Product> __ENTITY_CLASS = Product.class;

    /** Static instance of this class providing meta data. */
    public static final Product_ __INSTANCE = new Product_();

    /** Field "id_ext". */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");

    /** Field "id". */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");

    /** Field "serialNumber". */
    public final static Property serialNumber = new Property(2, 3, String.class, "serialNumber");

    /** Field "description". */
    public final static Property description = new Property(3, 4, String.class, "description");

    /** Field "category". */
    public final static Property category = new Property(4, 5, String.class, "category");

    /** Field "protocol". */
    public final static Property protocol = new Property(5, 6, String.class, "protocol");

    /**
     * Target id of modelToOne as a primitive long, so an unset relation reads 0; ProductCursor
     * writes it from modelToOne.getTargetId.
     */
    public final static Property modelToOneId = new Property(6, 7, long.class,
            "modelToOneId");

    /**
     * Target id of typeToOne, written the same way from typeToOne.getTargetId.
     */
    public final static Property typeToOneId = new Property(7, 8, long.class,
            "typeToOneId");

    /**
     * Ordered by ordinal, 0 to 7; the two target-id columns come last with ids 7 and 8.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id_ext,
            id,
            serialNumber,
            description,
            category,
            protocol,
            modelToOneId,
            typeToOneId
    };

    /**
     * The id Property is the one built with the id flag, and ProductIdGetter reads the same field.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * modelToOneId is the target-id property; the getter exposes the ToOne field that holds it.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<Model> modelToOne =
            new RelationInfo<>(__INSTANCE, Model_.__INSTANCE,
                    modelToOneId, new ToOneGetter<Product>() {
                @Override
                public ToOne<Model> getToOne(Product entity) {
                    // Returns the entity's live ToOne, so relation code sees its current target
                    // and target id.
                    return entity.modelToOne;
                }
            });

    /**
     * Same shape as modelToOne: typeToOneId carries the Type target id.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<Type> typeToOne =
            new RelationInfo<>(__INSTANCE, Type_.__INSTANCE,
                    typeToOneId, new ToOneGetter<Product>() {
                @Override
                public ToOne<Type> getToOne(Product entity) {
                    // Returns the entity's live typeToOne field.
                    return entity.typeToOne;
                }
            });
    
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
    public Class<Product> getEntityClass() {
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
    public IdGetter<Product> getIdGetter() {
        // ProductCursor also holds this same instance as its ID_GETTER.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Product> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ProductIdGetter implements IdGetter<Product> {
        @Override
        public long getId(Product entity) {
            // Maps a null id to 0, matching the 0 that ProductCursor.put sends for an unsaved
            // Product.
            Long id = entity.getId();
            return id != null ? id : 0;
        }
    }

    @Internal
    final static ProductIdGetter __ID_GETTER = new ProductIdGetter();

    /**
     * Builds ProductCursor instances; their put writes the ToOne targets before the Product row.
     */
    public final static CursorFactory<Product> __CURSOR_FACTORY = new ProductCursor.Factory();
}

/*
 * Describes the RoutesItem entity to ObjectBox: its names, entity id, three properties with the
 * key among them, the key getter, the cursor factory and two to-many relations to OSsItem. The
 * store reads these static fields through the EntityInfo methods, and queries use the Property
 * constants. RoutesItemCursor takes its property ids and id getter from here. __INSTANCE is
 * created before the RelationInfo fields that pass it, so they never see it null. __ID_GETTER and
 * __CURSOR_FACTORY are declared last and are reached through the getters once the class has
 * loaded.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "RoutesItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RoutesItem_ implements EntityInfo<RoutesItem> {

    public static final String __DB_NAME = "RoutesItem";

    /**
     * Returned by getEntityId; it identifies this entity in the store's model, and Type uses its
     * own number.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "RoutesItem";

    public static final Class<RoutesItem> __ENTITY_CLASS = RoutesItem.class;

    /** Static instance of this class providing meta data. */
    public static final RoutesItem_ __INSTANCE = new RoutesItem_();

    /** Field "id_ext". */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");

    /** Field "id". */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");

    /** Field "userId". */
    public final static Property userId = new Property(2, 3, Long.class, "userId");

    /**
     * Listed in property-id order 1 to 3; the true argument in id's constructor marks it as the
     * key.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id_ext,
            id,
            userId
    };

    /**
     * Handed out by getIdProperty as the entity's key property.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * Standalone to-many relation 7 of the model.
     */
    public final static RelationInfo<OSsItem> oSs =
            new RelationInfo<>(__INSTANCE, OSsItem_.__INSTANCE,
                    new ToManyGetter<RoutesItem>() {
                        @Override
                        public List<OSsItem> getToMany(RoutesItem entity) {
                            // Relation 7 is standalone: its list comes from getOSs, and no OSsItem
                            // property points back to it.
                            return entity.getOSs();
                        }
                    }, 7);

    /**
     * Backlink through OSsItem_.routesItemToOneId.
     */
    public final static RelationInfo<OSsItem> oSsItemToMany =
            new RelationInfo<>(__INSTANCE, OSsItem_.__INSTANCE,
                    new ToManyGetter<RoutesItem>() {
                        @Override
                        public List<OSsItem> getToMany(RoutesItem entity) {
                            // The backlink list is the entity's oSsItemToMany field; each
                            // OSsItem's routesItemToOneId holds which route it belongs to.
                            return entity.oSsItemToMany;
                        }
                    }, OSsItem_.routesItemToOneId,
                    new ToOneGetter<OSsItem>() {
                        @Override
                        public ToOne<RoutesItem> getToOne(OSsItem entity) {
                            // Lets the store reach each order's ToOne to its route when the
                            // backlink is saved.
                            return entity.routesItemToOne;
                        }
                    });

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
    public Class<RoutesItem> getEntityClass() {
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
    public IdGetter<RoutesItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RoutesItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class RoutesItemIdGetter implements IdGetter<RoutesItem> {
        @Override
        public long getId(RoutesItem entity) {
            Long id = entity.getId();
            // An unsaved entity with a null id reports 0, which ObjectBox reads as having no key
            // yet.
            return id != null ? id : 0;
        }
    }

    @Internal
    final static RoutesItemIdGetter __ID_GETTER = new RoutesItemIdGetter();

    /**
     * Builds RoutesItemCursor for every transaction that reads or writes this entity.
     */
    public final static CursorFactory<RoutesItem> __CURSOR_FACTORY = new RoutesItemCursor.Factory();
}

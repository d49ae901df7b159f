/*
 * Writes RoutesItem objects into ObjectBox. RoutesItem_.__CURSOR_FACTORY builds this cursor inside
 * a transaction, and getId reads the key through RoutesItem_'s id getter. put packs the two
 * nullable Long fields into one native collect call, copies the returned key onto the entity,
 * binds the entity to the store and then saves its backlinked orders. That last step must come
 * after the key is set.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "RoutesItem".
 */
public final class RoutesItemCursor extends Cursor<RoutesItem> {
    private final static RoutesItem_.RoutesItemIdGetter ID_GETTER = RoutesItem_.__ID_GETTER;

    /**
     * Property ids read once from RoutesItem_; each one tags the value that follows it in the
     * collect313311 call.
     */
    private final static int __ID_id_ext = RoutesItem_.id_ext.id;
    private final static int __ID_userId = RoutesItem_.userId.id;

    public RoutesItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoutesItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RoutesItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the database, assigning it a new ID if it doesn't have one yet.
     */
    @Override
    public final long put(RoutesItem entity) {
        Long id = entity.getId();
        Long id_ext = entity.id_ext;
        // A null field is passed with property id 0 and value 0, the same as the unused slots; for
        // example, id_ext null gives __id1 = 0.
        int __id1 = id_ext != null ? __ID_id_ext : 0;
        Long userId = entity.getUserId();
        int __id3 = userId != null ? __ID_userId : 0;
        // The long slots carry id_ext and userId, and every string, byte and other slot is unused;
        // a null id is sent as 0.
        long __assignedId = collect313311(cursor, id != null ? id : 0,
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __id1, __id1 != 0 ? id_ext : 0, __id3, __id3 != 0 ? userId : 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // Sets the entity's __boxStore to this cursor's store before its orders are written.
        attachEntity(entity);
        // The orders are put here, once the route has the id they store in routesItemToOneId.
        checkApplyToManyToDb(entity.oSsItemToMany, OSsItem.class);
        return __assignedId;
    }

    private void attachEntity(RoutesItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<RoutesItem> {
        @Override
        public Cursor<RoutesItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoutesItemCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Saves Type objects into ObjectBox. Type_.__CURSOR_FACTORY creates this cursor for a transaction,
 * and getId reads the key through Type_'s getter. put sends description and id_ext in one native
 * call and copies the returned key back onto the entity. Unlike RoutesItemCursor, it attaches no
 * store and saves no relations afterwards.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Type".
 */
public final class TypeCursor extends Cursor<Type> {

    private static final Type_.TypeIdGetter ID_GETTER = Type_.__ID_GETTER;

    /**
     * Property ids taken from Type_ that tag each value in the collect call.
     */
    private final static int __ID_id_ext = Type_.id_ext.id;
    private final static int __ID_description = Type_.description.id;

    public TypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Type_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<Type> {
        @Override
        public Cursor<Type> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TypeCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(Type entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Type entity) {
        Long id = entity.getId();
        long __assignedId;

        String description = entity.getDescription();
        // A null description or id_ext is passed with property id 0, like the unused slots, so no
        // value goes with it.
        int __id_description = description != null ? __ID_description : 0;
        Long id_ext = entity.id_ext;
        int __id_id_ext = id_ext != null ? __ID_id_ext : 0;

        // description fills the first string slot and id_ext the first long slot; a null id is
        // sent as 0.
        __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_description, description,
                0, null,
                0, null,
                0, null,
                __id_id_ext, __id_id_ext != 0 ? id_ext : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0);

        // The entity keeps the returned key, so a later put updates the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}

/*
 * Writes Model entities into ObjectBox. Factory creates the cursor for a transaction. put sends
 * the description and external id in one native call and writes the assigned id back.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Model".
 */
public final class ModelCursor extends Cursor<Model> {
    private static final Model_.ModelIdGetter ID_GETTER = Model_.__ID_GETTER;

    private final static int __ID_id_ext = Model_.id_ext.id;
    private final static int __ID_description = Model_.description.id;

    public ModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Model_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<Model> {
        @Override
        public Cursor<Model> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ModelCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(Model entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Model entity) {
        Long id = entity.getId();
        long __assignedId;
        String description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;
        Long id_ext = entity.id_ext;
        // A null id_ext is paired with property id 0, so no value is written for it.
        int __id_id_ext = id_ext != null ? __ID_id_ext : 0;

        // Only the first string pair and the first long pair carry data; the others have id 0. The
        // id_ext value is unboxed only when its id is non-zero, so a null id_ext never reaches
        // unboxing. Entity id 0 asks the store for a new id.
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

        // Storing the new id on the entity makes the next put update that record.
        entity.setId(__assignedId);
        return __assignedId;
    }

}

/*
 * Writes DetailItem objects into the store. put first saves any relation targets that are not yet
 * stored, then sends the row's columns in two native collect calls, and finally stores the
 * assigned id back on the object. Column ids are read once from DetailItem_, and every value is
 * tagged with one of those ids rather than placed by position.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "DetailItem". Operates on native (JNI) resources.
 */
public final class DetailItemCursor extends Cursor<DetailItem> {
    /**
     * The store calls this to build a cursor for a given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<DetailItem> {
        @Override
        public Cursor<DetailItem> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DetailItemCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final DetailItem_.DetailItemIdGetter ID_GETTER = DetailItem_.__ID_GETTER;

    /**
     * Cached model property ids, such as __ID_quantity = 3 and __ID_typeToOneId = 7, that tag each
     * value passed to collect.
     */
    private final static int __ID_id_ext = DetailItem_.id_ext.id;
    private final static int __ID_quantity = DetailItem_.quantity.id;
    private final static int __ID_oSsItemToOneId = DetailItem_.oSsItemToOneId.id;
    private final static int __ID_productToOneId = DetailItem_.productToOneId.id;
    private final static int __ID_modelToOneId = DetailItem_.modelToOneId.id;
    private final static int __ID_typeToOneId = DetailItem_.typeToOneId.id;

    public DetailItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DetailItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Lets the relations of the object just written find the store later without a separate
     * attach.
     */
    private void attachEntity(DetailItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(DetailItem entity) {
        {
            // Each block puts a relation target that still needs saving before this row, so its id
            // is known when the foreign-key column is written; the target cursor is closed even if
            // that put fails.
            ToOne<OSsItem> oSsItemToOne = entity.oSsItemToOne;
            if (oSsItemToOne != null && oSsItemToOne.internalRequiresPutTarget()) {
                Cursor<OSsItem> targetCursor = getRelationTargetCursor(OSsItem.class);
                try {
                    oSsItemToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Product> productToOne = entity.productToOne;
            if (productToOne != null && productToOne.internalRequiresPutTarget()) {
                Cursor<Product> targetCursor = getRelationTargetCursor(Product.class);
                try {
                    productToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Model> modelToOne = entity.modelToOne;
            if (modelToOne != null && modelToOne.internalRequiresPutTarget()) {
                Cursor<Model> targetCursor = getRelationTargetCursor(Model.class);
                try {
                    modelToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Type> typeToOne = entity.typeToOne;
            if (typeToOne != null && typeToOne.internalRequiresPutTarget()) {
                Cursor<Type> targetCursor = getRelationTargetCursor(Type.class);
                try {
                    typeToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        // The first collect call passes id 0 with PUT_FLAG_FIRST to start a new write of this row;
        // the second finishes it and returns the assigned id.
        Long __id_ext = entity.id_ext;
        // A null id_ext sends property id 0, which leaves the column unwritten so it reads back as
        // null; a value such as 42 goes out under property id 1 carrying 42.
        int __idExtId = __id_ext != null ? __ID_id_ext : 0;
        collect313311(cursor, 0, PUT_FLAG_FIRST, 0, null, 0, null, 0, null, 0, null, __idExtId, __idExtId != 0 ? __id_ext : 0L, __ID_oSsItemToOneId, entity.oSsItemToOne.getTargetId(), __ID_productToOneId, entity.productToOne.getTargetId(), __ID_quantity, entity.getQuantity(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        Long id = entity.getId();
        // An id of 0, which comes from a null entity id, asks the store to assign a new id; an
        // existing id overwrites that row.
        long __assignedId = collect313311(cursor, id != null ? id : 0L, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_modelToOneId, entity.modelToOne.getTargetId(), __ID_typeToOneId, entity.typeToOne.getTargetId(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the id back makes a later put of the same object update the row instead of
        // inserting a new one.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}

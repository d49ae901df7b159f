/*
 * Writes Product entities into the store. put first stores any new Model or Type target held by
 * the entity's two ToOne fields. It then sends the four nullable strings in one collect call, and
 * the id, id_ext and both target ids in a second call that completes the record and returns the id
 * used. That id is written back to the entity, which is then given this cursor's store. Property
 * ids are copied once from Product_ into static ints.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox generated Cursor implementation for "Product".
 * Note that this is a low-level class: usually you should stick with the {@link io.objectbox.Box} class
 * that wraps a Cursor for each call.
 *
 * @see io.objectbox.Box
 */
public final class ProductCursor extends Cursor<Product> {

    /**
     * Shared with Product_, so getId here and the metadata's id getter agree, returning 0 for a
     * null id.
     */
    private final static Product_.ProductIdGetter ID_GETTER = Product_.__ID_GETTER;



    /**
     * Property ids copied from Product_; each one marks which slot a value in a collect call
     * fills.
     */
    private final static int __ID_id_ext = Product_.id_ext.id;
    private final static int __ID_serialNumber = Product_.serialNumber.id;
    private final static int __ID_description = Product_.description.id;
    private final static int __ID_category = Product_.category.id;
    private final static int __ID_protocol = Product_.protocol.id;
    /**
     * These two target-id slots are passed on every put, while the nullable fields above send 0 as
     * their id when their value is null.
     */
    private final static int __ID_modelToOneId = Product_.modelToOneId.id;
    private final static int __ID_typeToOneId = Product_.typeToOneId.id;

    public ProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Product_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Product entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the database, assigning it a new ID if it doesn't have one yet.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Product entity) {
        {
            // Stores the Model target first when the ToOne reports that it needs this, so the
            // target id written in the second collect call refers to a stored row.
            ToOne<Model> relation = entity.modelToOne;
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<Model> targetCursor = getRelationTargetCursor(Model.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally, so the extra cursor is released even if storing the
                    // target throws.
                    targetCursor.close();
                }
            }
        }

        {
            // Same step for the Type target, which must also happen before its target id is read
            // below.
            ToOne<Type> relation = entity.typeToOne;
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<Type> targetCursor = getRelationTargetCursor(Type.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String serialNumber = entity.getSerialNumber();
        // A slot id of 0 tells collect to skip the value, so null strings are left out; for
        // example a null serialNumber sends 0 and null for the first string slot.
        int __id3 = serialNumber != null ? __ID_serialNumber : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        String category = entity.getCategory();
        int __id5 = category != null ? __ID_category : 0;
        String protocol = entity.getProtocol();
        int __id6 = protocol != null ? __ID_protocol : 0;

        // Opens the record with PUT_FLAG_FIRST and id 0. Only the PUT_FLAG_COMPLETE call below
        // finishes it, so these two calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, serialNumber, __id4, description, __id5, category, __id6, protocol);

        Long id = entity.getId();

        Long id_ext = entity.id_ext;
        int __id10 = id_ext != null ? __ID_id_ext : 0;

        // Closing call: passes the real id, or 0 for a new entity, id_ext only when non-null, and
        // both ToOne target ids. The returned value is the id under which the row was stored.
        long __assignedId = collect313311(cursor, id != null ? id : 0,
                PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __id10, __id10 != 0 ? id_ext : 0, __ID_modelToOneId, entity.modelToOne.getTargetId(),
                __ID_typeToOneId, entity.typeToOne.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        // Runs after setId and stores this cursor's boxStoreForEntities in the entity's
        // __boxStore.
        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(Product entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Product> {
        @Override
        public Cursor<Product> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductCursor(tx, cursor, boxStore);
        }
    }
}

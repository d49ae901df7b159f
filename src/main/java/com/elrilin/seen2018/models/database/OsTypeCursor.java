package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "OsType".
 * Note that this is a low-level class: usually you should stick with the {@link io.objectbox.Box} class
 * that wraps a Cursor for each call.
 *
 * @see io.objectbox.Box
 */
public final class OsTypeCursor extends Cursor<OsType> {

    /**
     * Shares the getter held by OsType_, so getId here reads a null ID as 0 the same way OsType_
     * does.
     */
    private final static OsType_.OsTypeIdGetter ID_GETTER = OsType_.__ID_GETTER;



    private final static int __ID_id_ext = OsType_.id_ext.id;
    private final static int __ID_description = OsType_.description.id;

    public OsTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OsType_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OsType entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the database, assigning it a new ID if it doesn't have one yet.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(OsType entity) {
        Long id = entity.getId();
        String description = entity.getDescription();
        // Each field ID is passed as 0 when its value is null, so collect skips that property and
        // no null is written.
        int __id3 = description != null ? __ID_description : 0;

        Long id_ext = entity.id_ext;
        int __id10 = id_ext != null ? __ID_id_ext : 0;

        // FIRST and COMPLETE together make this one collect call the whole put. The long slot
        // carries id_ext only when it is not null, and every other slot is 0 or null.
        long __assignedId = collect313311(cursor, id != null ? id : 0,
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, description, 0, null, 0, null, 0, null,
                __id10, __id10 != 0 ? id_ext : 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writes the assigned ID back to the entity, so a put after this one updates the same row.
        entity.setId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<OsType> {
        @Override
        public Cursor<OsType> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OsTypeCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes LayoutItem entities into ObjectBox. put first stores a pending OSsItem target, then sends
 * the strings, external id, relation key, sequence, type code and both flags in one native call.
 * It then writes the new id back and attaches the store to the entity. Factory creates the cursor
 * for each transaction, and the property ids come from LayoutItem_.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "LayoutItem".
 */
public final class LayoutItemCursor extends Cursor<LayoutItem> {

    private static final LayoutItem_.LayoutItemIdGetter ID_GETTER = LayoutItem_.__ID_GETTER;


    private final static int __ID_id_ext = LayoutItem_.id_ext.id;
    private final static int __ID_sequence = LayoutItem_.sequence.id;
    private final static int __ID_fieldName = LayoutItem_.fieldName.id;
    private final static int __ID_gridColumn = LayoutItem_.gridColumn.id;
    private final static int __ID_description = LayoutItem_.description.id;
    private final static int __ID_showGrid = LayoutItem_.showGrid.id;
    private final static int __ID_fieldType = LayoutItem_.fieldType.id;
    private final static int __ID_content = LayoutItem_.content.id;

    private final static int __ID_oSsItemToOneId = LayoutItem_.oSsItemToOneId.id;

    public LayoutItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LayoutItem_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<LayoutItem> {
        @Override
        public Cursor<LayoutItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LayoutItemCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(LayoutItem entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LayoutItem entity) {
        ToOne<OSsItem> oSsItemToOne = entity.oSsItemToOne;
        // If the OSsItem set on the relation has not been stored yet, it is put first through its
        // own cursor so that getTargetId below yields a real id. The finally block closes that
        // cursor even when the put fails.
        if (oSsItemToOne != null && oSsItemToOne.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(OSsItem.class);
            try {
                oSsItemToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }


        Long id = entity.getId();
        long __assignedId;
        String fieldName = entity.getFieldName();
        int __id_fieldName = fieldName != null ? __ID_fieldName : 0;
        String description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;
        String content = entity.getContent();
        int __id_content = content != null ? __ID_content : 0;
        Long id_ext = entity.id_ext;
        int __id_id_ext = id_ext != null ? __ID_id_ext : 0;

        // Each pair is a property id followed by its value. Unset strings and a null id_ext go
        // with id 0 and are skipped, and id_ext is unboxed only when non-null, which avoids a
        // NullPointerException. Booleans are sent as 1 or 0; for example, gridColumn true and
        // showGrid false send 1 and 0. The relation key is the target's id.
        __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_fieldName, fieldName,
                __id_description, description,
                __id_content, content,
                0, null,
                __id_id_ext, __id_id_ext != 0 ? id_ext : 0,
                __ID_oSsItemToOneId, entity.oSsItemToOne.getTargetId(),
                __ID_sequence, entity.getSequence(),
                __ID_fieldType, entity.getFieldType(),
                __ID_gridColumn, entity.isGridColumn() ? 1 : 0,
                __ID_showGrid, entity.isShowGrid() ? 1 : 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        // Records the store on the entity so its relations can be resolved through it later.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(LayoutItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}

/*
 * Saves EventsItem objects. put first stores any pending OSsItem target, then writes the strings,
 * optional longs and booleans in one collect call and finishes the row with completed in a second
 * call. It then records the id and applies pending to-many changes.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "EventsItem". Operates on native (JNI) resources.
 */
public final class EventsItemCursor extends Cursor<EventsItem> {
    @Internal
    static final class Factory implements CursorFactory<EventsItem> {
        @Override
        public Cursor<EventsItem> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EventsItemCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final EventsItem_.EventsItemIdGetter ID_GETTER = EventsItem_.__ID_GETTER;

    private final static int __ID_id_ext = EventsItem_.id_ext.id;
    private final static int __ID_sendOnline = EventsItem_.sendOnline.id;
    private final static int __ID_lastEvent = EventsItem_.lastEvent.id;
    private final static int __ID_fixedMenu = EventsItem_.fixedMenu.id;
    private final static int __ID_description = EventsItem_.description.id;
    private final static int __ID_creationDate = EventsItem_.creationDate.id;
    private final static int __ID_fromTo = EventsItem_.fromTo.id;
    private final static int __ID_eventId = EventsItem_.eventId.id;
    private final static int __ID_completed = EventsItem_.completed.id;
    private final static int __ID_oSsItemToOneId = EventsItem_.oSsItemToOneId.id;

    public EventsItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventsItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EventsItem entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(EventsItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(EventsItem entity) {
        {
            // Puts the OSsItem target before this row when it is not yet stored, so oSsItemToOneId
            // gets a real id.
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
        String __description = entity.getDescription();
        // Each nullable value is paired with property id 0 when null, which leaves that column
        // unset, so a null description is skipped rather than stored as an empty string.
        int __descriptionId = __description != null ? __ID_description : 0;
        String __creationDate = entity.getCreationDate();
        int __creationDateId = __creationDate != null ? __ID_creationDate : 0;
        String __fromTo = entity.getFromTo();
        int __fromToId = __fromTo != null ? __ID_fromTo : 0;
        Long __id_ext = entity.id_ext;
        int __idExtId = __id_ext != null ? __ID_id_ext : 0;
        Long __eventId = entity.getEventId();
        int __eventIdId = __eventId != null ? __ID_eventId : 0;
        // Booleans go out as 1 or 0; for example, sendOnline true is written as 1 under its
        // property id.
        collect313311(cursor, 0L, PUT_FLAG_FIRST, __descriptionId, __description, __creationDateId, __creationDate, __fromToId, __fromTo, 0, null, __idExtId, __idExtId != 0 ? __id_ext : 0L, __eventIdId, __eventIdId != 0 ? __eventId : 0L, __ID_oSsItemToOneId, entity.oSsItemToOne.getTargetId(), __ID_sendOnline, entity.isSendOnline() ? 1 : 0, __ID_lastEvent, entity.isLastEvent() ? 1 : 0, __ID_fixedMenu, entity.isFixedMenu() ? 1 : 0, 0, 0.0F, 0, 0.0);
        Long id = entity.getId();
        // The completing call passes the entity id, or 0 to get a new one, and returns the id the
        // store used.
        long __assignedId = collect004000(cursor, id != null ? id : 0L, PUT_FLAG_COMPLETE, __ID_completed, entity.isCompleted() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0L);
        entity.setId(__assignedId);
        // Setting the id and store before the to-many changes are applied lets the relation
        // entries refer to this event's id.
        attachEntity(entity);
        // Both lists are checked so that pending to-many changes are written through the same
        // cursor transaction as this row.
        checkApplyToManyToDb(entity.getWorkflowConfiguration(), WorkflowConfigurationItem.class);
        checkApplyToManyToDb(entity.workflowConfigurationItemToMany, WorkflowConfigurationItem.class);
        return __assignedId;
    }
}

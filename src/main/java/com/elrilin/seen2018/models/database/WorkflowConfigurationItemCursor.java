/*
 * Writes WorkflowConfigurationItem objects into the ObjectBox store. put first stores any related
 * OSsItem, EventsItem and the two WorkflowItem targets that still need saving, so their ids exist
 * before the target id columns are written. It then sends the entity's columns in two collect
 * calls: the first opens with PUT_FLAG_FIRST, and the second closes with PUT_FLAG_COMPLETE and
 * returns the stored id. That id is written back to the entity, and the box store is attached to
 * it. Factory lets the store build this cursor from the entity info.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for WorkflowConfigurationItem. Implements entity operations like put (= update/insert) and delete.
 * Generated code.
 */
public final class  WorkflowConfigurationItemCursor extends Cursor<WorkflowConfigurationItem> {

    /**
     * Property ids are resolved once from the generated entity info, so put passes the same ids
     * the schema declares.
     */
    private final static WorkflowConfigurationItem_.WorkflowConfigurationItemIdGetter ID_GETTER = WorkflowConfigurationItem_.__ID_GETTER;

    private final static int __ID_id_ext = WorkflowConfigurationItem_.id_ext.id;
    private final static int __ID_sequence = WorkflowConfigurationItem_.sequence.id;
    private final static int __ID_serviceEventId = WorkflowConfigurationItem_.serviceEventId.id;
    private final static int __ID_sendOnline = WorkflowConfigurationItem_.sendOnline.id;
    private final static int __ID_description = WorkflowConfigurationItem_.description.id;
    private final static int __ID_agrupable = WorkflowConfigurationItem_.agrupable.id;
    private final static int __ID_required = WorkflowConfigurationItem_.required.id;
    private final static int __ID_oSsItemToOneId = WorkflowConfigurationItem_.oSsItemToOneId.id;
    private final static int __ID_eventsItemToOneId = WorkflowConfigurationItem_.eventsItemToOneId.id;
    private final static int __ID_principalWorkflowItemToOneId = WorkflowConfigurationItem_.principalWorkflowItemToOneId.id;
    private final static int __ID_secondaryWorkflowItemToOneId = WorkflowConfigurationItem_.secondaryWorkflowItemToOneId.id;


    public WorkflowConfigurationItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorkflowConfigurationItem_.__INSTANCE, boxStore);
    }

    /**
     * A null id reads as 0 through the shared getter.
     */
    @Override
    public final long getId(WorkflowConfigurationItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     * <p/>
     * The current object state will be always written (even if the ID property is not initialized yet).
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(WorkflowConfigurationItem entity) {
        // internalRequiresPutTarget is true when a target object was set that still needs storing;
        // putting it here gives the relation a real target id before that id is written below, and
        // finally closes the target cursor even if the put fails.
        ToOne<OSsItem> oSsItemToOne = entity.oSsItemToOne;
        if (oSsItemToOne != null && oSsItemToOne.internalRequiresPutTarget()) {
            Cursor<OSsItem> targetCursor = getRelationTargetCursor(OSsItem.class);
            try {
                oSsItemToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<EventsItem> eventsItemToOne = entity.eventsItemToOne;
        if (eventsItemToOne != null && eventsItemToOne.internalRequiresPutTarget()) {
            Cursor<EventsItem> targetCursor = getRelationTargetCursor(EventsItem.class);
            try {
                eventsItemToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<WorkflowItem> principalWorkflowItemToOne = entity.principalWorkflowItemToOne;
        if (principalWorkflowItemToOne != null && principalWorkflowItemToOne.internalRequiresPutTarget()) {
            Cursor<WorkflowItem> targetCursor = getRelationTargetCursor(WorkflowItem.class);
            try {
                principalWorkflowItemToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Both WorkflowItem relations open their own cursor of the same target type, and each
        // cursor is closed before the next one opens.
        ToOne<WorkflowItem> secondaryWorkflowItemToOne = entity.secondaryWorkflowItemToOne;
        if (secondaryWorkflowItemToOne != null && secondaryWorkflowItemToOne.internalRequiresPutTarget()) {
            Cursor<WorkflowItem> targetCursor = getRelationTargetCursor(WorkflowItem.class);
            try {
                secondaryWorkflowItemToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String description = entity.getDescription();
        // A property id of 0 marks a slot as unused, so a null description is skipped rather than
        // written; id_ext follows the same rule, and its value is sent as 0 when it is null.
        int __id6 = description != null ? __ID_description : 0;
        Long id_ext = entity.id_ext;
        int __id1 = id_ext != null ? __ID_id_ext : 0;
        // First batch: description, id_ext, the OSsItem and EventsItem target ids, sequence,
        // serviceEventId and sendOnline, with booleans stored as 1 or 0; the remaining slots are
        // padded with id 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id6, description, 0, null, 0, null, 0, null,
                __id1, __id1 != 0 ? id_ext : 0, __ID_oSsItemToOneId, entity.oSsItemToOne.getTargetId(), __ID_eventsItemToOneId, entity.eventsItemToOne.getTargetId(),
                __ID_sequence, entity.getSequence(), __ID_serviceEventId, entity.getServiceEventId(), __ID_sendOnline, entity.isSendOnline() ? 1 : 0,
                0, 0, 0, 0);
        Long id = entity.getId();
        // Second batch finishes the object. A null entity id is sent as 0, which makes the store
        // assign a new key, while an existing id updates that object; for example, an unsaved item
        // whose getId() is null goes in as 0, and the assigned key comes back here.
        long assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_principalWorkflowItemToOneId, entity.principalWorkflowItemToOne.getTargetId(), __ID_secondaryWorkflowItemToOneId, entity.secondaryWorkflowItemToOne.getTargetId(),
                __ID_agrupable, entity.isAgrupable() ? 1 : 0, __ID_required, entity.isRequired() ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the key back means a later put of the same instance updates the object instead
        // of inserting it again.
        entity.setId(assignedId);
        attachEntity(entity);
        return assignedId;
    }

    private void attachEntity(WorkflowConfigurationItem entity) {
        // boxStoreForEntities is recorded on the entity so its relations can reach the store
        // later.
        entity.__boxStore = boxStoreForEntities;
    }


    @Internal
    static final class Factory implements CursorFactory<WorkflowConfigurationItem> {
        @Override
        public Cursor<WorkflowConfigurationItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WorkflowConfigurationItemCursor(tx, cursor, boxStore);
        }
    }

}

/*
 * ObjectBox cursor that writes an AlternativesItem into the store. put first stores any pending
 * targets of the two ToOne relations, then sends the item's strings, id_ext, both relation target
 * ids, sequence and flags in two collect calls. Finally it writes the returned id onto the entity
 * and binds the entity to the store. Property ids are copied from AlternativesItem_.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AlternativesItemCursor extends Cursor<AlternativesItem> {
    /**
     * Reads the entity's key, with a null id read as 0.
     */
    private static final AlternativesItem_.AlternativesItemIdGetter ID_GETTER = AlternativesItem_.__ID_GETTER;

    private final static int __ID_id_ext = AlternativesItem_.id_ext.id;
    private final static int __ID_sequence = AlternativesItem_.sequence.id;
    private final static int __ID_isJustify = AlternativesItem_.isJustify.id;
    private final static int __ID_justifyText = AlternativesItem_.justifyText.id;
    private final static int __ID_alternativeText = AlternativesItem_.alternativeText.id;
    private final static int __ID_justifyResponse = AlternativesItem_.justifyResponse.id;
    private final static int __ID_required = AlternativesItem_.required.id;
    private final static int __ID_checked = AlternativesItem_.checked.id;

    /**
     * The relations are stored as plain target-id properties of the item.
     */
    private final static int __ID_questionToOneId = AlternativesItem_.questionToOneId.id;
    private final static int __ID_serviceWorkflowConfigurationToOneId = AlternativesItem_.serviceWorkflowConfigurationToOneId.id;

    /**
     * Built by Factory once per transaction, on that transaction's native cursor.
     */
    public AlternativesItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlternativesItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AlternativesItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Targets are put before the item, so that a new target has an id by the time its target id is
     * collected below.
     */
    @Override
    public final long put(AlternativesItem entity) {
        {
            ToOne<Question> questionToOne = entity.questionToOne;
            // Skipped when the relation needs no put, for example when the target is already
            // stored or none is set.
            if (questionToOne != null && questionToOne.internalRequiresPutTarget()) {
                Cursor<Question> targetCursor = getRelationTargetCursor(Question.class);
                try {
                    questionToOne.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally, so the target cursor is released even if putting the
                    // target throws.
                    targetCursor.close();
                }
            }
        }

        {
            // Same steps for the workflow configuration relation, with its own target cursor.
            ToOne<WorkflowConfigurationItem> serviceWorkflowConfigurationToOne = entity.serviceWorkflowConfigurationToOne;
            if (serviceWorkflowConfigurationToOne != null && serviceWorkflowConfigurationToOne.internalRequiresPutTarget()) {
                Cursor<WorkflowConfigurationItem> targetCursor = getRelationTargetCursor(WorkflowConfigurationItem.class);
                try {
                    serviceWorkflowConfigurationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        // A null string passes property id 0, and that slot is then left out.
        String justifyText = entity.getJustifyText();
        int __id4 = justifyText != null ? __ID_justifyText : 0;
        String alternativeText = entity.getAlternativeText();
        int __id5 = alternativeText != null ? __ID_alternativeText : 0;
        String justifyResponse = entity.getJustifyResponse();
        int __id6 = justifyResponse != null ? __ID_justifyResponse : 0;
        // When id_ext is null, both its id and its value are 0, so nothing is written for it.
        Long id_ext = entity.id_ext;
        int __id1 = id_ext != null ? __ID_id_ext : 0;
        // The first batch carries three strings, id_ext, both relation target ids, sequence, and
        // isJustify and required as 1 or 0. For example, required true goes in as 1.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id4, justifyText, __id5, alternativeText, __id6, justifyResponse, 0, null, __id1, id_ext != null ? id_ext : 0, __ID_questionToOneId, entity.questionToOne.getTargetId(), __ID_serviceWorkflowConfigurationToOneId, entity.serviceWorkflowConfigurationToOne.getTargetId(), __ID_sequence, entity.getSequence(), __ID_isJustify, entity.isIsJustify() ? 1 : 0, __ID_required, entity.isRequired() ? 1 : 0, 0, 0, 0, 0);

        // A null id is sent as 0, and the store assigns a new key.
        Long id = entity.getId();
        // The last batch carries only checked and completes the put under the id, returning the
        // stored key.
        long __insertedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __ID_checked, entity.isChecked() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Stores the assigned key on the entity, so a later put updates the same object.
        entity.setId(__insertedId);
        // Binds the entity to this cursor's store for later relation access.
        attachEntity(entity);
        return __insertedId;
    }

    /**
     * Writes the entity's package-private __boxStore field, which is why this cursor shares the
     * entity's package.
     */
    private void attachEntity(AlternativesItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Lets the store create an AlternativesItemCursor for each transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<AlternativesItem> {
        @Override
        public Cursor<AlternativesItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AlternativesItemCursor(tx, cursor, boxStore);
        }
    }
}

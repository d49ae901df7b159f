/*
 * Persists WorkflowItem objects through an ObjectBox cursor. put first saves a pending GpsPosition
 * target so that its id is known. It then sends the entity's properties to the native cursor in
 * five collect calls, the first flagged PUT_FLAG_FIRST and the last flagged PUT_FLAG_COMPLETE,
 * which returns the stored id. That id is written back into the entity, the store is attached to
 * it, and its two to-many lists are applied afterwards. Property ids come from WorkflowItem_, and
 * the nested Factory is how WorkflowItem_ hands out instances of this cursor.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class WorkflowItemCursor extends Cursor<WorkflowItem> {
    /**
     * Same getter object as WorkflowItem_.__ID_GETTER, so a null id on the entity is reported as 0
     * here too.
     */
    private final static WorkflowItem_.WorkflowItemIdGetter ID_GETTER = WorkflowItem_.__ID_GETTER;

    /**
     * Property ids are read once from WorkflowItem_ so each put passes plain ints; any value slot
     * passed with id 0 instead of one of these is not written.
     */
    private final static int __ID_id_ext = WorkflowItem_.id_ext.id;
    private final static int __ID_lengthFieldElement = WorkflowItem_.lengthFieldElement.id;
    private final static int __ID_regularExpression = WorkflowItem_.regularExpression.id;
    private final static int __ID_messageRegularExpression = WorkflowItem_.messageRegularExpression.id;
    private final static int __ID_readOnly = WorkflowItem_.readOnly.id;
    private final static int __ID_typeFieldElement = WorkflowItem_.typeFieldElement.id;
    private final static int __ID_elementName = WorkflowItem_.elementName.id;
    private final static int __ID_token = WorkflowItem_.token.id;
    private final static int __ID_sequence = WorkflowItem_.sequence.id;
    private final static int __ID_requiredElement = WorkflowItem_.requiredElement.id;
    private final static int __ID_contentElement = WorkflowItem_.contentElement.id;
    private final static int __ID_defaultContent = WorkflowItem_.defaultContent.id;
    private final static int __ID_workingKey = WorkflowItem_.workingKey.id;
    private final static int __ID_typeElement = WorkflowItem_.typeElement.id;
    private final static int __ID_action = WorkflowItem_.action.id;
    private final static int __ID_situation = WorkflowItem_.situation.id;
    private final static int __ID_seq = WorkflowItem_.seq.id;
    private final static int __ID_workflowConfigurationId = WorkflowItem_.workflowConfigurationId.id;
    private final static int __ID_mask = WorkflowItem_.mask.id;
    private final static int __ID_send = WorkflowItem_.send.id;
    private final static int __ID_gpsPositionToOneId = WorkflowItem_.gpsPositionToOneId.id;

    /**
     * The transaction and native cursor handle are kept by the base Cursor; this constructor only
     * binds them to WorkflowItem_'s entity info.
     */
    public WorkflowItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorkflowItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WorkflowItem entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(WorkflowItem entity) {
        // The related GpsPosition must be stored before this row, because its id is written below
        // as gpsPositionToOneId; the target cursor is closed in finally even when that put throws.
        ToOne<GpsPosition> gpsPositionToOne = entity.gpsPositionToOne;
        if (gpsPositionToOne != null && gpsPositionToOne.internalRequiresPutTarget()) {
            Cursor<GpsPosition> targetCursor = getRelationTargetCursor(GpsPosition.class);
            try {
                gpsPositionToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String regularExpression = entity.getRegularExpression();
        // A null string gets property id 0, so the collect call skips it rather than writing it;
        // e.g. a null regularExpression gives __id2 = 0 and no value for that property.
        int __id2 = regularExpression != null ? __ID_regularExpression : 0;
        String messageRegularExpression = entity.getMessageRegularExpression();
        int __id3 = messageRegularExpression != null ? __ID_messageRegularExpression : 0;
        String readOnly = entity.getReadOnly();
        int __id4 = readOnly != null ? __ID_readOnly : 0;
        String elementName = entity.getElementName();
        int __id5 = elementName != null ? __ID_elementName : 0;

        // Opens the row with PUT_FLAG_FIRST; the following collect calls, flagged 0, add to the
        // same pending row until the one flagged PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, regularExpression, __id3, messageRegularExpression,
                __id4, readOnly, __id5, elementName);

        String token = entity.getToken();
        int __id6 = token != null ? __ID_token : 0;
        String sequence = entity.getSequence();
        int __id7 = sequence != null ? __ID_sequence : 0;
        String contentElement = entity.getContentElement();
        int __id8 = contentElement != null ? __ID_contentElement : 0;
        String defaultContent = entity.getDefaultContent();
        int __id9 = defaultContent != null ? __ID_defaultContent : 0;

        collect400000(cursor, 0, 0,
                __id6, token, __id7, sequence,
                __id8, contentElement, __id9, defaultContent);

        String workingKey = entity.getWorkingKey();
        int __id10 = workingKey != null ? __ID_workingKey : 0;
        String action = entity.getAction();
        int __id11 = action != null ? __ID_action : 0;
        String situation = entity.getSituation();
        int __id12 = situation != null ? __ID_situation : 0;
        String seq = entity.getSeq();
        int __id13 = seq != null ? __ID_seq : 0;

        collect400000(cursor, 0, 0,
                __id10, workingKey,
                __id11, action,
                __id12, situation,
                __id13, seq);

        String mask = entity.getMask();
        int __id14 = mask != null ? __ID_mask : 0;
        // Nullable Long values are passed as 0 whenever their id is 0, so the unboxing in the call
        // below never meets a null.
        Long id_ext = entity.id_ext;
        int __id1 = id_ext != null ? __ID_id_ext : 0;
        Long workflowConfigurationId = entity.getWorkflowConfigurationId();
        int __id17 = workflowConfigurationId != null ? __ID_workflowConfigurationId : 0;

        // Carries mask in the one used string slot, id_ext, workflowConfigurationId and the
        // relation target id in the long slots, and the three int fields; every other slot gets id
        // 0. The relation id and the three ints are always written, since they are primitives.
        collect313311(cursor, 0L, 0, __id14,
                mask, 0, null, 0, null, 0, null, __id1,
                __id1 != 0 ? id_ext : 0, __id17, __id17 != 0 ? workflowConfigurationId : 0,
                __ID_gpsPositionToOneId,
                entity.gpsPositionToOne.getTargetId(), __ID_lengthFieldElement, entity.getLengthFieldElement(),
                __ID_typeFieldElement, entity.getTypeFieldElement(),
                __ID_typeElement, entity.getTypeElement(),
                0, 0f, 0, 0.0);

        Long id = entity.getId();
        // Completes the row and returns its id. A null entity id is sent as 0, which the store
        // takes as a request for a new id; each boolean is stored as 1 or 0.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __ID_requiredElement, entity.isRequiredElement() ? 1 : 0,
                __ID_send, entity.isSend() ? 1 : 0,
                0, 0, 0, 0);
        // Writes the assigned id back, so an entity put once carries its id and a later put of the
        // same object updates that row.
        entity.setId(__assignedId);

        // Gives the entity this store so that its relations can be resolved later.
        attachEntity(entity);

        // Runs only after the id is known, since the to-many links refer to this entity's id.
        checkApplyToManyToDb(entity.questionToMany, Question.class);
        checkApplyToManyToDb(entity.productToMany, Product.class);

        return __assignedId;
    }

    private void attachEntity(WorkflowItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<WorkflowItem> {
        @Override
        public Cursor<WorkflowItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WorkflowItemCursor(tx, cursor, boxStore);
        }
    }
}

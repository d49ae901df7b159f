/*
 * ObjectBox's cursor for Question, which turns one Question into a database row. put first stores
 * a pending WorkflowItem target, then sends the property values in two collect calls. It writes
 * the returned id back to the entity, attaches the store and applies changed alternatives. The
 * property ids are read from Question_ once, when the class loads.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "Question".
 */
public final class QuestionCursor extends Cursor<Question> {
    @Internal
    static final class Factory implements CursorFactory<Question> {
        @Override
        public Cursor<Question> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new QuestionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Maps a null id to 0.
     */
    private static final Question_.QuestionIdGetter ID_GETTER = Question_.__ID_GETTER;

    private final static int __ID_id_ext = Question_.id_ext.id;
    private final static int __ID_filter = Question_.filter.id;
    private final static int __ID_sequence = Question_.sequence.id;
    private final static int __ID_responseText = Question_.responseText.id;
    private final static int __ID_validator = Question_.validator.id;
    private final static int __ID_questionType = Question_.questionType.id;
    private final static int __ID_questionText = Question_.questionText.id;
    private final static int __ID_required = Question_.required.id;
    private final static int __ID_workflowItemToOneId = Question_.workflowItemToOneId.id;

    public QuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Question_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Question entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(Question entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(Question entity) {
        {
            // A new or changed target that still needs storing is put first, so it has an id
            // before workflowItemToOne.getTargetId() is written below; the target cursor is closed
            // even if that put throws.
            ToOne<WorkflowItem> workflowItemToOne = entity.workflowItemToOne;
            if (workflowItemToOne != null && workflowItemToOne.internalRequiresPutTarget()) {
                Cursor<WorkflowItem> targetCursor = getRelationTargetCursor(WorkflowItem.class);
                try {
                    workflowItemToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        String __filter = entity.getFilter();
        // A null string gets property id 0, so the collect call leaves that property out instead
        // of storing it.
        int __filterId = __filter != null ? __ID_filter : 0;
        String __responseText = entity.getResponseText();
        int __responseTextId = __responseText != null ? __ID_responseText : 0;
        String __validator = entity.getValidator();
        int __validatorId = __validator != null ? __ID_validator : 0;
        String __questionType = entity.getQuestionType();
        int __questionTypeId = __questionType != null ? __ID_questionType : 0;
        // The row goes in over two calls. This one, flagged PUT_FLAG_FIRST with row id 0, carries
        // four strings; the next, flagged PUT_FLAG_COMPLETE, carries the rest and returns the id.
        // Unused slots are passed as 0 or null.
        collect400000(cursor, 0L, PUT_FLAG_FIRST, __filterId, __filter, __responseTextId, __responseText, __validatorId, __validator, __questionTypeId, __questionType);
        String __questionText = entity.getQuestionText();
        int __questionTextId = __questionText != null ? __ID_questionText : 0;
        Long __id_ext = entity.id_ext;
        int __idExtId = __id_ext != null ? __ID_id_ext : 0;
        Long id = entity.getId();
        // A null id is sent as 0, which makes the store assign a new id; required goes in as 1 or
        // 0.
        long __assignedId = collect313311(cursor, id != null ? id : 0L, PUT_FLAG_COMPLETE, __questionTextId, __questionText, 0, null, 0, null, 0, null, __idExtId, __idExtId != 0 ? __id_ext : 0L, __ID_workflowItemToOneId, entity.workflowItemToOne.getTargetId(), 0, 0L, __ID_sequence, entity.getSequence(), __ID_required, entity.isRequired() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes later puts update this row instead of adding a new one.
        entity.setId(__assignedId);
        attachEntity(entity);
        // Runs after the id is known, because changed AlternativesItem rows refer to this Question
        // by its id.
        checkApplyToManyToDb(entity.alternativesItemToMany, AlternativesItem.class);
        return __assignedId;
    }
}

/*
 * Describes the Question entity to ObjectBox: its names, entity id, properties, id getter, cursor
 * factory and relations. QuestionCursor takes its property ids from the Property constants here,
 * and queries use the same constants. The RelationInfo objects tell ObjectBox how to reach a
 * Question's WorkflowItem and its AlternativesItem lists.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Question". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Question_ implements EntityInfo<Question> {

    public static final String __DB_NAME = "Question";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "Question";

    public static final Class<Question> __ENTITY_CLASS = Question.class;

    /**
     * Every cursor that ObjectBox opens for Question is made by this factory.
     */
    public static final CursorFactory<Question> __CURSOR_FACTORY = new QuestionCursor.Factory();

    @Internal
    static final QuestionIdGetter __ID_GETTER = new QuestionIdGetter();

    public final static Question_ __INSTANCE = new Question_();

    /**
     * Each Property takes its position in __ALL_PROPERTIES, then its property id, type and name.
     * For example, filter sits at position 2 with id 3, and QuestionCursor sends that id along
     * with its value.
     */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");
    /**
     * The extra true and "id" mark this property as the key and give its database name.
     */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");
    public final static Property filter = new Property(2, 3, String.class, "filter");
    public final static Property sequence = new Property(3, 4, int.class, "sequence");
    public final static Property responseText = new Property(4, 5, String.class, "responseText");
    public final static Property validator = new Property(5, 6, String.class, "validator");
    public final static Property questionType = new Property(6, 7, String.class, "questionType");
    public final static Property questionText = new Property(7, 8, String.class, "questionText");
    public final static Property required = new Property(8, 9, boolean.class, "required");
    /**
     * Holds the target id of workflowItemToOne; 0 means no WorkflowItem.
     */
    public final static Property workflowItemToOneId = new Property(9, 10, long.class, "workflowItemToOneId");

    /**
     * Listed in ordinal order, 0 to 9, matching the first Property argument.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id_ext,
        id,
        filter,
        sequence,
        responseText,
        validator,
        questionType,
        questionText,
        required,
        workflowItemToOneId
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * The to-one from a Question to its WorkflowItem, stored as workflowItemToOneId; the getter
     * hands ObjectBox the entity's ToOne.
     */
    public static final RelationInfo<WorkflowItem> workflowItemToOne = new RelationInfo<>(__INSTANCE, WorkflowItem_.__INSTANCE, workflowItemToOneId,
        new ToOneGetter<Question>() {
            @Override
            public ToOne<WorkflowItem> getToOne(Question entity) {
                return entity.workflowItemToOne;
            }
        });

    /**
     * Standalone to-many relation 6 of the model.
     */
    public static final RelationInfo<AlternativesItem> alternatives = new RelationInfo<>(__INSTANCE, AlternativesItem_.__INSTANCE, new ToManyGetter<Question>() {
        @Override
        public List<AlternativesItem> getToMany(Question entity) {
            // Reads through getAlternatives(), the same list NewFormBoxFragment keeps for each
            // question.
            return entity.getAlternatives();
        }
    }, 6);

    /**
     * Backlink: the AlternativesItem rows whose questionToOneId points back at this Question.
     */
    public static final RelationInfo<AlternativesItem> alternativesItemToMany = new RelationInfo<>(__INSTANCE, AlternativesItem_.__INSTANCE, new ToManyGetter<Question>() {
        @Override
        public List<AlternativesItem> getToMany(Question entity) {
            // QuestionCursor.put applies pending changes of this list through
            // checkApplyToManyToDb.
            return entity.alternativesItemToMany;
        }
    }, AlternativesItem_.questionToOneId, new ToOneGetter<AlternativesItem>() {
        @Override
        public ToOne<Question> getToOne(AlternativesItem entity) {
            // The AlternativesItem side holds the link, so ObjectBox uses this getter to set or
            // clear questionToOne.
            return entity.questionToOne;
        }
    });

    /**
     * These overrides return the constants above, so the entity's identity is defined in one
     * place.
     */
    @Override
    public Class<Question> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Question> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Question> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class QuestionIdGetter implements IdGetter<Question> {
        @Override
        public long getId(Question object) {
            // 0 stands for a Question that has not been stored yet.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}

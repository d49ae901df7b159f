/*
 * Describes how AlternativesItem objects map onto ObjectBox storage: the entity name and id, the
 * properties with their ordinals and model ids, the id getter, the cursor factory and two to-one
 * relations, to Question and to WorkflowConfigurationItem. Every member is a static constant
 * returned through the EntityInfo methods, so queries and cursors share the same descriptors. The
 * relation descriptors pass __INSTANCE as their source entity, so that instance must be created
 * before them in static initialization order.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class AlternativesItem_ implements EntityInfo<AlternativesItem> {

    public static final Class<AlternativesItem> __ENTITY_CLASS = AlternativesItem.class;
    public static final String __DB_NAME = "AlternativesItem";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "AlternativesItem";

    /**
     * Each Property takes its ordinal in __ALL_PROPERTIES first and its model property id second,
     * and the two can differ: sequence is ordinal 2 but property id 11, and cursors tag values
     * with the second number.
     */
    public static final Property id_ext = new Property(0, 1, Long.class, "id_ext");
    public static final Property id = new Property(1, 2, Long.class, "id", true, "id");
    public static final Property sequence = new Property(2, 11, int.class, "sequence");
    public static final Property isJustify = new Property(3, 3, boolean.class, "isJustify");
    public static final Property justifyText = new Property(4, 4, String.class, "justifyText");
    public static final Property alternativeText = new Property(5, 5, String.class, "alternativeText");
    public static final Property justifyResponse = new Property(6, 6, String.class, "justifyResponse");
    public static final Property required = new Property(7, 7, boolean.class, "required");
    public static final Property checked = new Property(8, 12, boolean.class, "checked");
    /**
     * Foreign-key columns holding the target ids of the two to-one relations declared below; 0
     * stands for no target.
     */
    public static final Property questionToOneId = new Property(9, 8, long.class, "questionToOneId");
    public static final Property serviceWorkflowConfigurationToOneId = new Property(10, 10, long.class, "serviceWorkflowConfigurationToOneId");

    /**
     * Listed in ordinal order, so id_ext sits at index 0 and serviceWorkflowConfigurationToOneId
     * at index 10.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id_ext,
            id,
            sequence,
            isJustify,
            justifyText,
            alternativeText,
            justifyResponse,
            required,
            checked,
            questionToOneId,
            serviceWorkflowConfigurationToOneId
    };

    public static final Property __ID_PROPERTY = id;
    /**
     * Declared before the relation descriptors because they pass __INSTANCE as their source;
     * placed below them, it would still be null when they are built.
     */
    public static final AlternativesItem_ __INSTANCE = new AlternativesItem_();

    @Internal
    static final AlternativesItemIdGetter __ID_GETTER = new AlternativesItemIdGetter();

    /**
     * Pairs the questionToOneId column with Question, and the getter hands the library the ToOne
     * field of a given AlternativesItem when it loads or saves the link.
     */
    public static final RelationInfo<Question> questionToOne =
            new RelationInfo<>(__INSTANCE, Question_.__INSTANCE, questionToOneId, new ToOneGetter<AlternativesItem>() {
                @Override
                public ToOne<Question> getToOne(AlternativesItem entity) {
                    return entity.questionToOne;
                }
            });

    public static final RelationInfo<WorkflowConfigurationItem> serviceWorkflowConfigurationToOne =
            new RelationInfo<>(__INSTANCE, WorkflowConfigurationItem_.__INSTANCE, serviceWorkflowConfigurationToOneId, new ToOneGetter<AlternativesItem>() {
                @Override
                public ToOne<WorkflowConfigurationItem> getToOne(AlternativesItem entity) {
                    return entity.serviceWorkflowConfigurationToOne;
                }
            });

    @Override
    public Class<AlternativesItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public IdGetter<AlternativesItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AlternativesItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Maps a null id, which means the object was never stored, to 0, the value the store treats as
     * new when it assigns ids.
     */
    @Internal
    static final class AlternativesItemIdGetter implements IdGetter<AlternativesItem> {
        @Override
        public long getId(AlternativesItem object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * Declared last in static order, so it is assigned after __INSTANCE is built; nothing in that
     * construction reads it.
     */
    public static final CursorFactory<AlternativesItem> __CURSOR_FACTORY = new AlternativesItemCursor.Factory();
}

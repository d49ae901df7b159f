/*
 * Describes the WorkflowConfigurationItem entity to ObjectBox: its name, entity id, properties, id
 * property, cursor factory, id getter and four to-one relations. Each Property pairs an ordinal
 * with a schema property id, a Java type and a column name. The cursor reads these ids when it
 * writes columns, and query builders can use the same constants. Each relation entry ties a ToOne
 * field of the entity to the long column that stores its target id, so the store can read and set
 * that field on any instance.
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

/**
 * Properties for entity "WorkflowConfigurationItem". Can be used for QueryBuilder and for referencing DB names.
 * Generated code.
 */
public final class WorkflowConfigurationItem_ implements EntityInfo<WorkflowConfigurationItem> {

    /**
     * The stored name equals the entity name, so getDbName and getEntityName return the same text.
     */
    public static final String __DB_NAME = "WorkflowConfigurationItem";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "WorkflowConfigurationItem";
    public static final Class<WorkflowConfigurationItem> __ENTITY_CLASS = WorkflowConfigurationItem.class;
    public static final CursorFactory<WorkflowConfigurationItem> __CURSOR_FACTORY = new WorkflowConfigurationItemCursor.Factory();
    @Internal
    static final WorkflowConfigurationItemIdGetter __ID_GETTER = new WorkflowConfigurationItemIdGetter();
    /**
     * Created before the relation entries, which pass it as their source entity; static fields
     * initialize in declaration order, so moving this below them would hand them null.
     */
    public final static WorkflowConfigurationItem_ __INSTANCE = new WorkflowConfigurationItem_();

    /**
     * Arguments are ordinal, property id, type and name; ordinals run from 0 to 11 and ids from 1
     * to 12.
     */
    public static final Property id_ext = new Property(0, 1, Long.class, "id_ext");
    /**
     * The extra arguments mark this as the id property and give its database name.
     */
    public static final Property id = new Property(1, 2, Long.class, "id", true, "id");
    public static final Property sequence = new Property(2, 3, int.class, "sequence");
    public static final Property serviceEventId = new Property(3, 4, int.class, "serviceEventId");
    public static final Property sendOnline = new Property(4, 5, boolean.class, "sendOnline");
    public static final Property description = new Property(5, 6, String.class, "description");
    public static final Property agrupable = new Property(6, 7, boolean.class, "agrupable");
    public static final Property required = new Property(7, 8, boolean.class, "required");
    /**
     * These four long columns hold the ToOne target ids; the entity has no field of its own for
     * them, and the cursor fills them from the ToOne objects.
     */
    public static final Property oSsItemToOneId = new Property(8, 9, long.class, "oSsItemToOneId");
    public static final Property eventsItemToOneId = new Property(9, 10, long.class, "eventsItemToOneId");
    public static final Property principalWorkflowItemToOneId = new Property(10, 11, long.class, "principalWorkflowItemToOneId");
    public static final Property secondaryWorkflowItemToOneId = new Property(11, 12, long.class, "secondaryWorkflowItemToOneId");
    /**
     * Listed in ordinal order, so each property's ordinal is its index here.
     */
    public static final Property[] __ALL_PROPERTIES = {
            id_ext,
            id,
            sequence,
            serviceEventId,
            sendOnline,
            description,
            agrupable,
            required,
            oSsItemToOneId,
            eventsItemToOneId,
            principalWorkflowItemToOneId,
            secondaryWorkflowItemToOneId
    };
    public static final Property __ID_PROPERTY = id;
    /**
     * Source is this entity, target is OSsItem's info, the id column is oSsItemToOneId, and the
     * getter hands the store the entity's ToOne field.
     */
    public static final RelationInfo<OSsItem> oSsItemToOne = new RelationInfo<>(__INSTANCE, OSsItem_.__INSTANCE,
            oSsItemToOneId, new ToOneGetter<WorkflowConfigurationItem>() {
        @Override
        public ToOne<OSsItem> getToOne(WorkflowConfigurationItem entity) {
            return entity.oSsItemToOne;
        }
    });
    public static final RelationInfo<EventsItem> eventsItemToOne = new RelationInfo<>(__INSTANCE, EventsItem_.__INSTANCE,
            eventsItemToOneId, new ToOneGetter<WorkflowConfigurationItem>() {
        @Override
        public ToOne<EventsItem> getToOne(WorkflowConfigurationItem entity) {
            return entity.eventsItemToOne;
        }
    });
    public static final RelationInfo<WorkflowItem> principalWorkflowItemToOne = new RelationInfo<>(__INSTANCE, WorkflowItem_.__INSTANCE,
            principalWorkflowItemToOneId, new ToOneGetter<WorkflowConfigurationItem>() {
        @Override
        public ToOne<WorkflowItem> getToOne(WorkflowConfigurationItem entity) {
            return entity.principalWorkflowItemToOne;
        }
    });
    /**
     * Both WorkflowItem relations use the same target info and differ only in their id column and
     * ToOne field.
     */
    public static final RelationInfo<WorkflowItem> secondaryWorkflowItemToOne = new RelationInfo<>(__INSTANCE, WorkflowItem_.__INSTANCE,
            secondaryWorkflowItemToOneId, new ToOneGetter<WorkflowConfigurationItem>() {
        @Override
        public ToOne<WorkflowItem> getToOne(WorkflowConfigurationItem entity) {
            return entity.secondaryWorkflowItemToOne;
        }
    });

    @Override
    public Class<WorkflowConfigurationItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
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
    public IdGetter<WorkflowConfigurationItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WorkflowConfigurationItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class WorkflowConfigurationItemIdGetter implements IdGetter<WorkflowConfigurationItem> {
        @Override
        public long getId(WorkflowConfigurationItem object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}

/*
 * Describes the EventsItem entity to ObjectBox: its names, entity id, eleven properties, id
 * getter, cursor factory and three relations. Boxes and queries read these static fields through
 * the EntityInfo getters. The cursor made by __CURSOR_FACTORY uses the property ids to write each
 * field. The relations point at OSsItem_ and WorkflowConfigurationItem_ metadata, so the target
 * properties named there must match.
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
 * Properties for entity "EventsItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EventsItem_ implements EntityInfo<EventsItem> {

    public static final String __DB_NAME = "EventsItem";
    /**
     * Entity id in the ObjectBox model. It differs from the other entities shown here, which use
     * 5, 6 and 15.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "EventsItem";
    public static final Class<EventsItem> __ENTITY_CLASS = EventsItem.class;
    public static final CursorFactory<EventsItem> __CURSOR_FACTORY = new EventsItemCursor.Factory();

    @Internal
    static final EventsItemIdGetter __ID_GETTER = new EventsItemIdGetter();
    /**
     * This single shared instance is declared before the relations below that pass it as their
     * source. Static initialisation runs in text order, so those relations always receive a
     * non-null value.
     */
    public final static EventsItem_ __INSTANCE = new EventsItem_();

    /**
     * The first argument is each property's position in __ALL_PROPERTIES, and the second is the
     * property id the cursor sends when writing. Only id is flagged as the id property (true),
     * with its database name.
     */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");
    public final static Property sendOnline = new Property(2, 3, boolean.class, "sendOnline");
    public final static Property lastEvent = new Property(3, 4, boolean.class, "lastEvent");
    public final static Property fixedMenu = new Property(4, 5, boolean.class, "fixedMenu");
    public final static Property description = new Property(5, 6, String.class, "description");
    public final static Property creationDate = new Property(6, 7, String.class, "creationDate");
    public final static Property fromTo = new Property(7, 8, String.class, "fromTo");
    public final static Property eventId = new Property(8, 9, Long.class, "eventId");
    /**
     * completed has property id 11, while oSsItemToOneId, which comes after it in the array, has
     * 10. Array position and property id cannot be swapped for each other here.
     */
    public final static Property completed = new Property(9, 11, boolean.class, "completed");
    public final static Property oSsItemToOneId = new Property(10, 10, long.class, "oSsItemToOneId");
    
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id_ext,
        id,
        sendOnline,
        lastEvent,
        fixedMenu,
        description,
        creationDate,
        fromTo,
        eventId,
        completed,
        oSsItemToOneId
    };
    
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<EventsItem> getEntityClass() {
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
    public IdGetter<EventsItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EventsItem> getCursorFactory() {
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

    /**
     * Relation key is the stored oSsItemToOneId field, passed as the target-id property.
     */
    public static final RelationInfo<OSsItem> oSsItemToOne = new RelationInfo<>(__INSTANCE, OSsItem_.__INSTANCE, oSsItemToOneId,
        new ToOneGetter<EventsItem>() {
            @Override
            public ToOne<OSsItem> getToOne(EventsItem entity) {
                return entity.oSsItemToOne;
            }
        });

    /**
     * Standalone to-many read through getWorkflowConfiguration(). The trailing 1 is the relation
     * id, so no property on either entity holds the link.
     */
    public static final RelationInfo<WorkflowConfigurationItem> workflowConfiguration = new RelationInfo<>(__INSTANCE, WorkflowConfigurationItem_.__INSTANCE, new ToManyGetter<EventsItem>() {
        @Override
        public List<WorkflowConfigurationItem> getToMany(EventsItem entity) {
            return entity.getWorkflowConfiguration();
        }
    }, 1);

    /**
     * Backlink to-many with no stored column of its own. It is derived from
     * WorkflowConfigurationItem_.eventsItemToOneId, the key each WorkflowConfigurationItem keeps
     * through its eventsItemToOne relation. An item appears here only when that key equals this
     * EventsItem's id.
     */
    public static final RelationInfo<WorkflowConfigurationItem> workflowConfigurationItemToMany = new RelationInfo<>(__INSTANCE, WorkflowConfigurationItem_.__INSTANCE, new ToManyGetter<EventsItem>() {
        @Override
        public List<WorkflowConfigurationItem> getToMany(EventsItem entity) {
            return entity.workflowConfigurationItemToMany;
        }
    }, WorkflowConfigurationItem_.eventsItemToOneId, new ToOneGetter<WorkflowConfigurationItem>() {
        @Override
        public ToOne<EventsItem> getToOne(WorkflowConfigurationItem entity) {
            return entity.eventsItemToOne;
        }
    });

    @Internal
    static final class EventsItemIdGetter implements IdGetter<EventsItem> {
        @Override
        public long getId(EventsItem object) {
            Long id = object.getId();
            // A null id means the entity has not been stored yet, and it is reported as 0. For
            // example, a fresh EventsItem yields 0 and one saved as 42 yields 42.
            return id != null ? id : 0;
        }
    }

}

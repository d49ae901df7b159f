/*
 * Describes the OSsItem entity to ObjectBox through static final constants: its names, entity id,
 * one Property per stored field and every relation, which the EntityInfo getters at the bottom
 * just return. Queries read the Property constants. Box code uses the id getter to read an
 * entity's key and the cursor factory to write rows. Three ToOne relations keep their target ids
 * in the long properties routesItemToOneId, addressToOneId and osTypeToOneId. The to-many
 * relations come in two kinds: four identified only by a trailing integer, and four backlinks that
 * follow an oSsItemToOneId stored on the target. Static fields initialize top to bottom, so
 * __INSTANCE and the Property constants must stay above the RelationInfo fields built from them,
 * or those fields would receive null.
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
 * Properties for entity "OSsItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OSsItem_ implements EntityInfo<OSsItem> {

    /**
     * Table name used by the store and returned by getDbName; here it is the same text as
     * __ENTITY_NAME.
     */
    public static final String __DB_NAME = "OSsItem";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "OSsItem";

    /**
     * Returned by getEntityClass; it ties this metadata to the OSsItem class whose fields the
     * relation getters below read.
     */
    public static final Class<OSsItem> __ENTITY_CLASS = OSsItem.class;

    /** Static instance of this class providing meta data. */
    public static final OSsItem_ __INSTANCE = new OSsItem_();

    /** Field "id_ext". */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");

    /** Field "id". */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");

    /** Field "events_id". */
    public final static Property events_id = new Property(2, 3, String.class,
            "events_id");

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public final static Property seq = new Property(3, 4, int.class, "seq");

    /** Field "externalId". */
    public final static Property externalId = new Property(4, 5, String.class,
            "externalId");

    /** Field "dateTimeScheduling". */
    public final static Property dateTimeScheduling = new Property(5, 6, String.class, "dateTimeScheduling");

    /** Field "protocol". */
    public final static Property protocol = new Property(6, 7, String.class, "protocol");

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public final static Property status = new Property(7, 11, int.class, "status");

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public final static Property startDate = new Property(8, 12, long.class, "startDate");

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public final static Property endDate = new Property(9, 13, long.class, "endDate");

    /** Field "latitude". */
    public final static Property latitude = new Property(10, 14, double.class, "latitude");

    /** Field "longitude". */
    public final static Property longitude = new Property(11, 15, double.class, "longitude");

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public final static Property nextAttendance = new Property(12, 17, boolean.class, "nextAttendance");

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public final static Property checkedIn = new Property(13, 21, boolean.class, "checkedIn");

    /** Field "osAttdid". */
    public final static Property osAttdid = new Property(14, 20, Long.class, "osAttdid");

    /**
     * Holds the target id of routesItemToOne as a primitive long, so an unset relation reads 0
     * rather than null. Its property id 8 lies between protocol (7) and status (11) even though
     * its ordinal is 15, so a new property's ordinal and id have to be chosen separately.
     */
    public final static Property routesItemToOneId = new Property(15, 8, long.class,
            "routesItemToOneId");

    /**
     * Target id of addressToOne; property id 9 at ordinal 16.
     */
    public final static Property addressToOneId = new Property(16, 9, long.class,
            "addressToOneId");

    /**
     * Target id of osTypeToOne; property id 10 at ordinal 17.
     */
    public final static Property osTypeToOneId = new Property(17, 10, long.class,
            "osTypeToOneId");

    /**
     * Entries run in ordinal order, 0 for id_ext through 17 for osTypeToOneId, matching each
     * Property's first constructor argument; a new property goes at the end with ordinal 18.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id_ext,
            id,
            events_id,
            seq,
            externalId,
            dateTimeScheduling,
            protocol,
            status,
            startDate,
            endDate,
            latitude,
            longitude,
            nextAttendance,
            checkedIn,
            osAttdid,
            routesItemToOneId,
            addressToOneId,
            osTypeToOneId
    };

    /**
     * The id Property is the only one built with the id flag set to true; getIdProperty returns it
     * and OSsItemIdGetter reads the same field.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * The third argument is the target-id property; the relation is reached only through the ToOne
     * field that the getter returns.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<RoutesItem> routesItemToOne =
            new RelationInfo<>(__INSTANCE, RoutesItem_.__INSTANCE, routesItemToOneId,
                    new ToOneGetter<OSsItem>() {
                @Override
                public ToOne<RoutesItem> getToOne(OSsItem entity) {
                    // Returns the entity's live ToOne field, so the relation sees whatever target
                    // or target id the entity holds at that moment.
                    return entity.routesItemToOne;
                }
            });

    /**
     * Same shape as routesItemToOne: addressToOneId carries the Address target id, and the getter
     * exposes the entity's addressToOne field.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<Address> addressToOne =
            new RelationInfo<>(__INSTANCE, Address_.__INSTANCE, addressToOneId,
                    new ToOneGetter<OSsItem>() {
                @Override
                public ToOne<Address> getToOne(OSsItem entity) {
                    return entity.addressToOne;
                }
            });

    /**
     * Same shape again, with osTypeToOneId holding the OsType target id.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<OsType> osTypeToOne =
            new RelationInfo<>(__INSTANCE, OsType_.__INSTANCE, osTypeToOneId,
                    new ToOneGetter<OSsItem>() {
                        @Override
                        public ToOne<OsType> getToOne(OSsItem entity) {
                            return entity.osTypeToOne;
                        }
                    });
    
    /**
     * This relation and the three after it name no target-id property and no reverse getter; each
     * is identified by its trailing integer (2 to 5). LayoutItem can also be reached through
     * layoutItemToMany below, which uses each LayoutItem's oSsItemToOneId instead.
     */
    public final static RelationInfo<LayoutItem> layout_list =
            new RelationInfo<>(__INSTANCE, LayoutItem_.__INSTANCE,
            new ToManyGetter<OSsItem>() {
                @Override
                public List<LayoutItem> getToMany(OSsItem entity) {
                    // Unlike the other getters, this one goes through the entity's accessor rather
                    // than reading a field.
                    return entity.getLayout_list();
                }
            }, 2);

    /**
     * Identified by 3; WorkflowConfigurationItem is also reached through the backlink
     * workflowConfigurationItemToMany further down.
     */
    public final static RelationInfo<WorkflowConfigurationItem> workflowConfiguration =
            new RelationInfo<>(__INSTANCE, WorkflowConfigurationItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<WorkflowConfigurationItem> getToMany(OSsItem entity) {
                            return entity.getWorkflowConfiguration();
                        }
                    }, 3);

    /**
     * Identified by 4; DetailItem also has the backlink detailItemToMany.
     */
    public final static RelationInfo<DetailItem> detail =
            new RelationInfo<>(__INSTANCE, DetailItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<DetailItem> getToMany(OSsItem entity) {
                            return entity.getDetail();
                        }
                    }, 4);

    /**
     * Identified by 5; EventsItem also has the backlink eventsItemToMany.
     */
    public final static RelationInfo<EventsItem> events =
            new RelationInfo<>(__INSTANCE, EventsItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<EventsItem> getToMany(OSsItem entity) {
                            return entity.events;
                        }
                    }, 5);

    /**
     * Backlink relation: the list holds the WorkflowConfigurationItems whose oSsItemToOneId names
     * this OSsItem. The second getter lets the library reach that ToOne from the item side, so the
     * link is stored on the items and not on OSsItem.
     */
    public final static RelationInfo<WorkflowConfigurationItem> workflowConfigurationItemToMany =
            new RelationInfo<>(__INSTANCE, WorkflowConfigurationItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<WorkflowConfigurationItem> getToMany(OSsItem entity) {
                            return entity.workflowConfigurationItemToMany;
                        }
                    }, WorkflowConfigurationItem_.oSsItemToOneId,
                    new ToOneGetter<WorkflowConfigurationItem>() {
                        @Override
                        public ToOne<OSsItem> getToOne(WorkflowConfigurationItem entity) {
                            return entity.oSsItemToOne;
                        }
                    });

    /**
     * Backlink over DetailItem, resolved through DetailItem_.oSsItemToOneId and each DetailItem's
     * oSsItemToOne field.
     */
    public final static RelationInfo<DetailItem> detailItemToMany =
            new RelationInfo<>(__INSTANCE, DetailItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<DetailItem> getToMany(OSsItem entity) {
                            return entity.detailItemToMany;
                        }
                    }, DetailItem_.oSsItemToOneId,
                    new ToOneGetter<DetailItem>() {
                        @Override
                        public ToOne<OSsItem> getToOne(DetailItem entity) {
                            return entity.oSsItemToOne;
                        }
                    });

    /**
     * Backlink over EventsItem, resolved through EventsItem_.oSsItemToOneId and each EventsItem's
     * oSsItemToOne field.
     */
    public final static RelationInfo<EventsItem> eventsItemToMany =
            new RelationInfo<>(__INSTANCE, EventsItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<EventsItem> getToMany(OSsItem entity) {
                            return entity.eventsItemToMany;
                        }
                    }, EventsItem_.oSsItemToOneId,
                    new ToOneGetter<EventsItem>() {
                        @Override
                        public ToOne<OSsItem> getToOne(EventsItem entity) {
                            return entity.oSsItemToOne;
                        }
                    });

    /**
     * Backlink over LayoutItem, resolved through LayoutItem_.oSsItemToOneId and each LayoutItem's
     * oSsItemToOne field.
     */
    public final static RelationInfo<LayoutItem> layoutItemToMany =
            new RelationInfo<>(__INSTANCE, LayoutItem_.__INSTANCE,
                    new ToManyGetter<OSsItem>() {
                        @Override
                        public List<LayoutItem> getToMany(OSsItem entity) {
                            return entity.layoutItemToMany;
                        }
                    }, LayoutItem_.oSsItemToOneId,
                    new ToOneGetter<LayoutItem>() {
                        @Override
                        public ToOne<OSsItem> getToOne(LayoutItem entity) {
                            return entity.oSsItemToOne;
                        }
                    });
    
    /**
     * Returns the shared static array itself, not a copy, so a caller that changes it changes the
     * metadata for every user.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OSsItem> getEntityClass() {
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

    /**
     * Returns the single shared OSsItemIdGetter, which turns a null id into 0.
     */
    @Override
    public IdGetter<OSsItem> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the OSsItemCursor.Factory instance, which builds the typed cursor used to write
     * OSsItem rows.
     */
    @Override
    public CursorFactory<OSsItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class OSsItemIdGetter implements IdGetter<OSsItem> {
        @Override
        public long getId(OSsItem entity) {
            // A never-stored entity has a null id. It maps to 0, the same value a cursor's put
            // passes for a missing id, for example null, then 0, then a newly assigned id.
            Long id = entity.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * Declared below the methods that return it, yet still set before they can run, because static
     * initialization finishes before the class is used.
     */
    @Internal
    final static OSsItemIdGetter __ID_GETTER = new OSsItemIdGetter();

    public final static CursorFactory<OSsItem> __CURSOR_FACTORY = new OSsItemCursor.Factory();
}

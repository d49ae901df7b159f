/*
 * Writes OSsItem objects into ObjectBox for the generated entity model. put first stores any
 * pending ToOne targets, then passes the scalar properties to the native cursor in several collect
 * calls. It receives the assigned id from the completing call, binds the entity to the store, and
 * then applies pending ToMany changes. The Factory lets the store create a cursor of this type for
 * a transaction.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class OSsItemCursor extends Cursor<OSsItem> {
    /**
     * Cached from the generated OSsItem_ metadata so that getId avoids a lookup on each call.
     */
    private final static OSsItem_.OSsItemIdGetter ID_GETTER = OSsItem_.__ID_GETTER;

    /**
     * Property ids from the generated model. A collect call skips any slot whose id is passed as
     * 0.
     */
    private final static int __ID_id_ext = OSsItem_.id_ext.id;
    private final static int __ID_events_id = OSsItem_.events_id.id;
    private final static int __ID_seq = OSsItem_.seq.id;
    private final static int __ID_externalId = OSsItem_.externalId.id;
    private final static int __ID_dateTimeScheduling = OSsItem_.dateTimeScheduling.id;
    private final static int __ID_protocol = OSsItem_.protocol.id;
    private final static int __ID_status = OSsItem_.status.id;
    private final static int __ID_startDate = OSsItem_.startDate.id;
    private final static int __ID_endDate = OSsItem_.endDate.id;
    private final static int __ID_latitude = OSsItem_.latitude.id;
    private final static int __ID_longitude = OSsItem_.longitude.id;
    private final static int __ID_nextAttendance = OSsItem_.nextAttendance.id;
    private final static int __ID_checkedIn = OSsItem_.checkedIn.id;
    private final static int __ID_osAttdid = OSsItem_.osAttdid.id;

    private final static int __ID_routesItemToOneId = OSsItem_.routesItemToOneId.id;
    private final static int __ID_addressToOneId = OSsItem_.addressToOneId.id;
    private final static int __ID_osTypeToOneId = OSsItem_.osTypeToOneId.id;

    public OSsItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OSsItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OSsItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the new object (autogenerate ID).
     */
    @Override
    public final long put(OSsItem entity) {
        // Targets are stored before the owner so that their ids are known when the relation ids
        // are collected below. Each target cursor is closed in finally, even if the put fails.
        ToOne<RoutesItem> routesItemToOne = entity.routesItemToOne;
        if (routesItemToOne != null && routesItemToOne.internalRequiresPutTarget()) {
            Cursor<RoutesItem> targetCursor = getRelationTargetCursor(RoutesItem.class);
            try {
                routesItemToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Address> addressToOne = entity.addressToOne;
        if (addressToOne != null && addressToOne.internalRequiresPutTarget()) {
            Cursor<Address> targetCursor = getRelationTargetCursor(Address.class);
            try {
                addressToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<OsType> osTypeToOne = entity.osTypeToOne;
        if (osTypeToOne != null && osTypeToOne.internalRequiresPutTarget()) {
            Cursor<OsType> targetCursor = getRelationTargetCursor(OsType.class);
            try {
                osTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String events_id = entity.events_id;
        // A null string gets property id 0, so that property is left out of the row instead of
        // being written as null.
        int __id4 = events_id != null ? __ID_events_id : 0;
        String externalId = entity.getExternalId();
        int __id5 = externalId != null ? __ID_externalId : 0;
        String dateTimeScheduling = entity.getDateTimeScheduling();
        int __id6 = dateTimeScheduling != null ? __ID_dateTimeScheduling : 0;
        String protocol = entity.getProtocol();
        int __id7 = protocol != null ? __ID_protocol : 0;

        // PUT_FLAG_FIRST starts the row; the later collect calls add to the same row until
        // PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id4, events_id, __id5, externalId, __id6, dateTimeScheduling, __id7, protocol);

        Long id_ext = entity.id_ext;
        int __id1 = id_ext != null ? __ID_id_ext : 0;
        // A null id_ext gets id 0 and value 0, so the property is skipped. nextAttendance is
        // encoded as 1 or 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id1, __id1 != 0 ? id_ext : 0, __ID_startDate, entity.getStartDate(), __ID_endDate, entity.getEndDate(), __ID_seq, entity.getSeq(), __ID_status, entity.getStatus(), __ID_nextAttendance, entity.isNextAttendance() ? 1 : 0, 0, 0, __ID_latitude, entity.getLatitude());
        Long osAttdid = entity.osAttdid;
        int __id13 = osAttdid != null ? __ID_osAttdid : 0;
        // Writes the route and address target ids set by the target puts above, together with
        // checkedIn and longitude.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id13, __id13 != 0 ? osAttdid : 0, __ID_routesItemToOneId, entity.routesItemToOne.getTargetId(), __ID_addressToOneId, entity.addressToOne.getTargetId(), __ID_checkedIn, entity.isCheckedIn() ? 1 : 0, 0, 0, 0, 0, 0, 0, __ID_longitude, entity.getLongitude());
        Long id = entity.getId();
        // The completing call passes the existing id, or 0 so that a new id is generated, and
        // returns the id actually used.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_osTypeToOneId, entity.osTypeToOne.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back before any ToMany is applied, because relation rows refer to the
        // owner's id.
        entity.setId(__assignedId);
        attachEntity(entity);
        // Pending ToMany changes are applied only after the owner row exists.
        checkApplyToManyToDb(entity.getLayout_list(), LayoutItem.class);
        checkApplyToManyToDb(entity.getWorkflowConfiguration(), WorkflowConfigurationItem.class);
        checkApplyToManyToDb(entity.getDetail(), DetailItem.class);
        checkApplyToManyToDb(entity.events, EventsItem.class);
        checkApplyToManyToDb(entity.workflowConfigurationItemToMany, WorkflowConfigurationItem.class);
        checkApplyToManyToDb(entity.detailItemToMany, DetailItem.class);
        checkApplyToManyToDb(entity.eventsItemToMany, EventsItem.class);
        checkApplyToManyToDb(entity.layoutItemToMany, LayoutItem.class);
        return __assignedId;
    }

    private void attachEntity(OSsItem entity) {
        // Lets the entity's relations resolve lazily against the store that wrote it.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    final static class Factory implements CursorFactory<OSsItem> {
        @Override
        public Cursor<OSsItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OSsItemCursor(tx, cursor, boxStoreForEntities);
        }
    }
}

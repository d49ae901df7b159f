/*
 * Writes GpsPosition entities into ObjectBox. Factory builds the cursor for a transaction. put
 * maps the three string fields to their property ids, sends them in one native call, and then
 * stores the assigned id back on the entity.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "GpsPosition".
 */
public final class GpsPositionCursor extends Cursor<GpsPosition> {
    private static final GpsPosition_.GpsPositionIdGetter ID_GETTER = GpsPosition_.__ID_GETTER;

    /**
     * Property ids are copied once from GpsPosition_, so put does not look them up on every call.
     */
    private final static int __ID_date = GpsPosition_.date.id;
    private final static int __ID_latitude = GpsPosition_.latitude.id;
    private final static int __ID_longitude = GpsPosition_.longitude.id;

    public GpsPositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GpsPosition_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<GpsPosition> {
        @Override
        public Cursor<GpsPosition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GpsPositionCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(GpsPosition entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GpsPosition entity) {
        Long id = entity.getId();
        long __assignedId;
        String date = entity.getDate();
        // A null string is sent with property id 0, which leaves that slot unused. A missing date
        // therefore writes no value rather than failing.
        int __id_date = date != null ? __ID_date : 0;
        String latitude = entity.getLatitude();
        int __id_latitude = latitude != null ? __ID_latitude : 0;
        String longitude = entity.getLongitude();
        int __id_longitude = longitude != null ? __ID_longitude : 0;

        // Entity id 0 asks the store for a new id. The flags mark this single call as both the
        // first and the complete one. The remaining pairs are unused slots with id 0.
        __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_date, date,
                __id_latitude, latitude,
                __id_longitude, longitude,
                0, null,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0.0f, 0, 0);

        // The assigned id is written back so a later put updates the same record instead of
        // inserting another. A new position with a null id comes back holding the store's new id.
        entity.setId(__assignedId);
        return __assignedId;
    }

}

/*
 * ObjectBox cursor that writes an Address into the store. put reads each property, hands them to
 * the native layer in four collect calls, and writes the id the store returns back onto the
 * entity. Property ids are copied once from Address_, so they must match that class. The nested
 * Factory is what Address_ exposes as its cursor factory.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AddressCursor extends Cursor<Address> {
    /**
     * Turns a null entity id into 0, which the store treats as a new object.
     */
    private static final Address_.AddressIdGetter ID_GETTER = Address_.__ID_GETTER;

    /**
     * Cached property ids from Address_; each is the second number in that property's definition,
     * e.g. country is 3.
     */
    private final static int __ID_id_ext = Address_.id_ext.id;
    private final static int __ID_country = Address_.country.id;
    private final static int __ID_zipCode = Address_.zipCode.id;
    private final static int __ID_city = Address_.city.id;
    private final static int __ID_level = Address_.level.id;
    private final static int __ID_latitude = Address_.latitude.id;
    private final static int __ID_message = Address_.message.id;
    private final static int __ID_number = Address_.number.id;
    private final static int __ID_street = Address_.street.id;
    private final static int __ID_state = Address_.state.id;
    private final static int __ID_neighborhood = Address_.neighborhood.id;
    private final static int __ID_adjunct = Address_.adjunct.id;
    private final static int __ID_complement = Address_.complement.id;
    private final static int __ID_longitude = Address_.longitude.id;

    /**
     * Created through Factory for each transaction; the native cursor handle belongs to that
     * transaction.
     */
    public AddressCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Address_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Address entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Properties go out in batches: the first call carries PUT_FLAG_FIRST, the last carries
     * PUT_FLAG_COMPLETE and the entity id, and the calls in between pass 0 as id and flags.
     */
    @Override
    public final long put(Address entity) {
        String country = entity.getCountry();
        // Passing property id 0 marks the slot as empty, so a null string is skipped rather than
        // stored. For example, a null city gives __id5 = 0.
        int __id3 = country != null ? __ID_country : 0;
        String zipCode = entity.getZipCode();
        int __id4 = zipCode != null ? __ID_zipCode : 0;
        String city = entity.getCity();
        int __id5 = city != null ? __ID_city : 0;
        String message = entity.getMessage();
        int __id8 = message != null ? __ID_message : 0;
        // The first batch takes four string slots: country, zip code, city and message.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, country, __id4, zipCode, __id5, city,
                __id8, message);

        String number = entity.getNumber();
        int __id9 = number != null ? __ID_number : 0;
        String street = entity.getStreet();
        int __id10 = street != null ? __ID_street : 0;
        String state = entity.getState();
        int __id11 = state != null ? __ID_state : 0;
        String neighborhood = entity.getNeighborhood();
        int __id12 = neighborhood != null ? __ID_neighborhood : 0;
        // The second batch takes the next four strings.
        collect400000(cursor, 0, 0,
                __id9, number, __id10, street, __id11, state,
                __id12, neighborhood);

        String adjunct = entity.getAdjunct();
        int __id13 = adjunct != null ? __ID_adjunct : 0;
        String complement = entity.getComplement();
        int __id14 = complement != null ? __ID_complement : 0;
        // id_ext is a nullable Long. When it is null, both its property id and its value go in as
        // 0, so nothing is stored for it.
        Long id_ext = entity.id_ext;
        int __id1 = id_ext != null ? __ID_id_ext : 0;
        // Two strings, then id_ext, level and latitude. Level and latitude are primitives, so they
        // are always written. The unused string, byte, integer and float slots pass property id 0.
        collect313311(cursor, 0, 0,
                __id13, adjunct, __id14, complement, 0, null, 0, null, __id1, id_ext != null ? id_ext : 0, __ID_level, entity.getLevel(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_latitude, entity.getLatitude());

        // A null id becomes 0, and the store then assigns a new one. An existing id updates that
        // object.
        Long id = entity.getId();
        // The final batch carries only longitude, plus the id and the completion flag, and it
        // returns the id that was stored.
        long __insertedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_longitude, entity.getLongitude());
        // Writes back the id the store assigned. For example, a new address stored as 7 leaves
        // getId() returning 7, so a second put updates the same object instead of inserting again.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Supplied to ObjectBox through Address_.__CURSOR_FACTORY to build a cursor for each
     * transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<Address> {
        @Override
        public Cursor<Address> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AddressCursor(tx, cursor, boxStore);
        }
    }
}

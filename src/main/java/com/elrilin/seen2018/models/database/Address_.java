/*
 * ObjectBox entity metadata for Address: the entity name and id, one Property per stored field,
 * the id property, an id getter and the cursor factory. AddressCursor reads its property ids from
 * the Property constants here, and the overrides simply return the static constants, so the store
 * and the cursor share one description of the schema.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Address_ implements EntityInfo<Address> {

    /**
     * The database name and the entity name are the same string.
     */
    public static final String __DB_NAME = "Address";
    /**
     * Entity id 1 in the store's model; it must match the stored schema.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Address";

    public static final Class<Address> __ENTITY_CLASS = Address.class;

    /**
     * Gives the store its way of building an AddressCursor for each transaction.
     */
    public static final CursorFactory<Address> __CURSOR_FACTORY = new AddressCursor.Factory();
    @Internal
    static final AddressIdGetter __ID_GETTER = new AddressIdGetter();
    /**
     * The single metadata instance passed to each AddressCursor's superclass constructor.
     */
    public final static Address_ __INSTANCE = new Address_();

    /**
     * The first number is the position in __ALL_PROPERTIES, and the second is the property id that
     * AddressCursor passes in its collect calls.
     */
    public final static Property id_ext = new Property(0, 1, Long.class, "id_ext");
    /**
     * The extra arguments mark this as the primary key, stored under the name "id".
     */
    public final static Property id = new Property(1, 2, Long.class, "id", true, "id");
    public final static Property country = new Property(2, 3, String.class, "country");
    public final static Property zipCode = new Property(3, 4, String.class, "zipCode");
    public final static Property city = new Property(4, 5, String.class, "city");
    public final static Property level = new Property(5, 6, int.class, "level");
    public final static Property latitude = new Property(6, 7, double.class, "latitude");
    public final static Property message = new Property(7, 8, String.class, "message");
    public final static Property number = new Property(8, 9, String.class, "number");
    public final static Property street = new Property(9, 10, String.class, "street");
    public final static Property state = new Property(10, 11, String.class, "state");
    public final static Property neighborhood = new Property(11, 12, String.class, "neighborhood");
    public final static Property adjunct = new Property(12, 13, String.class, "adjunct");
    public final static Property complement = new Property(13, 14, String.class, "complement");
    public final static Property longitude = new Property(14, 15, double.class, "longitude");

    /**
     * The order follows the first constructor number of each property, from 0 for id_ext to 14 for
     * longitude.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id_ext,
            id,
            country,
            zipCode,
            city,
            level,
            latitude,
            message,
            number,
            street,
            state,
            neighborhood,
            adjunct,
            complement,
            longitude
    };

    /**
     * The Long id field is the key that put sets from the value the store returns.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<Address> getEntityClass() {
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
    public IdGetter<Address> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Address> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Lets the store read an entity's key without knowing the Address class.
     */
    @Internal
    static final class AddressIdGetter implements IdGetter<Address> {
        @Override
        public long getId(Address object) {
            // A null id becomes 0, the value the store reads as not yet stored, so an unsaved
            // address reports 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}

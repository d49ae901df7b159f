// Stand-in for com.google.firebase.database.DataSnapshot (Firebase is not served here): the value
// read at a location, as maps, strings, numbers and booleans.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

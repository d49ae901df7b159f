// Stand-in for com.google.firebase.database.ServerValue (Firebase is not served here).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    /**
     * Placeholder that the database replaces by the time of the write when it stores it.
     */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}

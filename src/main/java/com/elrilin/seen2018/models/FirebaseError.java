/*
 * Plain data holder with public fields for an error record.
 */
package com.elrilin.seen2018.models;

import java.util.Map;

public class FirebaseError {
    public String dados;
    public String url;
    public String result;
    public Map<String, String> hora;
    public String message;

}

/*
 * Holds one public numeric id field and declares no methods.
 */
package com.elrilin.seen2018.models.temp;

public class Notification {

    public long id;

}

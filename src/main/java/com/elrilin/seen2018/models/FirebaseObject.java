/*
 * Plain data holder with public fields for an event record carrying coordinates, a route id and
 * start and finish values.
 */
package com.elrilin.seen2018.models;

import java.util.Map;

public class FirebaseObject {
    public Long eventID;
    public Map<String, String> timestamp;
    public String Conteudo;
    public Long WflwCfg_Id;
    public double lat;
    public double lng;
    public long routeId;
    public long dataStart;
    public long dataFinished;
}

/*
 * Plain data holder linking an order-service id to a route id and a timestamp map.
 */
package com.elrilin.seen2018.models;

import java.util.Map;

public class FirebaseReturn {

    public Long idOrderService;
    public long routeID;
    public Map<String, String> timestamp;
}

/*
 * A route entity whose orders come from JSON and are stored as a backlink. getOSs and the three
 * status lists read oSsItemToMany and each returns a new list, so callers can change their copy
 * without touching the relation.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.List;

/**
 * A route downloaded from the server with its service orders. The orders arrive in oSs; fetch()
 * links them to the route through oSsItemToMany, whose links are each order's routesItemToOne.
 */
@Entity
public class RoutesItem extends DatabaseModel {

    /**
     * Set by ObjectBox on attach or put; both ToMany fields need it to load and store orders.
     */
    transient BoxStore __boxStore;

    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Id
    private Long id;

    @Expose
    @SerializedName("userId")
    private Long userId;

    @Expose
    @SerializedName("OSs")
    private List<OSsItem> oSs = new ToMany<>(this, RoutesItem_.oSs);

    @Backlink
    public ToMany<OSsItem> oSsItemToMany = new ToMany<>(this, RoutesItem_.oSsItemToMany);

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public List<OSsItem> getOSs() {
        return new ArrayList<>(oSsItemToMany);
    }

    public List<OSsItem> getOSsPendentes() {
        return getOSs(OSsItem.Status.Pendente);
    }

    public List<OSsItem> getOsPrelow() {
        return getOSs(OSsItem.Status.PreBaixa);
    }

    public List<OSsItem> getOsFinalizadas() {
        return getOSs(OSsItem.Status.Concluido);
    }

    /**
     * Keeps the relation's order; for example, asking for PreBaixa when every order is Pendente
     * gives an empty list.
     */
    private List<OSsItem> getOSs(OSsItem.Status status) {
        List<OSsItem> list = new ArrayList<>();
        for (OSsItem item : oSsItemToMany) {
            if (item.getStatusEnum() == status)
                list.add(item);
        }
        return list;
    }

    @Override
    public void fetch() {
        // Attach first so the orders can be added to the relation before the route has an id.
        AppSeen.getBoxStore().boxFor(RoutesItem.class).attach(this);
        DatabaseModel.fetchUpdate(oSs);
        // The new links wait in the ToMany until the route is put.
        oSsItemToMany.addAll(oSs);
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }
}

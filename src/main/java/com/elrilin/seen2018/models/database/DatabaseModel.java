/*
 * Base type for stored models that can be serialized and cloned; fetchUpdate and mountUpdate call
 * fetch or mount on every item of a list, and a null list throws NullPointerException.
 */
package com.elrilin.seen2018.models.database;

import java.io.Serializable;
import java.util.List;

public abstract class DatabaseModel implements Serializable, Cloneable {

    public static void fetchUpdate(List<? extends DatabaseModel> list) {
        for (DatabaseModel item : list)
            item.fetch();
    }

    public static void mountUpdate(List<? extends DatabaseModel> list) {
        for (DatabaseModel item : list)
            item.mount();
    }

    public abstract void fetch();

    public void mount() { }

    public abstract Long getIdExt();

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}

// Stand-in for ObjectBox 1.x io.objectbox.EntityInfo: the metadata that each generated *_ class
// gives the store about its entity.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property[] getAllProperties();

    Property getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}

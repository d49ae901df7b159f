// Stand-in for ObjectBox 1.x io.objectbox.internal.ToManyGetter: gives the store an entity's to-many list.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE> {
    List getToMany(SOURCE entity);
}

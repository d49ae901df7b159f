// Stand-in for ObjectBox 1.x io.objectbox.internal.ToOneGetter: gives the store an entity's ToOne.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> {
    ToOne getToOne(SOURCE entity);
}

// Stand-in for ObjectBox 1.x io.objectbox.internal.IdGetter: reads an entity's store id (0 = new).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}

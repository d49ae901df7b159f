// Stand-in for ObjectBox 1.x io.objectbox.Property: one stored property of an entity. The store
// keeps values under `id` and builds entities back by `name` (the entity's field name).
package io.objectbox;

public class Property {
    public final int id;
    public final String name;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name);
    }

    /**
     * Unlike ObjectBox's Property, this stub drops ordinal, type, isId and dbName.
     */
    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.name = name;
    }
}

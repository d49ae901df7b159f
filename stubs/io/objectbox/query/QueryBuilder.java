// Stand-in for ObjectBox 1.x io.objectbox.query.QueryBuilder: conditions on stored property
// values, all of which must hold.
package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collects row tests keyed by property id. build() copies the list, so conditions added afterwards
 * do not change a Query already built, and that Query keeps a row only when every test holds.
 */
public class QueryBuilder<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    public QueryBuilder(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Integer, boolean (1/0) or relation-id property equal to value. */
    public QueryBuilder<T> equal(final Property property, final long value) {
        conditions.add(new Predicate<Map<Integer, Object>>() {
            @Override
            public boolean test(Map<Integer, Object> row) {
                Object stored = row.get(property.id);
                return stored instanceof Long && (Long) stored == value;
            }
        });
        return this;
    }

    /** String property containing value, ignoring case. */
    public QueryBuilder<T> contains(final Property property, String value) {
        final String part = value.toLowerCase(Locale.ROOT);
        conditions.add(new Predicate<Map<Integer, Object>>() {
            @Override
            public boolean test(Map<Integer, Object> row) {
                Object stored = row.get(property.id);
                return stored instanceof String && ((String) stored).toLowerCase(Locale.ROOT).contains(part);
            }
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(store, entityInfo, new ArrayList<>(conditions));
    }
}

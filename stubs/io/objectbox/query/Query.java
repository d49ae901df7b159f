// Stand-in for ObjectBox 1.x io.objectbox.query.Query: runs the built conditions over the stored
// rows of one entity type.
package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final List<Predicate<Map<Integer, Object>>> conditions;

    Query(BoxStore store, EntityInfo<T> entityInfo, List<Predicate<Map<Integer, Object>>> conditions) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.conditions = conditions;
    }

    /** The matching entities in id order. */
    public List<T> find() {
        return store.internalFind(entityInfo, new Predicate<Map<Integer, Object>>() {
            @Override
            public boolean test(Map<Integer, Object> row) {
                for (Predicate<Map<Integer, Object>> condition : conditions) {
                    if (!condition.test(row)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}

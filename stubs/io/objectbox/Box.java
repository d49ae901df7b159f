// Stand-in for ObjectBox 1.x io.objectbox.Box: reads and writes one entity type of the stand-in
// BoxStore. put() runs the entity's generated Cursor; reads build entities back from their rows.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** The entity stored under id, or null. */
    public T get(final long id) {
        return store.callInTx(new BoxStore.TxCallable<T>() {
            @Override
            public T call(Transaction tx) {
                return store.internalGet(entityInfo, id);
            }
        });
    }

    public List<T> getAll() {
        return store.internalFind(entityInfo, null);
    }

    /** Inserts (id 0/null: a new id is assigned and set on the entity) or updates; returns the id. */
    public long put(final T entity) {
        return store.callInTx(new BoxStore.TxCallable<Long>() {
            @Override
            public Long call(Transaction tx) {
                Cursor<T> cursor = store.internalCursor(entityInfo.getEntityClass(), tx);
                try {
                    return cursor.put(entity);
                } finally {
                    cursor.close();
                }
            }
        });
    }

    public void remove(final Collection<T> entities) {
        store.callInTx(new BoxStore.TxCallable<Void>() {
            @Override
            public Void call(Transaction tx) {
                for (T entity : entities) {
                    long id = entityInfo.getIdGetter().getId(entity);
                    if (id != 0) {
                        store.internalRemove(entityInfo, id);
                    }
                }
                return null;
            }
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(store, entityInfo);
    }

    /** Gives a new entity the store, so that its relations can be set before it is put. */
    public void attach(T entity) {
        store.attach(entity);
    }
}

// Stand-in for ObjectBox 1.x io.objectbox.relation.ToMany: an entity's list of related targets.
// It loads lazily from the store the owner is attached to (standalone: the relation's stored
// links; backlink: the targets whose to-one holds the owner's id) and keeps what was added and
// removed until the owner is put, when the owner's Cursor applies it (checkApplyToManyToDb).
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    public ToMany(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public void add(int index, TARGET target) {
        entities().add(index, target);
        removeSame(removed, target);
        added.add(target);
    }

    @Override
    public TARGET remove(int index) {
        TARGET target = entities().remove(index);
        if (!removeSame(added, target)) {
            removed.add(target);
        }
        return target;
    }

    @Override
    public TARGET set(int index, TARGET target) {
        TARGET old = remove(index);
        add(index, target);
        return old;
    }

    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Called by the owner's Cursor once the owner has its id. */
    @SuppressWarnings("unchecked")
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long ownerId = ownerId();
        if (relationInfo.backlinkToOneGetter != null) {
            for (TARGET target : added) {
                relationInfo.backlinkToOneGetter.getToOne(target).setTargetId(ownerId);
                targetCursor.put(target);
            }
            for (TARGET target : removed) {
                if (idOf(target) != 0) {
                    relationInfo.backlinkToOneGetter.getToOne(target).setTargetId(0);
                    targetCursor.put(target);
                }
            }
        } else {
            long[] ids = new long[entities.size()];
            for (int i = 0; i < ids.length; i++) {
                TARGET target = entities.get(i);
                ids[i] = idOf(target) != 0 ? idOf(target) : targetCursor.put(target);
            }
            sourceCursor.getTx().getStore().internalSetLinks(relationInfo.relationId, ownerId, ids);
        }
        added.clear();
        removed.clear();
    }

    private List<TARGET> entities() {
        if (entities == null) {
            final long ownerId = ownerId();
            List<TARGET> loaded = new ArrayList<>();
            if (ownerId != 0) {
                BoxStore store = BoxStore.internalStoreOf(entity);
                if (store == null) {
                    // An owner that has an id but no store throws IllegalStateException in this
                    // stub, unlike ObjectBox, which throws DbDetachedException when it resolves a
                    // relation of a detached entity.
                    throw new IllegalStateException("The owner of this ToMany is not attached to a BoxStore");
                }
                if (relationInfo.targetIdProperty != null) {
                    final int propertyId = relationInfo.targetIdProperty.id;
                    loaded.addAll(store.internalFind(relationInfo.targetInfo, new Predicate<Map<Integer, Object>>() {
                        @Override
                        public boolean test(Map<Integer, Object> row) {
                            return Long.valueOf(ownerId).equals(row.get(propertyId));
                        }
                    }));
                } else {
                    Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                    for (long id : store.internalGetLinks(relationInfo.relationId, ownerId)) {
                        TARGET target = box.get(id);
                        if (target != null) {
                            loaded.add(target);
                        }
                    }
                }
            }
            entities = loaded;
        }
        return entities;
    }

    @SuppressWarnings("unchecked")
    private long ownerId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private long idOf(TARGET target) {
        return relationInfo.targetInfo.getIdGetter().getId(target);
    }

    /** Removes this very object (not an equal one) from the list. */
    private static boolean removeSame(List<?> list, Object object) {
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}

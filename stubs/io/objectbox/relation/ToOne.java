// Stand-in for ObjectBox 1.x io.objectbox.relation.ToOne: an entity's link to one target. It
// keeps the target id (stored by the owner's Cursor as its "...ToOneId" property) and the target
// object, which it loads lazily from the store the owner is attached to.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private TARGET target;
    private long targetId;

    public ToOne(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        if (target == null && targetId != 0) {
            target = store().boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        }
        return target;
    }

    public long getTargetId() {
        return target != null ? idOf(target) : targetId;
    }

    public void setTargetId(long targetId) {
        if (target != null && idOf(target) != targetId) {
            target = null;
        }
        this.targetId = targetId;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target != null ? idOf(target) : 0;
    }

    /** Sets the target and puts it (new or not); the owner must be attached to a store. */
    public void setAndPutTargetAlways(TARGET target) {
        setTarget(target);
        if (target != null) {
            targetId = store().boxFor(relationInfo.targetInfo.getEntityClass()).put(target);
        }
    }

    /** True when the target is a new entity, which must be put before the owner stores its id. */
    public boolean internalRequiresPutTarget() {
        return target != null && idOf(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    private long idOf(TARGET object) {
        return relationInfo.targetInfo.getIdGetter().getId(object);
    }

    private BoxStore store() {
        BoxStore store = BoxStore.internalStoreOf(entity);
        if (store == null) {
            // A detached owner throws IllegalStateException in this stub, unlike ObjectBox, which
            // throws DbDetachedException when it resolves a relation of a detached entity.
            throw new IllegalStateException("The owner of this ToOne is not attached to a BoxStore");
        }
        return store;
    }
}

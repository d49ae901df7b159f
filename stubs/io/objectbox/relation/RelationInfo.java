// Stand-in for ObjectBox 1.x io.objectbox.relation.RelationInfo: describes one relation of a
// generated *_ class. Three kinds: to-one (its id is kept in the owner's "...ToOneId" property),
// standalone to-many (a relation id; the links are kept in the store's relation table) and
// backlink to-many (the targets whose to-one id property holds the owner's id).
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

public class RelationInfo<TARGET> {
    public final EntityInfo sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final int relationId;
    public final Property targetIdProperty;
    public final ToOneGetter backlinkToOneGetter;

    /** To-one relation, its target id kept in the owner's targetIdProperty. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty,
                        ToOneGetter toOneGetter) {
        this(sourceInfo, targetInfo, 0, targetIdProperty, null);
    }

    /** Standalone to-many relation, its links stored under relationId. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter toManyGetter,
                        int relationId) {
        this(sourceInfo, targetInfo, relationId, null, null);
    }

    /** Backlink to-many: the targets whose targetIdProperty holds the owner's id. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter toManyGetter,
                        Property targetIdProperty, ToOneGetter backlinkToOneGetter) {
        this(sourceInfo, targetInfo, 0, targetIdProperty, backlinkToOneGetter);
    }

    /**
     * No toOneGetter or toManyGetter is kept: the public constructors drop those arguments, while
     * ObjectBox's RelationInfo stores them as fields.
     */
    private RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, int relationId,
                         Property targetIdProperty, ToOneGetter backlinkToOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.relationId = relationId;
        this.targetIdProperty = targetIdProperty;
        this.backlinkToOneGetter = backlinkToOneGetter;
    }
}

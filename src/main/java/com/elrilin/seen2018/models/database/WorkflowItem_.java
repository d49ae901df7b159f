/*
 * Describes the WorkflowItem entity to ObjectBox: one Property per stored field, which of them is
 * the id, the entity's name and number, and three relations. WorkflowItemCursor reads the property
 * ids from here when it writes a row. The EntityInfo methods just return the static values,
 * including the cursor factory and id getter. __INSTANCE is declared before the RelationInfo
 * fields that pass it in, since static fields initialise top to bottom.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class WorkflowItem_ implements EntityInfo<WorkflowItem> {

    /**
     * The first argument matches the property's index in __ALL_PROPERTIES and the second is the id
     * the cursor writes with; e.g. regularExpression sits at index 3 and is written with id 5.
     */
    public static final Property id_ext = new Property(0, 1, Long.class, "id_ext");
    /**
     * The extra true marks id as the id property, the same one __ID_PROPERTY points to.
     */
    public static final Property id = new Property(1, 2, Long.class, "id", true, "id");
    public static final Property lengthFieldElement = new Property(2, 3, int.class, "lengthFieldElement");
    public static final Property regularExpression = new Property(3, 5, String.class, "regularExpression");
    public static final Property messageRegularExpression = new Property(4, 6, String.class, "messageRegularExpression");
    public static final Property readOnly = new Property(5, 7, String.class, "readOnly");
    public static final Property typeFieldElement = new Property(6, 8, int.class, "typeFieldElement");
    public static final Property elementName = new Property(7, 9, String.class, "elementName");
    public static final Property token = new Property(8, 10, String.class, "token");
    public static final Property sequence = new Property(9, 11, String.class, "sequence");
    public static final Property requiredElement = new Property(10, 12, boolean.class, "requiredElement");
    public static final Property contentElement = new Property(11, 13, String.class, "contentElement");
    public static final Property defaultContent = new Property(12, 14, String.class, "defaultContent");
    public static final Property workingKey = new Property(13, 15, String.class, "workingKey");
    public static final Property typeElement = new Property(14, 16, int.class, "typeElement");
    public static final Property action = new Property(15, 17, String.class, "action");
    public static final Property situation = new Property(16, 18, String.class, "situation");
    public static final Property seq = new Property(17, 19, String.class, "seq");
    public static final Property workflowConfigurationId = new Property(18, 20, Long.class, "workflowConfigurationId");
    public static final Property mask = new Property(19, 21, String.class, "mask");
    /**
     * send has id 23 while the next entry has 22, so ids do not follow index order; code must take
     * ids from these fields, never count positions.
     */
    public static final Property send = new Property(20, 23, boolean.class, "send");
    public static final Property gpsPositionToOneId = new Property(21, 22, long.class, "gpsPositionToOneId");


    /**
     * Ordered by the first constructor argument, 0 through 21, so each property's index here
     * equals that argument.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id_ext,
            id,
            lengthFieldElement,
            regularExpression,
            messageRegularExpression,
            readOnly,
            typeFieldElement,
            elementName,
            token,
            sequence,
            requiredElement,
            contentElement,
            defaultContent,
            workingKey,
            typeElement,
            action,
            situation,
            seq,
            workflowConfigurationId,
            mask,
            send,
            gpsPositionToOneId
    };

    public static final Property __ID_PROPERTY = id;

    public static final WorkflowItem_ __INSTANCE = new WorkflowItem_();

    /**
     * The to-one link keeps its target's id in gpsPositionToOneId; the getter gives the relation
     * code each entity's ToOne holder, the same one WorkflowItemCursor.put saves first.
     */
    public static final RelationInfo<GpsPosition> gpsPositionToOne = new RelationInfo<>(__INSTANCE,
            GpsPosition_.__INSTANCE, gpsPositionToOneId, new ToOneGetter<WorkflowItem>() {
        @Override
        public ToOne<GpsPosition> getToOne(WorkflowItem entity) {
            return entity.gpsPositionToOne;
        }
    });

    /**
     * This side has no column: the link is held by Question_.workflowItemToOneId, so an item's
     * questions are those whose workflowItemToOne points at it.
     */
    public static final RelationInfo<Question> questionToMany = new RelationInfo<>(__INSTANCE, Question_.__INSTANCE,
            new ToManyGetter<WorkflowItem>() {
                @Override
                public List<Question> getToMany(WorkflowItem entity) {
                    return entity.questionToMany;
                }
            }, Question_.workflowItemToOneId, new ToOneGetter<Question>() {
        @Override
        public ToOne<WorkflowItem> getToOne(Question entity) {
            return entity.workflowItemToOne;
        }
    });

    // Stand-alone to-many relation, identified by its relation id
    public static final RelationInfo<Product> productToMany = new RelationInfo<>(__INSTANCE, Product_.__INSTANCE,
            new ToManyGetter<WorkflowItem>() {
                // Gives access to the list that WorkflowItemCursor.put passes to
                // checkApplyToManyToDb after the row is stored.
                @Override
                public List<Product> getToMany(WorkflowItem entity) {
                    return entity.productToMany;
                }
            }, 8);

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<WorkflowItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public static final Class<WorkflowItem> __ENTITY_CLASS = WorkflowItem.class;

    public static final String __ENTITY_NAME = "WorkflowItem";

    public static final String __DB_NAME = "WorkflowItem";

    /**
     * Numeric entity id returned by getEntityId; the two name fields above hold the same string,
     * so getEntityName and getDbName agree.
     */
    public static final int __ENTITY_ID = 14;

    @Override
    public CursorFactory<WorkflowItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WorkflowItem> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * One shared factory; every cursor this entity info hands out comes from
     * WorkflowItemCursor.Factory.
     */
    public static final CursorFactory<WorkflowItem> __CURSOR_FACTORY = new WorkflowItemCursor.Factory();

    @Internal
    static final WorkflowItemIdGetter __ID_GETTER = new WorkflowItemIdGetter();

    @Internal
    static final class WorkflowItemIdGetter implements IdGetter<WorkflowItem> {
        @Override
        public long getId(WorkflowItem object) {
            // A null id, as on an entity that has never been put, becomes 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}

/*
 * Defines a stored entity that links a principal and a secondary WorkflowItem, an EventsItem and
 * an OSsItem to ordering and flag values that Gson reads from JSON. JSON fills the transient item
 * fields. fetch attaches the entity to its ObjectBox box and copies those items into the ToOne
 * relations. mount copies the relation targets back into the transient fields. Relations therefore
 * hold the JSON items only after fetch, and the transient fields hold stored data only after
 * mount.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

@Entity
public class WorkflowConfigurationItem extends DatabaseModel {

    /**
     * External id from the JSON payload, kept apart from the local ObjectBox key in id; getIdExt
     * returns it.
     */
    @Expose
    @SerializedName("id_ext")
    public Long id_ext;
    @Id
    private Long id;

    @Expose
    @SerializedName("sequence")
    private int sequence;

    @Expose
    @SerializedName("serviceEventId")
    private int serviceEventId;

    @Expose
    @SerializedName("sendOnline")
    private boolean sendOnline;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Not stored as a column; it carries the item parsed from JSON until fetch moves it into
     * secondaryWorkflowItemToOne.
     */
    @Expose
    @Transient
    @SerializedName("secondaryWorkflowItem")
    private WorkflowItem secondaryWorkflowItem;

    @Expose
    @Transient
    @SerializedName("principalWorkflowItem")
    private WorkflowItem principalWorkflowItem;

    @Expose
    @SerializedName("agrupable")
    private boolean agrupable;

    @Expose
    @SerializedName("required")
    private boolean required;

    /**
     * Each ToOne stores only its target's id in a long column, which the generated cursor writes;
     * the generated relation info binds each one to this instance.
     */
    public ToOne<WorkflowItem> secondaryWorkflowItemToOne = new ToOne<>(this, WorkflowConfigurationItem_.secondaryWorkflowItemToOne);

    public ToOne<WorkflowItem> principalWorkflowItemToOne = new ToOne<>(this, WorkflowConfigurationItem_.principalWorkflowItemToOne);

    public ToOne<EventsItem> eventsItemToOne = new ToOne<>(this, WorkflowConfigurationItem_.eventsItemToOne);

    public ToOne<OSsItem> oSsItemToOne = new ToOne<>(this, WorkflowConfigurationItem_.oSsItemToOne);


    /**
     * Used by ObjectBox, but available if needed.
     **/
    transient BoxStore __boxStore;


    public WorkflowConfigurationItem() {

    }


    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setServiceEventId(int serviceEventId) {
        this.serviceEventId = serviceEventId;
    }

    public int getServiceEventId() {
        return this.serviceEventId;
    }

    public void setSendOnline(boolean sendOnline) {
        this.sendOnline = sendOnline;
    }

    public boolean isSendOnline() {
        return this.sendOnline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setSecondaryWorkflowItem(WorkflowItem secondaryWorkflowItem) {
        this.secondaryWorkflowItem = secondaryWorkflowItem;
    }

    /**
     * The setter writes the transient field, but this getter reads the relation target, so a value
     * set above is visible here only after fetch has copied it into the relation.
     */
    public WorkflowItem getSecondaryWorkflowItem() {
        return secondaryWorkflowItemToOne.getTarget();
    }

    public void setPrincipalWorkflowItem(WorkflowItem principalWorkflowItem) {
        this.principalWorkflowItem = principalWorkflowItem;
    }

    public WorkflowItem getPrincipalWorkflowItem() {
        return principalWorkflowItemToOne.getTarget();
    }


    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setAgrupable(boolean agrupable) {
        this.agrupable = agrupable;
    }

    public boolean isAgrupable() {
        return agrupable;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }


    @Override
    public void fetch() {
        // Attaching first lets the ToOne relations below put their targets through this entity's
        // box store.
        AppSeen.getBoxStore().boxFor(WorkflowConfigurationItem.class).attach(this);

        if (principalWorkflowItem != null) {
            // The child's own fetch runs first so that its questions, products and GPS position
            // are linked before it is stored.
            principalWorkflowItem.fetch();
            // Puts the item into its box, which gives a new item its id, and makes it the target;
            // setTargetId then records that id in the relation.
            principalWorkflowItemToOne.setAndPutTargetAlways(principalWorkflowItem);
            principalWorkflowItemToOne.setTargetId(principalWorkflowItem.getId());
        }

        if (secondaryWorkflowItem != null) {
            secondaryWorkflowItem.fetch();
            secondaryWorkflowItemToOne.setAndPutTargetAlways(secondaryWorkflowItem);
            secondaryWorkflowItemToOne.setTargetId(secondaryWorkflowItem.getId());
        }


    }


    @Override
    public void mount() {
        // Fills the transient fields from the stored relations; a relation with no target yields
        // null and overwrites any earlier value.
        if (principalWorkflowItemToOne != null) {
            setPrincipalWorkflowItem(principalWorkflowItemToOne.getTarget());
        }
        if (secondaryWorkflowItemToOne != null) {
            setSecondaryWorkflowItem(secondaryWorkflowItemToOne.getTarget());
        }
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    }

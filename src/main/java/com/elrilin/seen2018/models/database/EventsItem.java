/*
 * A stored event that owns a list of WorkflowConfigurationItem objects through a backlinked
 * to-many relation, plus one to-one link to OSsItem. Gson fills the exposed fields, including the
 * raw workflowConfiguration list; fetch then attaches the event to the store, adds that list to
 * the to-many relation and fetches each configuration in turn. completed and eventId are not
 * exposed to JSON, but the cursor still writes them as columns.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

@Entity

public class EventsItem extends DatabaseModel {

    transient BoxStore __boxStore;

    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    /**
     * Holds the list parsed from JSON; the relation data itself lives in
     * workflowConfigurationItemToMany.
     */
    @Expose
    @SerializedName("workflowConfiguration")
    private List<WorkflowConfigurationItem> workflowConfiguration;

    @Expose
    @SerializedName("sendOnline")
    private boolean sendOnline;

    @Expose
    @SerializedName("lastEvent")
    private boolean lastEvent;

    @Expose
    @SerializedName("fixedMenu")
    private boolean fixedMenu;

    @Expose
    @SerializedName("description")
    private String description;

    private boolean completed;

    @Id
    private Long id;

    /**
     * Filled from the other side of the relation, so the configurations hold the link back to this
     * event.
     */
    @Backlink
    public ToMany<WorkflowConfigurationItem> workflowConfigurationItemToMany;
    public ToOne<OSsItem> oSsItemToOne;

    public EventsItem() {
        workflowConfiguration = new ToMany<>(this, EventsItem_.workflowConfiguration);
        workflowConfigurationItemToMany = new ToMany<>(this, EventsItem_.workflowConfigurationItemToMany);
        oSsItemToOne = new ToOne<>(this, EventsItem_.oSsItemToOne);
    }

    /**
     * Copies the field values but shares, rather than clones, the list and relation objects, so a
     * change to a relation made through the copy is seen by other too.
     */
    public EventsItem(EventsItem other) {
        id_ext = other.id_ext;
        id = other.id;
        workflowConfiguration = other.workflowConfiguration;
        oSsItemToOne = other.oSsItemToOne;
        workflowConfigurationItemToMany = other.workflowConfigurationItemToMany;
        sendOnline = other.sendOnline;
        lastEvent = other.lastEvent;
        fixedMenu = other.fixedMenu;
        description = other.description;
        creationDate = other.creationDate;
        fromTo = other.fromTo;
        eventId = other.eventId;
    }

    @Expose
    @SerializedName("creationDate")
    private String creationDate;
    @Expose
    @SerializedName("fromTo")
    private String fromTo;

    private Long eventId;

    /**
     * Adds the items to the relation rather than assigning the field, so earlier items stay and
     * the JSON field is left as it was.
     */
    public void setWorkflowConfiguration(List<WorkflowConfigurationItem> workflowConfiguration) {
        workflowConfigurationItemToMany.addAll(workflowConfiguration);
    }

    public List<WorkflowConfigurationItem> getWorkflowConfiguration() {
        // Returns a snapshot copy; adding to it or removing from it does not change the relation.
        return new ArrayList<>(workflowConfigurationItemToMany);
    }

    public void setSendOnline(boolean sendOnline) {
        this.sendOnline = sendOnline;
    }

    public boolean isSendOnline() {
        return sendOnline;
    }

    public void setLastEvent(boolean lastEvent) {
        this.lastEvent = lastEvent;
    }

    public boolean isLastEvent() {
        return lastEvent;
    }

    public void setFixedMenu(boolean fixedMenu) {
        this.fixedMenu = fixedMenu;
    }

    public boolean isFixedMenu() {
        return fixedMenu;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setFromTo(String fromTo) {
        this.fromTo = fromTo;
    }

    public String getFromTo() {
        return fromTo;
    }

    @Override
    public void fetch() {
        AppSeen.getBoxStore().boxFor(EventsItem.class).attach(this);
        // workflowConfiguration must be non-null here, since fetchUpdate loops over it; attach
        // runs first so the relation has a store to resolve against.
        setWorkflowConfiguration(workflowConfiguration);
        fetchUpdate(workflowConfiguration);
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return getDescription();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}

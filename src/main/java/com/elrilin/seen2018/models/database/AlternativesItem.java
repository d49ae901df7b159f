/*
 * ObjectBox entity and Gson model for one answer alternative: its text, sequence, justification
 * fields and checked and required flags. A transient serviceWorkflowConfiguration, filled by
 * deserialization, is linked to storage through a ToOne relation. fetch attaches the entity to the
 * box store and persists that configuration into the relation, and mount replaces the transient
 * field with the stored target. So fetch stores the relation and mount reads it back.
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

/**
 * Extends DatabaseModel and overrides fetch, mount and getIdExt.
 */
@Entity
public class AlternativesItem extends DatabaseModel{
    @Expose
    @SerializedName("alternativeText")
    private String alternativeText;

    @Expose
    @SerializedName("sequence")
    private int sequence;


    /**
     * Public so that AlternativesItemCursor can read it directly; it is written only when
     * non-null.
     */
    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Expose
    @SerializedName("isJustify")
    private boolean isJustify;

    @Expose
    @SerializedName("checked")
    private boolean checked;


    @Expose
    @SerializedName("justifyText")
    private String justifyText;

    @Expose
    @SerializedName("justifyResponse")
    private String justifyResponse;

    /**
     * A local ObjectBox key, separate from id_ext; null until the first put assigns one.
     */
    @Id
    private Long id;


    @Expose
    @SerializedName("required")
    private boolean required;

    /**
     * The accessor pair is named after the field, so the getter is isIsJustify.
     */
    public void setIsJustify(boolean isJustify) {
        this.isJustify = isJustify;
    }

    public boolean isIsJustify() {
        return isJustify;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setJustifyText(String justifyText) {
        this.justifyText = justifyText;
    }

    public String getJustifyText() {
        return justifyText;
    }

    public void setAlternativeText(String alternativeText) {
        this.alternativeText = alternativeText;
    }

    public String getAlternativeText() {
        return alternativeText;
    }

    public void setJustifyResponse(String justifyResponse) {
        this.justifyResponse = justifyResponse;
    }

    public String getJustifyResponse() {
        return justifyResponse;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Set by AlternativesItemCursor.attachEntity after a put, which binds the entity to a store so
     * its ToOne relations can resolve.
     */
    transient BoxStore __boxStore;

    /**
     * Attaches through the application-wide BoxStore, so the relations below can be written even
     * on a freshly deserialized object.
     */
    @Override
    public void fetch() {
        AppSeen.getBoxStore().boxFor(AlternativesItem.class).attach(this);
        // Does nothing when no configuration arrived with the entity.
        if (serviceWorkflowConfiguration != null){
            // Lets the configuration attach and persist its own relations before it becomes this
            // item's relation target.
            serviceWorkflowConfiguration.fetch();
            serviceWorkflowConfiguration.getIdExt();
            serviceWorkflowConfiguration.getPrincipalWorkflowItem();
            serviceWorkflowConfiguration.getDescription();
            // Puts the target and links it even when it was stored before.
            serviceWorkflowConfigurationToOne.setAndPutTargetAlways(serviceWorkflowConfiguration);
            // Points the stored relation at the configuration's id as held after its own put.
            serviceWorkflowConfigurationToOne.setTargetId(serviceWorkflowConfiguration.getId());

        }

    }

    /**
     * Reads the configuration back from the relation, but only when the transient field is already
     * non-null; otherwise the field stays null.
     */
    @Override
    public void mount() {
        if (serviceWorkflowConfiguration != null) {
            // Replaces the deserialized object with the instance loaded through the relation, then
            // mounts it in turn.
            serviceWorkflowConfiguration = serviceWorkflowConfigurationToOne.getTarget();
            serviceWorkflowConfiguration.mount();
        }
    }

    /**
     * Holds the stored link; the transient field below is only the value carried in JSON.
     */
    public ToOne<WorkflowConfigurationItem> serviceWorkflowConfigurationToOne = new ToOne<>(this,
            AlternativesItem_.serviceWorkflowConfigurationToOne);

    @Override
    public Long getIdExt() {
        return id_ext;
    }
    /**
     * Also stored by AlternativesItemCursor; no code in this class sets its target.
     */
    public ToOne<Question> questionToOne = new ToOne<>(this,
            AlternativesItem_.questionToOne);
    /**
     * Returns the relation's target rather than the transient field, so a value passed to the
     * setter does not show here until fetch has put it.
     */
    public WorkflowConfigurationItem getServiceWorkflowConfiguration() {
        return serviceWorkflowConfigurationToOne.getTarget();
    }

    /**
     * Sets only the transient field; fetch must then run for the relation and the getter to pick
     * it up.
     */
    public void setServiceWorkflowConfiguration(WorkflowConfigurationItem serviceWorkflowConfiguration) {
        this.serviceWorkflowConfiguration = serviceWorkflowConfiguration;
    }

    @Expose
    @SerializedName("serviceWorkflowConfiguration")
    @Transient
    private WorkflowConfigurationItem serviceWorkflowConfiguration;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

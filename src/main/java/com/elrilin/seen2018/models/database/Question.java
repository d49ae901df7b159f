/*
 * Defines a question stored by ObjectBox and read or written as JSON through Gson's exposed
 * fields. Its answer choices live in two lists: alternatives, filled from JSON, and the backlink
 * alternativesItemToMany, kept by the store. fetch copies the first into the second after
 * attaching to the box. getAlternatives returns the backlink contents sorted by sequence, and
 * mount keeps only the checked choices, hands them to DatabaseModel.mountUpdate and stores them
 * back in alternatives.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Entity
public class Question extends DatabaseModel {

    /**
     * Marked transient, so it is left out of the stored columns and out of Gson output.
     */
    transient BoxStore __boxStore;

    @Id
    private Long id;

    @SerializedName("id_ext")
    @Expose
    public Long id_ext;

    @SerializedName("questionType")
    @Expose
    private String questionType;

    @SerializedName("questionText")
    @Expose
    private String questionText;

    @SerializedName("required")
    @Expose
    private boolean required;

    @SerializedName("filter")
    @Expose
    private String filter;

    @SerializedName("sequence")
    @Expose
    private int sequence;

    @SerializedName("responseText")
    @Expose
    private String responseText;

    @SerializedName("validator")
    @Expose
    private String validator;

    /**
     * Gson fills this from the JSON alternatives field; getAlternatives does not read it and uses
     * the backlink instead.
     */
    @SerializedName("alternatives")
    @Expose
    private List<AlternativesItem> alternatives = new ToMany<>(this, Question_.alternatives);

    /**
     * Holds the AlternativesItems whose back-reference names this Question; getAlternatives and
     * mount read from here.
     */
    @Backlink
    public ToMany<AlternativesItem> alternativesItemToMany = new ToMany<>(this, Question_.alternativesItemToMany);

    /**
     * Link to the owning WorkflowItem, whose target id is stored on this Question.
     */
    public ToOne<WorkflowItem> workflowItemToOne = new ToOne<>(this, Question_.workflowItemToOne);

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return this.filter;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return this.responseText;
    }

    public void setValidator(String validator) {
        this.validator = validator;
    }

    public String getValidator() {
        return this.validator;
    }

    public void setAlternatives(List<AlternativesItem> alternatives) {
        this.alternatives = alternatives;
    }

    public List<AlternativesItem> getAlternatives() {

        // Copies into a new ArrayList, so sorting leaves the ToMany itself unchanged.
        List<AlternativesItem> sortedList = new ArrayList<>(alternativesItemToMany);
        Collections.sort(sortedList, new Comparator<AlternativesItem>() {
            @Override
            public int compare(AlternativesItem alternativesItem, AlternativesItem t1) {
                // Sorts in ascending sequence order, for example 3, 1, 2 becomes 1, 2, 3.
                // Collections.sort is stable, so items with equal sequence keep their order.
                if (alternativesItem.getSequence() < t1.getSequence()) {
                    return -1;
                } else if (alternativesItem.getSequence() > t1.getSequence()) {
                    // greater
                    return 1;
                }
                // equal
                return 0;
            }
        });
        return sortedList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return this.required;
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    @Override
    public void fetch() {
        // Attaches this Question to its box first, so the ToMany fields are bound to the store
        // before addAll changes the backlink.
        AppSeen.getBoxStore().boxFor(Question.class).attach(this);
        DatabaseModel.fetchUpdate(alternatives);
        alternativesItemToMany.addAll(alternatives);
    }

    @Override
    public void mount() {
        // Starts from the backlink contents sorted by sequence, so the checked alternatives keep
        // their sequence order.
        List<AlternativesItem> alternativesItems = new ArrayList<>();
        for(AlternativesItem alternativesItem: getAlternatives()){
            if (alternativesItem.isChecked()){
                alternativesItems.add(alternativesItem);
            }
        }
        if (alternativesItems != null) {
            // Sends only the checked alternatives to mountUpdate and then replaces alternatives
            // with that filtered list, so unchecked choices drop out of the JSON field.
            DatabaseModel.mountUpdate(alternativesItems);
            alternatives = alternativesItems;
        }
    }

}

/*
 * Gson request body for a workflow upload: event, order-service and route ids plus a list of
 * workflow items and a single workflow item. All five fields are marked @Expose with fixed JSON
 * names, and the class has plain getters and setters and no logic.
 */
package com.elrilin.seen2018.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.models.database.WorkflowItem;

import java.util.List;

public class RequestUploadWorkflow {

    @SerializedName("eventId")
    @Expose
    private Long eventId;

    @SerializedName("osId")
    @Expose
    private Long mOsId;

    @SerializedName("routeId")
    @Expose
    private Long mRouteId;

    /**
     * The list and the single workflow item are separate fields, so either or both may be set.
     */
    @SerializedName("workflowItems")
    @Expose
    private List<WorkflowItem> mWorkflowItems;

    @SerializedName("workflow")
    @Expose
    private WorkflowItem workflow;

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getOsId() {
        return mOsId;
    }

    public void setOsId(Long osId) {
        mOsId = osId;
    }

    public Long getRouteId() {
        return mRouteId;
    }

    public void setRouteId(Long routeId) {
        mRouteId = routeId;
    }

    public List<WorkflowItem> getWorkflowItems() {
        return mWorkflowItems;
    }

    public void setWorkflowItems(List<WorkflowItem> workflowItems) {
        mWorkflowItems = workflowItems;
    }

    public WorkflowItem getWorkflow() {
        return workflow;
    }

    public void setWorkflow(WorkflowItem workflow) {
        this.workflow = workflow;
    }
}

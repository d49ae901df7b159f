/*
 * Stores a service order as an ObjectBox entity and rebuilds its workflow items for display. Gson
 * fills the exposed JSON fields, including lists and the transient address, type and event-id
 * values. fetch then attaches the object to the store and copies those values into the ToOne and
 * backlink ToMany relations, which the relation getters read from. getWorkflowItens walks the
 * completed events from those relations and the order's own workflow configurations to build a
 * list of mounted WorkflowItems. Status is kept as an enum ordinal.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Entity
public class OSsItem extends DatabaseModel {
    /**
     * External identifier from the JSON payload, returned by getIdExt.
     */
    @SerializedName("id_ext")
    @Expose
    public Long id_ext;

    /**
     * Not persisted; setEvents and setEventsByIds both dereference it, so it must be filled before
     * fetch runs.
     */
    @Transient
    @SerializedName("serviceEventsId")
    @Expose
    public List<Integer> serviceEventsId;

    /**
     * Holds the list parsed from JSON; fetch copies it into workflowConfigurationItemToMany, which
     * getWorkflowConfiguration reads instead of this field.
     */
    @SerializedName("workflowConfiguration")
    @Expose
    private List<WorkflowConfigurationItem> workflowConfiguration = new ToMany<>(this, OSsItem_.workflowConfiguration);

    /**
     * Not persisted; fetch moves it into addressToOne, and getAddress returns that relation's
     * target rather than this field.
     */
    @Transient
    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("protocol")
    @Expose
    private String protocol;

    @SerializedName("externalId")
    @Expose
    private String externalId;

    /**
     * Not persisted; fetch stores it through osTypeToOne, which getOsType reads.
     */
    @Transient
    @SerializedName("osType")
    @Expose
    private OsType osType;

    /**
     * ObjectBox primary key; OSsItemCursor.put assigns it when the id is null or zero and writes
     * it back through setId.
     */
    @Id
    private Long id;

    /**
     * Holds the JSON list only; fetch copies it into detailItemToMany.
     */
    @SerializedName("detail")
    @Expose
    private List<DetailItem> detail = new ToMany<>(this, OSsItem_.detail);

    @SerializedName("dateTimeScheduling")
    @Expose
    private String dateTimeScheduling;

    @SerializedName("seq")
    @Expose
    private int seq;

    /**
     * Holds the JSON list; setEvents copies only the events whose id_ext appears in
     * serviceEventsId into eventsItemToMany.
     */
    @SerializedName("events")
    @Expose
    public List<EventsItem> events = new ToMany<>(this, OSsItem_.events);

    /**
     * Stores serviceEventsId in its toString form, because that list is transient and would
     * otherwise not be persisted.
     */
    public String events_id;

    /**
     * JSON key "layout"; fetch copies it into layoutItemToMany, which getLayout_list reads.
     */
    @SerializedName("layout")
    @Expose
    private List<LayoutItem> layout_list = new ToMany<>(this, OSsItem_.layout_list);

    /**
     * The four backlink relations below are the stored side of the JSON lists; the setters and
     * getters of this class go through them.
     */
    @Backlink
    public ToMany<LayoutItem> layoutItemToMany = new ToMany<>(this, OSsItem_.layoutItemToMany);

    @Backlink
    public ToMany<EventsItem> eventsItemToMany = new ToMany<>(this, OSsItem_.eventsItemToMany);

    @Backlink
    public ToMany<DetailItem> detailItemToMany = new ToMany<>(this, OSsItem_.detailItemToMany);

    @Backlink
    public ToMany<WorkflowConfigurationItem> workflowConfigurationItemToMany = new ToMany<>(this, OSsItem_.workflowConfigurationItemToMany);

    /**
     * Single-target relations persisted as target ids; routesItemToOne has no setter here, only
     * getRoute.
     */
    public ToOne<OsType> osTypeToOne = new ToOne<>(this, OSsItem_.osTypeToOne);
    public ToOne<Address> addressToOne = new ToOne<>(this, OSsItem_.addressToOne);
    public ToOne<RoutesItem> routesItemToOne = new ToOne<>(this, OSsItem_.routesItemToOne);

    /**
     * Ordinal of Status, so 0 is Pendente, 1 PreBaixa and 2 Concluido.
     */
    private int status;

    @SerializedName("osAttdId")
    @Expose
    public Long osAttdid;

    private long startDate;
    private long endDate;
    private double latitude;
    private double longitude;
    private boolean nextAttendance;
    private boolean checkedIn;

    /**
     * Assigned by OSsItemCursor.attachEntity on put, so the relations of this object can resolve
     * against the store.
     */
    transient BoxStore __boxStore;

    public OSsItem() {
    }

    /**
     * Obtém os itens da atendimento em forma de lista de WorkflowItems
     */
    public List<WorkflowItem> getWorkflowItens(boolean getOnlyShowedQuestions) {
        // Items are appended in visiting order: each completed event's own items, then the
        // order-level items for the last completed event.
        List<WorkflowItem> workflowItemList = new ArrayList<>();

        // Tracks the latest completed event in the order of getEvents.
        EventsItem lastEventCompleted = null;
        //Cria as quizes (como as servies) dos eventos concluidos até aquele momento.
        for (EventsItem evento : this.getEvents()) {
            if (evento.isCompleted()) {
                for (WorkflowConfigurationItem eventoWorkflowConf : evento.getWorkflowConfiguration()) {
                    WorkflowItem principalWorkflowItem = eventoWorkflowConf.getPrincipalWorkflowItem();
                    WorkflowItem secondaryWorkflowItem = eventoWorkflowConf.getSecondaryWorkflowItem();

                    // An item is added only if it has a non-empty content element, unlike the
                    // alternative and order-level items below, which only need to be non-null.
                    if (principalWorkflowItem != null && (principalWorkflowItem.getContentElement() != null && !principalWorkflowItem.getContentElement().isEmpty())) {
                        principalWorkflowItem.setWorkflowConfigurationId(eventoWorkflowConf.getIdExt());
                        principalWorkflowItem.mount();
                        workflowItemList.add(principalWorkflowItem);
                    }

                    if (secondaryWorkflowItem != null && (secondaryWorkflowItem.getContentElement() != null && !secondaryWorkflowItem.getContentElement().isEmpty())) {
                        secondaryWorkflowItem.setWorkflowConfigurationId(eventoWorkflowConf.getIdExt());
                        secondaryWorkflowItem.mount();
                        workflowItemList.add(secondaryWorkflowItem);
                    }

                    // When set, the principal item's checked alternatives can add the principal
                    // and secondary items of the configuration linked to each alternative.
                    if (getOnlyShowedQuestions) {
                        //Inclui os workflow item da principal que foram mostradas pelo usuário
                        if (principalWorkflowItem != null) {
                            List<Question> Quizes = principalWorkflowItem.getQuestions();
                            for (Question question : Quizes) {
                                for (AlternativesItem alternative : question.getAlternatives()) {
                                    if (alternative.isChecked()) {
                                        WorkflowConfigurationItem AlterWorkFlowConfItem = alternative.getServiceWorkflowConfiguration();
                                        if (AlterWorkFlowConfItem != null) {
                                            WorkflowItem AlterPrincipalWorkflowItem = AlterWorkFlowConfItem.getPrincipalWorkflowItem();
                                            WorkflowItem AlterSecondaryWorkflowItem = AlterWorkFlowConfItem.getSecondaryWorkflowItem();
                                            if (AlterPrincipalWorkflowItem != null) {
                                                AlterPrincipalWorkflowItem.setWorkflowConfigurationId(AlterWorkFlowConfItem.getIdExt());
                                                AlterPrincipalWorkflowItem.mount();
                                                workflowItemList.add(AlterPrincipalWorkflowItem);
                                            }
                                            if (AlterSecondaryWorkflowItem != null) {
                                                AlterSecondaryWorkflowItem.setWorkflowConfigurationId(AlterWorkFlowConfItem.getIdExt());
                                                AlterSecondaryWorkflowItem.mount();
                                                workflowItemList.add(AlterSecondaryWorkflowItem);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // Later completed events overwrite this, so only the last one in list order counts
                // after the loop.
                lastEventCompleted = evento;
            }

        }
        //Após finalizar a execução na OS, ele cria o item de workflow correspondente ao ultimo evento concluido
        if (lastEventCompleted != null) {
            // The order-level configurations come from the backlink relation, so this branch needs
            // fetch or a loaded entity to have filled it.
            List<WorkflowConfigurationItem> workflowConfigurationItens = this.getWorkflowConfiguration();

            if ( workflowConfigurationItens != null && workflowConfigurationItens.size() > 0) {
                // Only configurations whose service event id matches the last completed event
                // contribute; for example, if events 4 and 9 are completed, only configurations
                // for event 9 are added.
                for (WorkflowConfigurationItem itemWfConf : workflowConfigurationItens) {
                    //Cria o item de POS
                    if (lastEventCompleted.id_ext == itemWfConf.getServiceEventId()) {
                        WorkflowItem principal = itemWfConf.getPrincipalWorkflowItem();
                        WorkflowItem secondary = itemWfConf.getSecondaryWorkflowItem();

                        if (principal != null) {
                            principal.setWorkflowConfigurationId(itemWfConf.getIdExt());
                            principal.mount();
                            workflowItemList.add(principal);
                        }
                        if (secondary != null) {
                            secondary.setWorkflowConfigurationId(itemWfConf.getIdExt());
                            secondary.mount();
                            workflowItemList.add(secondary);
                        }

                    }
                }
            }
        }
        return workflowItemList;
    }

    /**
     * Keeps the sequence order from getLayout_list and drops layouts with showGrid false.
     */
    public List<LayoutItem> getLayoutShowGrid() {
        List<LayoutItem> list = new ArrayList<>();
        for (LayoutItem it : getLayout_list()) {
            if (it.isShowGrid())
                list.add(it);
        }
        return list;
    }

    public List<LayoutItem> getLayout_list() {
        // Copies the relation so that sorting does not reorder the ToMany itself.
        List<LayoutItem> list = new ArrayList<>(layoutItemToMany);
        // Ascending by sequence, so sequences 3, 1 and 2 come out as 1, 2 and 3. Collections.sort
        // is stable, so equal sequences keep their relation order.
        Collections.sort(list, new Comparator<LayoutItem>() {
            @Override
            public int compare(LayoutItem o1, LayoutItem o2) {
                if (o1.getSequence() < o2.getSequence())
                    return -1;
                else if (o1.getSequence() > o2.getSequence())
                    return 1;

                return 0;
            }
        });
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so a subclass instance never equals an OSsItem.
        if (o == null || getClass() != o.getClass()) return false;

        OSsItem osItem = (OSsItem) o;

        // Equality depends only on the database id, and two unsaved items with null ids are equal.
        return id != null ? id.equals(osItem.id) : osItem.id == null;
    }

    public void setProtocol(String data) {
        this.protocol = data;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setWorkflowConfiguration(List<WorkflowConfigurationItem> data) {
        // Appends to the relation without clearing it, so calling this twice adds the items twice.
        this.workflowConfigurationItemToMany.addAll(data);
    }

    public List<WorkflowConfigurationItem> getWorkflowConfiguration() {
        return new ArrayList<>(workflowConfigurationItemToMany);
    }

    public void setAddress(Address data) {
        this.address = data;
    }

    /**
     * Returns the stored relation target, not the value passed to setAddress.
     */
    public Address getAddress() {
        return addressToOne.getTarget();
    }

    public void setServiceEventsId(List<Integer> idServiceEvent) {
        this.serviceEventsId = idServiceEvent;
    }

    private List<Integer> getServiceEventsId() {
        return serviceEventsId;
    }

    public void setOsType(OsType data) {
        this.osType = data;
    }

    public OsType getOsType() {
        return osTypeToOne.getTarget();
    }

    public void setExternalId(String data) {
        this.externalId = data;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setId(Long data) {
        this.id = data;
    }

    public Long getId() {
        return id;
    }

    public void setDetail(List<DetailItem> data) {
        this.detailItemToMany.addAll(data);
    }

    public List<DetailItem> getDetail() {
        return new ArrayList<>(detailItemToMany);
    }

    public void setDateTimeScheduling(String data) {
        this.dateTimeScheduling = data;
    }

    public String getDateTimeScheduling() {
        return dateTimeScheduling;
    }

    public void setSeq(int data) {
        this.seq = data;
    }

    public int getSeq() {
        return seq;
    }

    public void setEventsByIds(List<EventsItem> data) {
        // The argument is unused; the value comes from serviceEventsId.
        this.events_id = getServiceEventsId().toString();
    }

    public void setEvents(List<EventsItem> data) {
        for (EventsItem item : data) {
            // Compares the event's id_ext as an int against the Integer ids. For example, with
            // serviceEventsId [3, 7], an event with id_ext 7 is added and one with 5 is skipped.
            if (getServiceEventsId().contains(item.id_ext.intValue())) {
                eventsItemToMany.add(item);
            }
        }
    }

    public List<EventsItem> getEvents() {
        return new ArrayList<>(eventsItemToMany);
    }

    public void setLayoutList(List<LayoutItem> data) {
        this.layoutItemToMany.addAll(data);
    }

    @Override
    public void fetch() {
        // Attaching first binds the relations to the store so the put-target calls below can write
        // immediately.
        AppSeen.getBoxStore().boxFor(OSsItem.class).attach(this);
        // address and osType are dereferenced here, so both must be non-null when fetch runs.
        addressToOne.setAndPutTargetAlways(address);
        addressToOne.setTargetId(address.getId());
        this.osTypeToOne.setAndPutTargetAlways(osType);
        this.osTypeToOne.setTargetId(osType.getId());
        // The related rows are copied into the backlink before fetchUpdate processes the same JSON
        // list.
        setDetail(detail);
        DatabaseModel.fetchUpdate(detail);
        // setEventsByIds must read serviceEventsId before setEvents filters on it; both need that
        // list to be set.
        setEventsByIds(events);
        setEvents(events);
        DatabaseModel.fetchUpdate(events);
        setLayoutList(layout_list);
        setWorkflowConfiguration(workflowConfiguration);
        DatabaseModel.fetchUpdate(workflowConfiguration);
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus(Status status) {
        this.status = status.ordinal();
    }

    public Status getStatusEnum() {
        // Maps the stored ordinal back to the constant; a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return Status.values()[status];
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public enum Status {
        Pendente,
        PreBaixa,
        Concluido
    }

    public RoutesItem getRoute() {
        return routesItemToOne.getTarget();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isNextAttendance() {
        return nextAttendance;
    }

    public void setNextAttendance(boolean nextAttendance) {
        this.nextAttendance = nextAttendance;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public Long getOsAttdid() {
        return osAttdid;
    }

    public void setOsAttdid(Long osAttdid) {
        this.osAttdid = osAttdid;
    }
}

package com.elrilin.seen2018.models.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.activities.SearchOSActivity;
import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private static final String ADDRESS = "\"address\": {\"id_ext\": 1, \"street\": \"Rua Augusta\", \"number\": \"100\","
            + " \"city\": \"Sao Paulo\", \"state\": \"SP\", \"level\": 2, \"latitude\": -23.5, \"longitude\": -46.6},"
            + " \"osType\": {\"id_ext\": 1, \"description\": \"Instalacao\"}";

    /** One route in the server's shape (see /work/notes/json-shape.md). */
    private static final String ROUTE = """
            {"id_ext": 501, "userId": 7, "OSs": [
             {"id_ext": 1001, "osAttdId": 78001, "protocol": "PRT-2018-1001", "externalId": "EXT-1001", "seq": 1,
              "serviceEventsId": [11, 12], %1$s,
              "layout": [{"id_ext": 2, "sequence": 2, "description": "Telefone", "content": "1234", "showGrid": true},
                         {"id_ext": 1, "sequence": 1, "description": "Cliente", "content": "Maria", "showGrid": true}],
              "detail": [{"id_ext": 1, "quantity": 3,
                          "product": {"id_ext": 50, "serialNumber": "SN-9001", "model": {"id_ext": 1, "description": "DHD-200"},
                                      "type": {"id_ext": 1, "description": "Decodificador"}},
                          "type": {"id_ext": 2, "description": "Cabo"}}],
              "events": [
               {"id_ext": 11, "description": "Concluir", "workflowConfiguration": [
                {"id_ext": 101, "sequence": 1, "serviceEventId": 11, "required": true,
                 "principalWorkflowItem": {"id_ext": 1001, "elementName": "Instalado?", "typeElement": 4, "sequence": "1",
                  "questions": [{"id_ext": 1, "questionText": "Instalado?", "alternatives": [
                   {"id_ext": 2, "sequence": 2, "alternativeText": "Nao"},
                   {"id_ext": 1, "sequence": 1, "alternativeText": "Sim", "serviceWorkflowConfiguration":
                    {"id_ext": 201, "serviceEventId": 11,
                     "principalWorkflowItem": {"id_ext": 3001, "elementName": "Serial", "typeElement": 5, "questions": []}}}]}]},
                 "secondaryWorkflowItem": {"id_ext": 1002, "elementName": "Obs", "typeElement": 5, "questions": []}}]},
               {"id_ext": 12, "description": "Devolver"},
               {"id_ext": 13, "description": "Fora da OS"}],
              "workflowConfiguration": [{"id_ext": 301, "serviceEventId": 11,
               "principalWorkflowItem": {"id_ext": 4001, "elementName": "Assinatura", "typeElement": 2, "questions": []}}]},
             {"id_ext": 1002, "protocol": "ABC-77", "externalId": "EXT-2002", "seq": 2, "serviceEventsId": [], %1$s},
             {"id_ext": 1003, "protocol": "PRT-2018-3003", "externalId": "EXT-3003", "seq": 3, "serviceEventsId": [], %1$s}]}
            """.formatted(ADDRESS);

    private Box<RoutesItem> routesItemBox;
    private Box<OSsItem> oSsItemBox;
    private RoutesItem route;

    /** Stores the route as CoreActivity does with each route that getRoutes returns. */
    @Before
    public void setUp() {
        routesItemBox = AppSeen.getBoxStore().boxFor(RoutesItem.class);
        oSsItemBox = AppSeen.getBoxStore().boxFor(OSsItem.class);
        route = store(ROUTE);
    }

    private RoutesItem store(String json) {
        RoutesItem route = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, RoutesItem.class);
        route.fetch();
        routesItemBox.put(route);
        return route;
    }

    private static List<Long> idExts(List<? extends DatabaseModel> items) {
        List<Long> ids = new ArrayList<>();
        for (DatabaseModel item : items)
            ids.add(item.getIdExt());
        return ids;
    }

    @Test
    public void routeReadsBackWholeAfterRestart() {
        // A store opened again from the app's files, as after the app is restarted.
        BoxStore reopened = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        List<RoutesItem> routes = reopened.boxFor(RoutesItem.class).getAll();
        assertEquals(1, routes.size());
        RoutesItem stored = reopened.boxFor(RoutesItem.class).get(route.getId());
        assertEquals(Long.valueOf(501), stored.getIdExt());
        assertEquals(Arrays.asList(1001L, 1002L, 1003L), idExts(stored.getOSs()));
        assertEquals(3, stored.getOSsPendentes().size());

        OSsItem os = stored.getOSs().get(0);
        assertEquals("PRT-2018-1001", os.getProtocol());
        assertEquals("EXT-1001", os.getExternalId());
        assertEquals(Long.valueOf(78001), os.getOsAttdid());
        assertEquals(stored.getId(), os.getRoute().getId());
        assertEquals("Rua Augusta", os.getAddress().getStreet());
        assertEquals(2, os.getAddress().getLevel());
        assertEquals(-46.6, os.getAddress().getPosition().longitude, 0);
        assertEquals("Instalacao", os.getOsType().getDescription());

        // Only the events listed in serviceEventsId belong to the order.
        assertEquals(Arrays.asList(11L, 12L), idExts(os.getEvents()));
        WorkflowConfigurationItem conf = os.getEvents().get(0).getWorkflowConfiguration().get(0);
        assertEquals(Long.valueOf(101), conf.getIdExt());
        assertTrue(conf.isRequired());
        assertEquals("Obs", conf.getSecondaryWorkflowItem().getElementName());
        WorkflowItem principal = conf.getPrincipalWorkflowItem();
        assertEquals(WorkflowItem.TypeElementEnum.OptionList, principal.getType());
        assertEquals("1", principal.getSequence());
        Question question = principal.getQuestions().get(0);
        assertEquals("Instalado?", question.getQuestionText());
        List<AlternativesItem> alternatives = question.getAlternatives();
        assertEquals(Arrays.asList(1L, 2L), idExts(alternatives));
        assertEquals(Long.valueOf(3001), alternatives.get(0).getServiceWorkflowConfiguration()
                .getPrincipalWorkflowItem().getIdExt());
        assertNull(alternatives.get(1).getServiceWorkflowConfiguration());
        assertEquals(Arrays.asList(301L), idExts(os.getWorkflowConfiguration()));

        assertEquals(Arrays.asList(1L, 2L), idExts(os.getLayout_list()));
        assertEquals("Maria", os.getLayoutShowGrid().get(0).getContent());
        DetailItem detail = os.getDetail().get(0);
        assertEquals(3, detail.getQuantity());
        assertEquals("SN-9001", detail.getProduct().getSerialNumber());
        assertEquals("DHD-200", detail.getProduct().modelToOne.getTarget().getDescription());
        assertEquals("Cabo", detail.typeToOne.getTarget().getDescription());
    }

    private int searchSeq(SearchOSActivity activity, String query) {
        activity.onQueryTextSubmit(query);
        RecyclerView list = activity.findViewById(R.id.list_oss);
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter.getItemCount() != 1)
            return -adapter.getItemCount();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        return Integer.parseInt(((TextView) holder.itemView.findViewById(R.id.position)).getText().toString());
    }

    @Test
    public void searchFindsByExternalIdElseProtocolWithinTheRoute() {
        // A second route whose order matches every query, to show the search keeps to its route.
        store("{\"id_ext\": 502, \"OSs\": [{\"id_ext\": 9, \"protocol\": \"ABC-2002\", \"externalId\": \"EXT-2002\","
                + " \"seq\": 9, \"serviceEventsId\": [], " + ADDRESS + "}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchOSActivity.class).putExtra("id", route.getId());
        SearchOSActivity activity = Robolectric.buildActivity(SearchOSActivity.class, intent).setup().get();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.list_oss)).getAdapter().getItemCount());

        assertEquals(2, searchSeq(activity, "t-2002"));
        assertEquals(2, searchSeq(activity, "ABC-"));
        assertEquals(3, searchSeq(activity, "3003"));
        assertEquals(0, searchSeq(activity, "XYZ"));
    }

    @Test
    public void statusesCountAndRemovedOrdersLeaveTheRoute() {
        List<OSsItem> orders = routesItemBox.get(route.getId()).getOSs();
        orders.get(1).setStatus(OSsItem.Status.PreBaixa);
        oSsItemBox.put(orders.get(1));
        orders.get(2).setStatus(OSsItem.Status.Concluido);
        oSsItemBox.put(orders.get(2));

        RoutesItem stored = routesItemBox.get(route.getId());
        assertEquals(Arrays.asList(1001L), idExts(stored.getOSsPendentes()));
        assertEquals(Arrays.asList(1002L), idExts(stored.getOsPrelow()));
        assertEquals(Arrays.asList(1003L), idExts(stored.getOsFinalizadas()));

        // As RouteListMapActivity removes the selected orders.
        oSsItemBox.remove(Arrays.asList(orders.get(0), orders.get(1)));
        stored = routesItemBox.get(route.getId());
        assertEquals(Arrays.asList(1003L), idExts(stored.getOSs()));
        assertTrue(stored.getOsPrelow().isEmpty());
        assertNull(oSsItemBox.get(orders.get(0).getId()));
    }

    @Test
    public void workflowItemsAreTheAnswersOfCompletedEvents() {
        Box<EventsItem> eventsBox = AppSeen.getBoxStore().boxFor(EventsItem.class);
        EventsItem event = routesItemBox.get(route.getId()).getOSs().get(0).getEvents().get(0);

        // No event completed yet: nothing to upload.
        assertTrue(event.oSsItemToOne.getTarget().getWorkflowItens(true).isEmpty());

        // Answers as the wizard stores them, then the event is completed as WizardActivity does.
        WorkflowItem principal = event.getWorkflowConfiguration().get(0).getPrincipalWorkflowItem();
        principal.setContentElement("Sim");
        AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(principal);
        AlternativesItem yes = principal.getQuestions().get(0).getAlternatives().get(0);
        yes.setChecked(true);
        AppSeen.getBoxStore().boxFor(AlternativesItem.class).put(yes);
        event = eventsBox.get(event.getId());
        event.setCompleted(true);
        eventsBox.put(event);

        OSsItem os = oSsItemBox.get(event.oSsItemToOne.getTargetId());
        List<WorkflowItem> items = os.getWorkflowItens(true);
        // The answered principal (the unanswered secondary is left out), the items of the chosen
        // alternative, then the order's configuration for the completed event.
        assertEquals(Arrays.asList(1001L, 3001L, 4001L), idExts(items));
        assertEquals(Arrays.asList(101L, 201L, 301L),
                Arrays.asList(items.get(0).getWorkflowConfigurationId(), items.get(1).getWorkflowConfigurationId(),
                        items.get(2).getWorkflowConfigurationId()));
        assertEquals("Sim", items.get(0).getContentElement());
        assertEquals(Arrays.asList(1001L, 4001L), idExts(os.getWorkflowItens(false)));
    }
}

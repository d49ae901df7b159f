/*
 * Checks that order 1001, downloaded through TestSupport from the local REST server on port 8089,
 * reads back whole from the store, and that getWorkflowItens(true) picks the right items once an
 * event is completed. The server runs only for the login and the download, so every later read
 * comes from the store. The test answers one inspection item, checks one alternative and completes
 * the event, putting each changed object into its own box before the order is fetched again.
 */
package com.elrilin.seen2018.models.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import restserver.RestServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** What SeenService uploads for an order: the answers of its completed events, the items of the chosen
     * alternatives, then the order's own configuration for the completed event. */
    @Test
    public void downloadedOrderReadsBackWholeAndGivesTheAnswersOfCompletedEvents() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        RestServer server = RestServer.start(8089);
        // The finally stops the server even when the login or download throws, so it does not stay
        // running on the port.
        try {
            TestSupport.login(app, "tecnico", "seen123");
            TestSupport.storeRoutes(app);
        } finally {
            server.stop();
        }
        // The downloaded order reads back whole from the store.
        OSsItem order = TestSupport.order(1001);
        assertEquals(-23.5505, order.getAddress().getPosition().latitude, 0);
        assertEquals("Instalação", order.getOsType().getDescription());
        assertEquals(3, order.getLayout_list().size());
        assertEquals("SN-9001", order.getDetail().get(0).getProduct().getSerialNumber());
        assertEquals(1, order.getWorkflowConfiguration().size());
        List<WorkflowConfigurationItem> configs = order.getEvents().get(0).getWorkflowConfiguration();
        assertEquals(2006L, (long) configs.get(4).getSecondaryWorkflowItem().getIdExt());
        assertEquals("Não", configs.get(2).getPrincipalWorkflowItem().getQuestions().get(0).getAlternatives().get(1).getAlternativeText());
        // Before any event is completed nothing qualifies for upload, so the list starts empty.
        assertTrue(order.getWorkflowItens(true).isEmpty());

        // The inspection answered "Ruim", whose alternative brings its own photo item, stored as the wizard does.
        EventsItem event = order.getEvents().get(0);
        WorkflowItem inspection = event.getWorkflowConfiguration().get(2).getPrincipalWorkflowItem();
        inspection.setContentElement("Ruim");
        AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(inspection);
        // Questions index 1, alternatives index 2: the assertion below confirms that this is the
        // "Ruim" choice.
        AlternativesItem bad = inspection.getQuestions().get(1).getAlternatives().get(2);
        assertEquals("Ruim", bad.getAlternativeText());
        bad.setChecked(true);
        AppSeen.getBoxStore().boxFor(AlternativesItem.class).put(bad);
        event.setCompleted(true);
        AppSeen.getBoxStore().boxFor(EventsItem.class).put(event);

        // Unanswered items are left out.
        List<String> items = new ArrayList<>();
        // The order is fetched again from its box rather than reusing the object in hand, so the
        // list is built from what was put above.
        List<WorkflowItem> upload = AppSeen.getBoxStore().boxFor(OSsItem.class).get(order.getId()).getWorkflowItens(true);
        for (WorkflowItem item : upload)
            items.add(item.getIdExt() + "@" + item.getWorkflowConfigurationId());
        // Each entry is idExt@workflowConfigurationId, in the order the method's comment gives:
        // the inspection answer, the two items under configuration 110, then 2031 under 131.
        assertEquals(Arrays.asList("2003@103", "2010@110", "2011@110", "2031@131"), items);
        // The alternative's secondary item is sent as SeenService sends it, with its products.
        String sent = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(upload.get(2));
        assertTrue(sent, sent.contains("\"serialNumber\":\"SN-9101\""));
    }
}

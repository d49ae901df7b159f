package com.elrilin.seen2018.models.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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
    public void workflowItemsAreTheAnswersOfCompletedEventsAndChosenAlternatives() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        RestServer server = RestServer.start(8089);
        try {
            TestSupport.login(app, "tecnico", "seen123");
            TestSupport.storeRoutes(app);
        } finally {
            server.stop();
        }
        OSsItem order = TestSupport.order(1001);
        assertTrue(order.getWorkflowItens(true).isEmpty());

        // The inspection answered "Ruim", whose alternative brings its own photo item, stored as the wizard does.
        EventsItem event = order.getEvents().get(0);
        WorkflowItem inspection = event.getWorkflowConfiguration().get(2).getPrincipalWorkflowItem();
        inspection.setContentElement("Ruim");
        AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(inspection);
        AlternativesItem bad = inspection.getQuestions().get(1).getAlternatives().get(2);
        assertEquals("Ruim", bad.getAlternativeText());
        bad.setChecked(true);
        AppSeen.getBoxStore().boxFor(AlternativesItem.class).put(bad);
        event.setCompleted(true);
        AppSeen.getBoxStore().boxFor(EventsItem.class).put(event);

        // Unanswered items are left out.
        List<String> items = new ArrayList<>();
        for (WorkflowItem item : AppSeen.getBoxStore().boxFor(OSsItem.class).get(order.getId()).getWorkflowItens(true))
            items.add(item.getIdExt() + "@" + item.getWorkflowConfigurationId());
        assertEquals(Arrays.asList("2003@103", "2010@110", "2031@131"), items);
    }
}

/*
 * Runs the home screen against a local RestServer on port 8089 after logging in through
 * TestSupport, then checks the whole route cycle. The activity starts SeenService, and a first
 * download lists two routes with their order counts. A second download stores nothing more, and a
 * click opens RouteListMapActivity with the route's key. Order changes then reach the list through
 * EventBus. The steps share the activity, the store and the session, so they must run in this
 * order.
 */
package com.elrilin.seen2018.activities;

import static com.elrilin.seen2018.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.elrilin.seen2018.events.UpdateEvent;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.services.SeenService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import restserver.RestServer;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {
    private RestServer server;

    /** Starts as a logged-in user reaches the home screen. */
    @Before
    public void setUp() {
        // Started before the login, which sends real requests to it; tearDown stops it so the port
        // is free for the next test.
        server = RestServer.start(8089);
        // Loads the defaults so that Config.getUrlPath has a url_path before the first request.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        TestSupport.login(RuntimeEnvironment.getApplication(), "tecnico", "seen123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A route row as name and counts of pending, pre-closed and completed orders. */
    private static String text(View row) {
        StringBuilder text = new StringBuilder();
        // Joins the name and the three counters with single spaces, for example "Rota #501 4 0 0".
        for (int id : new int[]{R.id.name, R.id.counter_pendente, R.id.counter_prelow, R.id.counter_completo})
            text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        return text.toString();
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080 by 1920 pass creates the view holders that findViewHolderForAdapterPosition
        // reads; it is repeated after each data change.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void homeDownloadsRoutesOnceListsTheirCountsAndOpensOne() {
        ActivityController<CoreActivity> controller = Robolectric.buildActivity(CoreActivity.class).setup();
        CoreActivity activity = controller.get();
        // The first service started during setup must be SeenService.
        assertEquals(SeenService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        RecyclerView list = activity.findViewById(R.id.list_routes);

        shadowOf(activity).clickMenuItem(R.id.action_download);
        // Waits on the log line rather than the adapter, because the download's answer arrives
        // through Ion.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("2 rota(s) confirmada(s).")));
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Route 501 has four pending orders and none pre-closed or completed; 502 has three
        // pending.
        assertEquals("Rota #501 4 0 0", text(first));
        assertEquals("Rota #502 3 0 0", text(list.findViewHolderForAdapterPosition(1).itemView));

        // The server sends confirmed routes no more, so a second download stores nothing.
        shadowOf(activity).clickMenuItem(R.id.action_download);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"0 rota(s).\"")));
        // Still two routes, so the second download added no duplicates.
        assertEquals(2, AppSeen.getBoxStore().boxFor(RoutesItem.class).getAll().size());
        assertEquals(2, list.getAdapter().getItemCount());

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteListMapActivity.class.getName(), intent.getComponent().getClassName());
        // The first stored route is the one in row 0, and the intent carries its local key as
        // "id".
        RoutesItem route = AppSeen.getBoxStore().boxFor(RoutesItem.class).getAll().get(0);
        assertEquals(route.getId().longValue(), intent.getLongExtra("id", 0));
        // Lets work posted by the click finish before the store is changed.
        shadowOf(Looper.getMainLooper()).idle();

        // Orders changed elsewhere (the workflow, SeenService's upload) reach the counts through UpdateEvent.
        List<OSsItem> orders = route.getOSs();
        // One order moved to PreBaixa and one to Concluido turn 4 0 0 into 2 1 1: pending loses
        // two, and each other counter gains one.
        orders.get(0).setStatus(OSsItem.Status.PreBaixa);
        orders.get(1).setStatus(OSsItem.Status.Concluido);
        AppSeen.getBoxStore().boxFor(OSsItem.class).put(orders.get(0));
        AppSeen.getBoxStore().boxFor(OSsItem.class).put(orders.get(1));
        EventBus.getDefault().post(new UpdateEvent("update"));
        // Laid out again so the row is rebound with the new counts after the event.
        layout(list);
        assertEquals("Rota #501 2 1 1", text(list.findViewHolderForAdapterPosition(0).itemView));
        // Ends the activity's lifecycle before tearDown stops the server.
        controller.pause().stop().destroy();
    }
}

/*
 * Exercises the route screen: the list of pending orders, the map with one marker per order,
 * selection and deletion, next destination and check-in, refresh, search, and the order actions.
 * setUp logs in and stores both routes through TestSupport while a RestServer runs, then stops it,
 * so the tests themselves run against local storage alone. Firebase writes are read back through
 * TestSupport.read. launch must run before any view or map lookup, because it builds the activity
 * for the route and captures the GoogleMap. Each tap is followed by idling the main looper, so
 * posted work has finished before assertions run.
 */
package com.elrilin.seen2018.activities;

import static com.elrilin.seen2018.TestSupport.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.services.SeenService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.maps.android.ui.IconGenerator;

import io.objectbox.Box;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import restserver.RestServer;

/**
 * The LabelledIcons shadow is installed for the whole class, so every marker icon made by
 * IconGenerator carries its label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RouteListMapActivityTest.LabelledIcons.class)
public class RouteListMapActivityTest {
    /** Legacy graphics draw no text into bitmaps: this names each marker icon after its label. */
    @Implements(IconGenerator.class)
    public static class LabelledIcons {
        @RealObject
        private IconGenerator real;

        @Implementation
        public Bitmap makeIcon(CharSequence text) {
            // Shadow.directlyOn runs the library's own makeIcon rather than this shadow again,
            // which would recurse without end.
            Bitmap icon = Shadow.directlyOn(real, IconGenerator.class, "makeIcon", ClassParameter.from(CharSequence.class, text));
            // Marker labels become checkable: a marker for sequence 2 gets an icon described as
            // "label 2", which the first test compares.
            shadowOf(icon).setDescription("label " + text);
            return icon;
        }
    }

    /**
     * The ObjectBox box of orders, used both to prepare order states and to read them back after
     * the screen acts.
     */
    private Box<OSsItem> osBox;
    /**
     * Id of the route that holds order 1001, passed to the activity as its "id" extra.
     */
    private long routeId;
    private RouteListMapActivity activity;
    /**
     * Set by the getMapAsync callback in launch, and stays null until launch has run.
     */
    private GoogleMap map;

    /** Both routes downloaded as the home screen does; in route 501, order 1003 is pre-closed and
     * 1004 completed, as the wizard and the upload leave them. */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        // The server is needed only for login and the route download, and the finally block stops
        // it even when one of them throws.
        RestServer server = RestServer.start(8089);
        try {
            TestSupport.login(RuntimeEnvironment.getApplication(), "tecnico", "seen123");
            TestSupport.storeRoutes(RuntimeEnvironment.getApplication());
        } finally {
            server.stop();
        }
        osBox = AppSeen.getBoxStore().boxFor(OSsItem.class);
        // The route is found through order 1001, so all later lookups work on the route that
        // contains orders 1001 to 1004.
        routeId = order(1001).getRoute().getId();
        for (OSsItem o : Arrays.asList(order(1003), order(1004))) {
            // 1003 becomes pre-closed and 1004 completed, leaving 1001 and 1002 as the only
            // pending orders the list shows.
            o.setStatus(o.getIdExt() == 1003 ? OSsItem.Status.PreBaixa : OSsItem.Status.Concluido);
            osBox.put(o);
        }
        // With the static WIFI flag false, refresh reports that Wi-Fi is required instead of
        // starting an upload; one test sets it to true for a while.
        ReflectionHelpers.setStaticField(SeenService.class, "WIFI", false);
    }

    private static void idle() {
        // Runs every task already posted to the main looper, so adapter updates and dialogs
        // triggered by a tap have happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch() {
        activity = Robolectric.buildActivity(RouteListMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteListMapActivity.class).putExtra("id", routeId)).setup().get();
        idle();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /** The order rows of a list, as their sequence labels. */
    private static List<String> seqs(RecyclerView list) {
        List<String> seqs = new ArrayList<>();
        // getChildCount counts only the rows that are laid out, not every adapter item, so this
        // reflects what is on screen.
        for (int i = 0; i < list.getChildCount(); i++)
            seqs.add(((TextView) list.getChildAt(i).findViewById(R.id.position)).getText().toString());
        return seqs;
    }

    private View row(RecyclerView list, String seq) {
        // When no row shows that sequence, indexOf gives -1 and getChildAt returns null, so the
        // caller's findViewById then fails.
        return list.getChildAt(seqs(list).indexOf(seq));
    }

    private Marker marker(String title) {
        // Returns the first marker whose title equals the order's external id, or null when none
        // matches.
        for (Marker m : map.getMarkers())
            if (m.getTitle().equals(title)) return m;
        return null;
    }

    /** The records under a Firebase path. */
    @SuppressWarnings("unchecked")
    private static Collection<Map<String, Object>> records(String path) {
        // The value under the path is a map of records keyed by child key; only the records are
        // kept.
        return ((Map<String, Map<String, Object>>) TestSupport.read(path)).values();
    }

    @Test
    public void listShowsPendingOrdersNextAttendanceFirstAndMapHasOneMarkerPerOrder() {
        OSsItem next = order(1002);
        // Flagging 1002 as next attendance before launch must put its row ahead of 1001, although
        // 1001 has the lower sequence.
        next.setNextAttendance(true);
        osBox.put(next);
        launch();

        RecyclerView list = activity.findViewById(R.id.list_oss);
        assertEquals(Arrays.asList("2", "1"), seqs(list));
        assertEquals("Rota #501", ((TextView) activity.findViewById(R.id.titulo_route)).getText().toString());

        // Four markers against two list rows: the map also shows the pre-closed and completed
        // orders of the route.
        assertEquals(4, map.getMarkers().size());
        for (OSsItem o : AppSeen.getBoxStore().boxFor(RoutesItem.class).get(routeId).getOSs()) {
            Marker m = marker(o.getExternalId());
            // A delta of 0 requires each marker to sit exactly on its order's stored coordinates.
            assertEquals(o.getAddress().getLatitude(), m.getPosition().latitude, 0);
            assertEquals(o.getAddress().getLongitude(), m.getPosition().longitude, 0);
            assertEquals("label " + o.getSeq(), shadowOf(m.getIcon().getBitmap()).getDescription());
        }
    }

    @Test
    public void switchShowsMapWhereMarkerOpensCardAndRouteStartsGeoIntent() {
        launch();
        ((CompoundButton) activity.findViewById(R.id.switch_option)).setChecked(true);
        idle();
        // Checking the switch hides the list's scroll view in favour of the map.
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());

        map.clickMarker(marker("EXT-1002"));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_os).getVisibility());
        // Tapping a marker opens the card with a single row, the one for the marker's order.
        assertEquals(Arrays.asList("2"), seqs(activity.findViewById(R.id.list_detail)));

        click(activity.findViewById(R.id.bt_route));
        Intent geo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The route button opens a geo view intent built from that order's stored latitude and
        // longitude.
        assertEquals("geo:-23.5545,-46.6363", geo.getDataString());
    }

    @Test
    public void selectAndDeleteReturnsOrdersToFirebaseAndRemovesThemFromStore() {
        launch();
        RecyclerView list = activity.findViewById(R.id.list_oss);
        // Selection mode shows its own header; tapping a row's card then selects that order
        // instead of opening it.
        click(activity.findViewById(R.id.bt_select));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_select).getVisibility());
        click(row(list, "1").findViewById(R.id.card));
        long id = order(1001).getId();
        click(activity.findViewById(R.id.bt_delete));
        // Deletion goes through a confirmation dialog, and only its positive button carries it
        // out.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        assertNull(osBox.get(id));
        assertEquals(Arrays.asList("2"), seqs(list));
        // After deletion the screen leaves selection mode and shows the base header again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_base).getVisibility());
        boolean returned = false;
        for (Map<String, Object> r : records("DevolveOS"))
            returned |= r.get("idOrderService").equals(1001L) && r.get("routeID").equals(501L) && r.get("timestamp") instanceof Long;
        assertTrue(returned);
    }

    @Test
    public void nextDestinationMovesOrderFirstAndCheckInIsReported() {
        launch();
        RecyclerView list = activity.findViewById(R.id.list_oss);
        assertEquals(Arrays.asList("1", "2"), seqs(list));
        // With neither order flagged, the list starts in sequence order; marking 2 as next
        // destination moves it first and stores the flag.
        click(row(list, "2").findViewById(R.id.next_destination));
        assertEquals(Arrays.asList("2", "1"), seqs(list));
        assertTrue(osBox.get(order(1002).getId()).isNextAttendance());

        // The row is looked up again after the reorder, because the view for sequence 2 moved to
        // the top.
        View checkin = row(list, "2").findViewById(R.id.bt_checkin);
        assertTrue(checkin.isEnabled());
        click(checkin);
        assertTrue(osBox.get(order(1002).getId()).isCheckedIn());
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> r : records("NextAttendance"))
            if (r.get("osAttdId").equals(78002L)) types.add(r.get("type"));
        assertEquals(Arrays.asList("N", "C"), types);
    }

    @Test
    public void refreshAsksForWifiElseStartsUpload() {
        launch();
        click(activity.findViewById(R.id.bt_refresh));
        assertEquals(activity.getString(R.string.wifi_required),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // While Wi-Fi is missing, the preloader stays hidden, because no upload started.
        assertEquals(View.GONE, activity.findViewById(R.id.preloader).getVisibility());

        // Reset in the finally block, so the static flag is false again even when an assertion
        // fails.
        ReflectionHelpers.setStaticField(SeenService.class, "WIFI", true);
        try {
            click(activity.findViewById(R.id.bt_refresh));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.preloader).getVisibility());
            // While uploading, the refresh button is hidden, so a second refresh cannot be
            // started.
            assertEquals(View.GONE, activity.findViewById(R.id.bt_refresh).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(SeenService.class, "WIFI", false);
        }
    }

    @Test
    public void searchFindsByExternalIdElseProtocolWithinRoute() {
        launch();
        click(activity.findViewById(R.id.bt_search));
        SearchOSActivity search = Robolectric.buildActivity(SearchOSActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = search.findViewById(R.id.list_oss);
        // Before any query, the adapter holds all four orders of the route, including the closed
        // ones.
        assertEquals(4, list.getAdapter().getItemCount());

        android.support.v7.widget.SearchView searchView = search.findViewById(R.id.searchView);
        // "1002" matches an external id and gives sequence 2; "2018-1003" matches only a protocol
        // and gives sequence 3.
        searchView.setQuery("1002", true);
        idle();
        assertEquals(Arrays.asList("2"), seqs(list));
        searchView.setQuery("2018-1003", true);
        idle();
        assertEquals(Arrays.asList("3"), seqs(list));
        // Submitting an empty query leaves the previous result on screen.
        search.onQueryTextSubmit("");
        idle();
        assertEquals(Arrays.asList("3"), seqs(list));
        searchView.setQuery("2018-1011", true);
        idle();
        // A protocol that belongs to no order of this route leaves the list with no rows.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void pendingActionsOpenEventsAndCardOpensDetails() {
        launch();
        RecyclerView list = activity.findViewById(R.id.list_oss);
        click(row(list, "1").findViewById(R.id.bt_actions));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The actions dialog lists the order's events as its rows, in the order shown.
        RecyclerView events = dialog.getRecyclerView();
        assertEquals(Arrays.asList("Atendimento", "Cliente ausente"), Arrays.asList(
                ((TextView) events.getChildAt(0)).getText().toString(), ((TextView) events.getChildAt(1)).getText().toString()));
        click(events.getChildAt(0));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult wizard = shadowOf(activity).getNextStartedActivityForResult();
        // Picking an event closes the dialog and starts the wizard for result with request code
        // 123 and the event's id in the "id" extra.
        assertEquals(123, wizard.requestCode);
        assertEquals(WizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        assertEquals((long) order(1001).getEvents().get(0).getId(), wizard.intent.getLongExtra("id", 0));

        // A pre-closed order has no actions button, and its actions only say so.
        ((CompoundButton) activity.findViewById(R.id.switch_option)).setChecked(true);
        map.clickMarker(marker("EXT-1003"));
        idle();
        View actions = activity.findViewById(R.id.list_detail).findViewById(R.id.bt_actions);
        // For the pre-closed order 1003, the detail card hides the actions button.
        assertEquals(View.GONE, actions.getVisibility());
        // Clicked anyway, the button only shows the waiting toast and opens no dialog.
        click(actions);
        assertEquals(activity.getString(R.string.waiting_prelow), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(activity.findViewById(R.id.list_detail).findViewById(R.id.card));
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The card's intent is replayed to build the order's detail screen, whose title and fields
        // come from order 1003.
        OrderServiceActivity os = Robolectric.buildActivity(OrderServiceActivity.class, details).setup().get();
        assertEquals("OS #EXT-1003", os.getSupportActionBar().getTitle());
        assertTrue(((TextView) os.findViewById(R.id.protocol)).getText().toString().contains("PRT-2018-1003"));
        assertTrue(((TextView) os.findViewById(R.id.address)).getText().toString().contains("Rua da Consolação, 120"));
        LinearLayout items = os.findViewById(R.id.layout_items);
        // The third item row holds the order's value, shown with two decimal places.
        assertEquals(3, items.getChildCount());
        assertEquals("Valor", ((TextView) items.getChildAt(2).findViewById(R.id.description)).getText().toString());
        assertEquals("122.50", ((TextView) items.getChildAt(2).findViewById(R.id.content)).getText().toString());
    }
}

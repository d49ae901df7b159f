/*
 * Drives SeenService as it runs on a device. Location, phone-state permissions and a per-run
 * device id are set up, a user is logged in against the local REST server, and the test class is
 * subscribed to EventBus to collect CompletedUploadEvent. Positions are fed through
 * ShadowLocationManager and connectivity through broadcasts. preClose puts order 1001 into the
 * pre-closed state with answers, image files and a Prelow record in Firebase. The tests check the
 * foreground notification and the 100 m rule for GPS writes, the behaviour without location
 * permission, the Wi-Fi upload, the retry copy when the server refuses a workflow, and the refusal
 * to send on mobile data.
 */
package com.elrilin.seen2018.services;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.elrilin.seen2018.events.CompletedUploadEvent;
import com.elrilin.seen2018.events.InitUploadEvent;
import com.elrilin.seen2018.models.FirebaseObject;
import com.elrilin.seen2018.models.database.EventsItem;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.WorkflowConfigurationItem;
import com.elrilin.seen2018.models.database.WorkflowItem;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import restserver.RestServer;

import static com.elrilin.seen2018.TestSupport.read;
import static com.elrilin.seen2018.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SeenService started as CoreActivity starts it, fed by LocationManager, connectivity broadcasts
 * and the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SeenServiceTest {

    private Application context;
    private RestServer server;
    private ServiceController<SeenService> service;
    /**
     * Unique for each run, so the Gps_User records checked below are only this run's and not those
     * left by earlier runs.
     */
    private final String imei = "35" + System.nanoTime();
    /**
     * Filled by onCompleted; stays empty unless the EventBus registration in setUp is live.
     */
    private final List<CompletedUploadEvent> completed = new ArrayList<>();
    /**
     * Files written by preClose, deleted in tearDown.
     */
    private final List<File> images = new ArrayList<>();

    @Subscribe
    public void onCompleted(CompletedUploadEvent event) {
        completed.add(event);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The service tags the positions it sends with this id, which the GPS test filters on.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        server = RestServer.start(8089);
        // Registered before the service starts, so no CompletedUploadEvent it posts is missed.
        EventBus.getDefault().register(this);
        TestSupport.login(context, "tecnico", "seen123");
        // Created, then given one start command with flags 0 and startId 1, as the system starts a
        // service.
        service = Robolectric.buildService(SeenService.class).create().startCommand(0, 1);
        // Listed as running, as the system lists a started service: Ion answers only to live ones.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, SeenService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
    }

    @After
    public void tearDown() {
        // The service is destroyed before the server stops and the subscription ends, so its last
        // work still has both.
        service.destroy();
        // The images folder outlives the test; later stores reuse the same item ids.
        images.forEach(File::delete);
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void startedServiceNotifiesAndSendsPositionsAfter100Metres() {
        // Starting the service put it in the foreground with this notification.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Seen ativo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        move(-23.5505, -46.6333);
        // AppSeen's latitude follows every update, including those not sent to Firebase.
        assertEquals(-23.5505, AppSeen.getLatitude(), 1e-9);
        move(-23.5509, -46.6333); // about 45 m from the saved position: kept out of Firebase
        assertEquals(-23.5509, AppSeen.getLatitude(), 1e-9);
        move(-23.5520, -46.6333); // about 167 m from the saved position

        List<Double> sent = new ArrayList<>();
        // Every Gps_User record is read, and only those with this run's imei are kept.
        for (Object value : ((Map<?, ?>) read("Gps_User")).values()) {
            Map<?, ?> gps = (Map<?, ?>) value;
            if (imei.equals(gps.get("imei"))) {
                sent.add((Double) gps.get("latitude"));
                assertTrue(gps.get("last_update") instanceof Long);
            }
        }
        // Only the first and third positions were written: the second was within 100 m of
        // -23.5505, the last position sent.
        assertEquals(List.of(-23.5505, -23.5520), sent);
    }

    @Test
    public void withoutLocationPermissionTheServiceOpensLocationSettingsAndAsksNoUpdates() {
        ShadowLocationManager locationManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Counted first, so the listener that setUp's service already registered does not spoil
        // the comparison.
        int listeners = locationManager.getLocationUpdateListeners().size();
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A second service instance, startId 2, started without permission and destroyed at once.
        Robolectric.buildService(SeenService.class).create().startCommand(0, 2).destroy();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(context).getNextStartedActivity().getAction());
        // No new location listener was registered.
        assertEquals(listeners, locationManager.getLocationUpdateListeners().size());
    }

    @Test
    public void wifiUploadsPreClosedOrderThenHasNothingToSend() throws Exception {
        OSsItem os = preClose();

        wifi(true);
        // The Wi-Fi broadcast alone starts the upload; no InitUploadEvent is posted.
        waitFor(() -> !completed.isEmpty());

        // wasChange is true because the order was sent.
        assertTrue(completed.get(0).isWasChange());
        assertEquals(OSsItem.Status.Concluido, AppSeen.getBoxStore().boxFor(OSsItem.class).get(os.getId()).getStatusEnum());
        int uploaded = 0;
        for (WorkflowConfigurationItem configuration : os.getEvents().get(0).getWorkflowConfiguration()) {
            WorkflowItem item = AppSeen.getBoxStore().boxFor(WorkflowItem.class).get(configuration.getPrincipalWorkflowItem().getId());
            if (item.getType() == WorkflowItem.TypeElementEnum.Camera || item.getType() == WorkflowItem.TypeElementEnum.Signature) {
                // The item keeps the name the server gave the received file.
                assertTrue(item.getContentElement().endsWith("-" + item.getFile().getName()));
                uploaded++;
            }
        }
        // Order 1001's first event has one Camera item and one Signature item, and both files were
        // uploaded.
        assertEquals(2, uploaded);

        // A second run finds nothing pending, so it reports no change and shows the toast.
        EventBus.getDefault().post(new InitUploadEvent(false));
        waitFor(() -> completed.size() == 2);
        assertFalse(completed.get(1).isWasChange());
        assertEquals("Nada a atualizar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedWorkflowCopiesPrelowToRetry() throws Exception {
        OSsItem os = preClose();
        // Another technician logs in on the same phone: the server does not know the order for him.
        TestSupport.login(context, "supervisor", "outra123");
        // Snapshot of the Prelow record, to compare with the retry copy.
        Object prelow = read("Prelow/" + os.id_ext);

        wifi(true);
        waitFor(() -> !completed.isEmpty());
        waitFor(() -> read("retry/" + os.id_ext) != null);

        assertEquals(prelow, read("retry/" + os.id_ext));
        assertEquals(prelow, read("Prelow/" + os.id_ext));
        // The refused order is not marked Concluido.
        assertEquals(OSsItem.Status.PreBaixa, AppSeen.getBoxStore().boxFor(OSsItem.class).get(os.getId()).getStatusEnum());
    }

    @Test
    public void withoutWifiNothingIsSent() throws Exception {
        OSsItem os = preClose();

        wifi(false);
        EventBus.getDefault().post(new InitUploadEvent(false));
        // Runs the work queued on the main thread, so the toast exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.wifi_required), ShadowToast.getTextOfLatestToast());
        assertTrue(completed.isEmpty());
        assertEquals(OSsItem.Status.PreBaixa, AppSeen.getBoxStore().boxFor(OSsItem.class).get(os.getId()).getStatusEnum());
    }

    private void move(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A fix with accuracy, wall time and elapsed time, as a real provider gives.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Delivers the update to the listener, which is registered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(11000); // the next update comes after the 10 s interval
    }

    private void wifi(boolean on) {
        // Connected either way; only the network type tells Wi-Fi from mobile.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        // The service acts on this broadcast, and idle lets the receiver run before the method
        // returns.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Order 1001 downloaded, then as WizardActivity leaves it after its first event: answers, image files, Prelow. */
    private OSsItem preClose() throws Exception {
        TestSupport.storeRoutes(context);
        OSsItem os = TestSupport.order(1001);
        EventsItem event = os.getEvents().get(0);
        for (WorkflowConfigurationItem configuration : event.getWorkflowConfiguration()) {
            WorkflowItem item = configuration.getPrincipalWorkflowItem();
            // Items that need no file are answered with "1".
            String content = "1";
            if (item.getType() == WorkflowItem.TypeElementEnum.Camera || item.getType() == WorkflowItem.TypeElementEnum.Signature) {
                File file = item.getFile();
                file.getParentFile().mkdirs();
                // A small file with fixed bytes, so the upload has something to send.
                Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
                images.add(file);
                // The answer is the file name; after the upload it must end with "-" followed by
                // that name.
                content = file.getName();
            }
            item.setContentElement(content);
            AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(item);
        }
        event.setCompleted(true);
        AppSeen.getBoxStore().boxFor(EventsItem.class).put(event);
        // PreBaixa is the state the tests expect to remain when nothing is sent or the server
        // refuses.
        os.setStatus(OSsItem.Status.PreBaixa);
        AppSeen.getBoxStore().boxFor(OSsItem.class).put(os);

        FirebaseObject object = new FirebaseObject();
        // ServerValue.TIMESTAMP is a placeholder that the Firebase server replaces with its own
        // time.
        object.timestamp = ServerValue.TIMESTAMP;
        object.routeId = os.getRoute().getIdExt();
        object.eventID = event.getIdExt();
        // Written under Prelow/<id_ext>, where the refused-workflow test reads it and expects a
        // copy under retry.
        FirebaseDatabase.getInstance().getReference("Prelow").child(String.valueOf(os.id_ext)).setValue(object);
        return os;
    }
}

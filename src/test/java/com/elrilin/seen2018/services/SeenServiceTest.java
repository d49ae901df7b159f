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
import android.telephony.TelephonyManager;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.events.CompletedUploadEvent;
import com.elrilin.seen2018.events.InitUploadEvent;
import com.elrilin.seen2018.models.Auth;
import com.elrilin.seen2018.models.FirebaseObject;
import com.elrilin.seen2018.models.User;
import com.elrilin.seen2018.models.database.EventsItem;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.models.database.WorkflowConfigurationItem;
import com.elrilin.seen2018.models.database.WorkflowItem;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.session.SessionManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import restserver.RestServer;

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
    private final String imei = "35" + System.nanoTime();
    private final List<CompletedUploadEvent> completed = new ArrayList<>();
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
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        server = RestServer.start(8089);
        EventBus.getDefault().register(this);
        login("tecnico", "seen123");
        service = Robolectric.buildService(SeenService.class).create().startCommand(0, 1);
        // Listed as running, as the system lists a started service: Ion answers only to live ones.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, SeenService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
    }

    @After
    public void tearDown() {
        service.destroy();
        // The images folder outlives the test; later stores reuse the same item ids.
        images.forEach(File::delete);
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void startedServiceNotifiesAndSendsPositionsAfter100Metres() {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Seen ativo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        move(-23.5505, -46.6333);
        assertEquals(-23.5505, AppSeen.getLatitude(), 1e-9);
        move(-23.5509, -46.6333); // about 45 m from the saved position: kept out of Firebase
        assertEquals(-23.5509, AppSeen.getLatitude(), 1e-9);
        move(-23.5520, -46.6333); // about 167 m from the saved position

        List<Double> sent = new ArrayList<>();
        for (Object value : ((Map<?, ?>) read("Gps_User")).values()) {
            Map<?, ?> gps = (Map<?, ?>) value;
            if (imei.equals(gps.get("imei"))) {
                sent.add((Double) gps.get("latitude"));
                assertTrue(gps.get("last_update") instanceof Long);
            }
        }
        assertEquals(List.of(-23.5505, -23.5520), sent);
    }

    @Test
    public void wifiUploadsPreClosedOrderThenHasNothingToSend() throws Exception {
        OSsItem os = preClose(downloadOrder());

        wifi(true);
        waitFor(() -> !completed.isEmpty());

        assertTrue(completed.get(0).isWasChange());
        assertEquals(OSsItem.Status.Concluido, AppSeen.getBoxStore().boxFor(OSsItem.class).get(os.getId()).getStatusEnum());
        int uploaded = 0;
        for (WorkflowConfigurationItem configuration : os.getEvents().get(0).getWorkflowConfiguration()) {
            WorkflowItem item = AppSeen.getBoxStore().boxFor(WorkflowItem.class).get(configuration.getPrincipalWorkflowItem().getId());
            if (item.getType() == WorkflowItem.TypeElementEnum.Camera || item.getType() == WorkflowItem.TypeElementEnum.Signature) {
                String stored = item.getContentElement();
                assertTrue(stored.endsWith("-" + item.getFile().getName()));
                assertTrue(new File(System.getProperty("java.io.tmpdir"), "restserver-uploads/" + stored).isFile());
                uploaded++;
            }
        }
        assertEquals(2, uploaded);

        EventBus.getDefault().post(new InitUploadEvent(false));
        waitFor(() -> completed.size() == 2);
        assertFalse(completed.get(1).isWasChange());
        assertEquals("Nada a atualizar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedWorkflowCopiesPrelowToRetry() throws Exception {
        OSsItem os = preClose(downloadOrder());
        // Another technician logs in on the same phone: the server does not know the order for him.
        login("supervisor", "outra123");
        Object prelow = read("Prelow/" + os.id_ext);

        wifi(true);
        waitFor(() -> !completed.isEmpty());
        waitFor(() -> read("retry/" + os.id_ext) != null);

        assertEquals(prelow, read("retry/" + os.id_ext));
        assertEquals(prelow, read("Prelow/" + os.id_ext));
        assertEquals(OSsItem.Status.PreBaixa, AppSeen.getBoxStore().boxFor(OSsItem.class).get(os.getId()).getStatusEnum());
    }

    @Test
    public void withoutWifiNothingIsSent() throws Exception {
        OSsItem os = preClose(downloadOrder());

        wifi(false);
        EventBus.getDefault().post(new InitUploadEvent(false));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.wifi_required), ShadowToast.getTextOfLatestToast());
        assertTrue(completed.isEmpty());
        assertEquals(OSsItem.Status.PreBaixa, AppSeen.getBoxStore().boxFor(OSsItem.class).get(os.getId()).getStatusEnum());
    }

    private void move(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(11000); // the next update comes after the 10 s interval
    }

    private void wifi(boolean on) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The session as LoginActivity keeps it. */
    private void login(String user, String password) {
        SessionManager session = new SessionManager(context);
        JsonObject token = call(cb -> RequestService.tokenLogin(context, user, password, cb));
        session.saveAuth(new Gson().fromJson(token.get("data"), Auth.class));
        JsonObject info = call(cb -> RequestService.getInfo(context, cb));
        session.saveUsuario(new Gson().fromJson(info.get("data"), User.class));
    }

    /** Routes stored as CoreActivity stores them; returns the first route's first order. */
    private OSsItem downloadOrder() {
        JsonObject routes = call(cb -> RequestService.getRoutes(context, cb));
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        for (JsonElement element : routes.get("data").getAsJsonArray()) {
            RoutesItem route = gson.fromJson(element, RoutesItem.class);
            route.fetch();
            AppSeen.getBoxStore().boxFor(RoutesItem.class).put(route);
        }
        return AppSeen.getBoxStore().boxFor(RoutesItem.class).getAll().get(0).getOSs().get(0);
    }

    /** The order as WizardActivity leaves it after its first event: answers, image files, Prelow. */
    private OSsItem preClose(OSsItem os) throws Exception {
        EventsItem event = os.getEvents().get(0);
        for (WorkflowConfigurationItem configuration : event.getWorkflowConfiguration()) {
            WorkflowItem item = configuration.getPrincipalWorkflowItem();
            String content = "1";
            if (item.getType() == WorkflowItem.TypeElementEnum.Camera || item.getType() == WorkflowItem.TypeElementEnum.Signature) {
                File file = item.getFile();
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
                images.add(file);
                content = file.getName();
            }
            item.setContentElement(content);
            AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(item);
        }
        event.setCompleted(true);
        AppSeen.getBoxStore().boxFor(EventsItem.class).put(event);
        os.setStatus(OSsItem.Status.PreBaixa);
        AppSeen.getBoxStore().boxFor(OSsItem.class).put(os);

        FirebaseObject object = new FirebaseObject();
        object.timestamp = ServerValue.TIMESTAMP;
        object.routeId = os.getRoute().getIdExt();
        object.eventID = event.getIdExt();
        FirebaseDatabase.getInstance().getReference("Prelow").child(String.valueOf(os.id_ext)).setValue(object);
        return os;
    }

    private Object read(String path) {
        AtomicReference<DataSnapshot> snapshot = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot.set(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return snapshot.get().getValue();
    }

    private JsonObject call(Consumer<RequestComponent.CallbackDefault> request) {
        AtomicReference<JsonObject> reply = new AtomicReference<>();
        request.accept(new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
                reply.set(json);
            }

            @Override
            public void onError() {
                throw new AssertionError("request refused");
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

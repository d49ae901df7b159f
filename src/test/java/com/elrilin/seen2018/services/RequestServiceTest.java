package com.elrilin.seen2018.services;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.models.Auth;
import com.elrilin.seen2018.models.RequestConfirmRoutes;
import com.elrilin.seen2018.models.User;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.session.SessionManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import restserver.RestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RequestService's calls, made under Robolectric against the running REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestServiceTest {

    private Context context;
    private RestServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        server = RestServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a call reached: "ok" with the reply, or "error" with the reply (null for CallbackDefault). */
    private static class Result {
        final boolean ok;
        final JsonObject json;

        Result(boolean ok, JsonObject json) {
            this.ok = ok;
            this.json = json;
        }
    }

    private Result call(Consumer<RequestComponent.CallbackDefault> request) {
        AtomicReference<Result> result = new AtomicReference<>();
        request.accept(new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
                result.set(new Result(true, json));
            }

            @Override
            public void onError() {
                result.set(new Result(false, null));
            }
        });
        return await(result);
    }

    private Result callError(Consumer<RequestComponent.CallbackError> request) {
        AtomicReference<Result> result = new AtomicReference<>();
        request.accept(new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject json) {
                result.set(new Result(true, json));
            }

            @Override
            public void onError(JsonObject json) {
                result.set(new Result(false, json));
            }
        });
        return await(result);
    }

    private Result await(AtomicReference<Result> result) {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    /** Logs in as LoginActivity does: the token reply's data kept as the session's Auth. */
    private void login(String password) {
        Result r = call(cb -> RequestService.tokenLogin(context, "tecnico", password, cb));
        assertTrue(r.ok);
        new SessionManager(context).saveAuth(new Gson().fromJson(r.json.get("data"), Auth.class));
    }

    private JsonArray routeIds() {
        Result r = call(cb -> RequestService.getRoutes(context, cb));
        assertTrue(r.ok);
        JsonArray ids = new JsonArray();
        for (int i = 0; i < r.json.getAsJsonArray("data").size(); i++)
            ids.add(r.json.getAsJsonArray("data").get(i).getAsJsonObject().get("id_ext"));
        return ids;
    }

    @Test
    public void loginThenInfo() {
        assertFalse(call(cb -> RequestService.tokenLogin(context, "tecnico", "errada", cb)).ok);
        assertFalse(call(cb -> RequestService.tokenLogin(context, "tecnico", "", cb)).ok);
        // No session yet: the empty bearer token is refused.
        assertFalse(call(cb -> RequestService.getInfo(context, cb)).ok);

        login("seen123");
        SessionManager session = new SessionManager(context);
        assertTrue(session.checkLogin());
        Result info = call(cb -> RequestService.getInfo(context, cb));
        assertTrue(info.ok);
        session.saveUsuario(new Gson().fromJson(info.json.get("data"), User.class));
        assertEquals(100.0, session.getUsuario().getDistance(), 0);
        assertTrue(session.getUsuario().isEnableScanBarcode());
    }

    @Test
    public void routesStopComingOnceConfirmed() {
        login("seen123");
        JsonArray before = routeIds();
        assertEquals(2, before.size());

        // Another user's route can't be confirmed, and nothing is marked.
        JsonObject foreign = new Gson().toJsonTree(new RequestConfirmRoutes(Collections.singletonList(900L))).getAsJsonObject();
        Result refused = callError(cb -> RequestService.confirmGetRoutes(context, foreign, cb));
        assertFalse(refused.ok);
        assertTrue(refused.json.get("erro").getAsBoolean());

        JsonObject first = new Gson().toJsonTree(new RequestConfirmRoutes(Collections.singletonList(before.get(0).getAsLong()))).getAsJsonObject();
        assertTrue(callError(cb -> RequestService.confirmGetRoutes(context, first, cb)).ok);
        JsonArray after = routeIds();
        assertEquals(1, after.size());
        assertEquals(before.get(1), after.get(0));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        login("seen123");
        JsonObject wrong = new JsonObject();
        wrong.addProperty("oldPassword", "errada");
        wrong.addProperty("newPassword", "nova456");
        Result refused = callError(cb -> RequestService.changePassword(context, wrong, cb));
        assertFalse(refused.ok);
        assertEquals("Senha atual incorreta.", refused.json.get("message").getAsString());

        JsonObject right = new JsonObject();
        right.addProperty("oldPassword", "seen123");
        right.addProperty("newPassword", "nova456");
        assertTrue(callError(cb -> RequestService.changePassword(context, right, cb)).ok);
        assertFalse(call(cb -> RequestService.tokenLogin(context, "tecnico", "seen123", cb)).ok);
        login("nova456");
    }

    @Test
    public void uploadsKeepTheImageAndCloseOnlyTheUsersOrders() throws Exception {
        login("seen123");
        File image = new File(context.getCacheDir(), "foto.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 13, 10, 45, 45, 0, 7, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        Result upload = call(cb -> RequestService.upload(context, Uri.fromFile(image), cb));
        assertTrue(upload.ok);
        String stored = upload.json.getAsJsonArray("data").get(0).getAsString();
        assertTrue(stored.endsWith("foto.jpg"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(System.getProperty("java.io.tmpdir"), "restserver-uploads/" + stored).toPath()));

        JsonObject routes = call(cb -> RequestService.getRoutes(context, cb)).json;
        JsonObject route = routes.getAsJsonArray("data").get(0).getAsJsonObject();
        long routeId = route.get("id_ext").getAsLong();
        long osId = route.getAsJsonArray("OSs").get(0).getAsJsonObject().get("id_ext").getAsLong();

        JsonObject single = new JsonObject();
        single.addProperty("osId", osId);
        single.addProperty("routeId", routeId);
        single.add("workflow", new JsonObject());
        Result one = call(cb -> RequestService.uploadWorkflow(context, single, cb));
        assertTrue(one.ok);
        JsonObject closed = one.json.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(osId, closed.get("osId").getAsLong());
        assertEquals(2, closed.get("status").getAsInt());

        JsonObject multiple = new JsonObject();
        multiple.addProperty("osId", route.getAsJsonArray("OSs").get(1).getAsJsonObject().get("id_ext").getAsLong());
        multiple.addProperty("routeId", routeId);
        multiple.add("workflowItems", new Gson().toJsonTree(Arrays.asList(new JsonObject(), new JsonObject())));
        Result many = callError(cb -> RequestService.uploadWorkFlowMultiple(context, multiple, cb));
        assertTrue(many.ok);
        assertEquals(2, many.json.getAsJsonArray("data").get(0).getAsJsonObject().get("items").getAsInt());

        // An order of another user's route: refused with PBXNOK, as SeenService reads it.
        JsonObject foreign = new JsonObject();
        foreign.addProperty("osId", 9001);
        Result nok = callError(cb -> RequestService.uploadWorkFlowMultiple(context, foreign, cb));
        assertFalse(nok.ok);
        assertEquals("PBXNOK", nok.json.getAsJsonArray("data").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void licenceCallsAreRefused() {
        JsonObject device = new JsonObject();
        device.addProperty("imei", "358240051111110");
        device.addProperty("deviceId", "");
        assertFalse(call(cb -> RequestService.verifyDeviceAuthenticity(context, device, cb)).ok);
        device.addProperty("code", "123456");
        assertFalse(call(cb -> RequestService.deviceValidation(context, device, cb)).ok);

        // With the server down the request fails: onError, and onError(null) for CallbackError.
        server.stop();
        assertFalse(call(cb -> RequestService.getInfo(context, cb)).ok);
        Result down = callError(cb -> RequestService.confirmGetRoutes(context, new JsonObject(), cb));
        assertFalse(down.ok);
        assertNull(down.json);
        server = RestServer.start(8089);
    }
}

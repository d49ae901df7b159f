/*
 * Runs the RequestService calls against the local REST server, which is started fresh on port 8089
 * before each test and stopped after it. callError turns an asynchronous CallbackError call into a
 * pair: whether onSuccess was reached, and the JSON it got. It blocks the test through waitFor
 * until either callback fires. The tests cover changing the password, uploading one order's
 * workflow, and both callback kinds failing when no server is listening.
 */
package com.elrilin.seen2018.services;

import android.content.Context;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractMap.SimpleEntry;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import restserver.RestServer;

import static com.elrilin.seen2018.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The calls of RequestService that no screen or service test makes, against the running REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestServiceTest {

    private Context context;
    /**
     * Set to null by a test that stops the server itself, and tearDown skips the stop in that
     * case.
     */
    private RestServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        server = RestServer.start(8089);
    }

    @After
    public void tearDown() {
        if (server != null)
            server.stop();
    }

    /** Whether a CallbackError call reached onSuccess, and the reply it got. */
    private Map.Entry<Boolean, JsonObject> callError(Consumer<RequestComponent.CallbackError> request) {
        // An AtomicReference lets the value set inside the callback be seen by the polling test
        // thread, whichever thread sets it.
        AtomicReference<Map.Entry<Boolean, JsonObject>> result = new AtomicReference<>();
        request.accept(new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject json) {
                result.set(new SimpleEntry<>(true, json));
            }

            @Override
            public void onError(JsonObject json) {
                // The reply can be null here, as when no server answered.
                result.set(new SimpleEntry<>(false, json));
            }
        });
        // Returns only after one of the two callbacks has stored its pair.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * For example, passwords("errada", "nova456") gives
     * {"oldPassword":"errada","newPassword":"nova456"}.
     */
    private static JsonObject passwords(String oldPassword, String newPassword) {
        JsonObject json = new JsonObject();
        json.addProperty("oldPassword", oldPassword);
        json.addProperty("newPassword", newPassword);
        return json;
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        TestSupport.login(context, "tecnico", "seen123");
        // A wrong old password reaches onError with the server's message, not onSuccess.
        Map.Entry<Boolean, JsonObject> refused = callError(cb -> RequestService.changePassword(context, passwords("errada", "nova456"), cb));
        assertFalse(refused.getKey());
        assertEquals("Senha atual incorreta.", refused.getValue().get("message").getAsString());

        assertTrue(callError(cb -> RequestService.changePassword(context, passwords("seen123", "nova456"), cb)).getKey());
        // Logging in with the new password shows that the server kept the change.
        TestSupport.login(context, "tecnico", "nova456");
    }

    @Test
    public void uploadWorkflowSendsOneOrdersWorkflow() {
        TestSupport.login(context, "tecnico", "seen123");
        JsonObject workflow = new JsonObject();
        workflow.addProperty("osId", 1001);
        workflow.addProperty("routeId", 501);
        workflow.add("workflow", new JsonObject());
        JsonElement data = TestSupport.data(cb -> RequestService.uploadWorkflow(context, workflow, cb));
        // The reply's data is an array whose first object carries back the osId that was sent,
        // 1001.
        assertEquals(1001, data.getAsJsonArray().get(0).getAsJsonObject().get("osId").getAsLong());
    }

    @Test
    public void withTheServerDownEachCallbackReachesItsError() {
        // Stopping the server inside the test makes every request fail; nulling the field keeps
        // tearDown from stopping it twice.
        server.stop();
        server = null;
        AtomicBoolean failed = new AtomicBoolean();
        // CallbackDefault.onError takes no argument, so only a flag records that it ran.
        RequestService.getInfo(context, new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
            }

            @Override
            public void onError() {
                failed.set(true);
            }
        });
        waitFor(failed::get);
        Map.Entry<Boolean, JsonObject> down = callError(cb -> RequestService.confirmGetRoutes(context, new JsonObject(), cb));
        assertFalse(down.getKey());
        // With no server there is no reply body, so onError gets null.
        assertNull(down.getValue());
    }
}

/*
 * Gives tests the app's own ways to get data. data blocks until a request reports success, and
 * login and storeRoutes build on it to save the session and the routes. order finds a stored
 * OSsItem, and read fetches one value from Firebase. waitFor is the shared wait: it idles the main
 * looper, where Ion's callbacks land, between short sleeps. login must run before storeRoutes,
 * because RequestComponent.send adds a token only once an Auth is saved.
 */
package com.elrilin.seen2018;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elrilin.seen2018.models.Auth;
import com.elrilin.seen2018.models.User;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.services.RequestService;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.session.SessionManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What several tests do the way the app does it: wait for Ion, log in, download routes, read Firebase. */
public final class TestSupport {

    /** Idles the main looper until the condition holds (Ion answers on its own thread). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 50 ms, about 20 seconds, before the last check fails with "timed
        // out".
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The data of the reply to a request that must succeed. */
    public static JsonElement data(Consumer<RequestComponent.CallbackDefault> request) {
        // Holds the reply between the callback and the waiting loop; it stays null until onSuccess
        // runs.
        AtomicReference<JsonObject> reply = new AtomicReference<>();
        request.accept(new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
                reply.set(json);
            }

            @Override
            public void onError() {
                // Any onError counts as a test failure.
                throw new AssertionError("request refused");
            }
        });
        waitFor(() -> reply.get() != null);
        // Only the reply's data member is returned; JsonObject.get gives null when it is missing.
        return reply.get().get("data");
    }

    /** Logs in as LoginActivity does: the token kept as the session's Auth, getInfo as its User. */
    public static void login(Context context, String user, String password) {
        SessionManager session = new SessionManager(context);
        // The Auth is saved before getInfo is sent, so that request already carries the token in
        // its Authorization header.
        session.saveAuth(new Gson().fromJson(data(cb -> RequestService.tokenLogin(context, user, password, cb)), Auth.class));
        session.saveUsuario(new Gson().fromJson(data(cb -> RequestService.getInfo(context, cb)), User.class));
    }

    /** Downloads the logged-in user's routes and stores them as CoreActivity does. */
    public static void storeRoutes(Context context) {
        Gson gson = new Gson();
        // The data must be a JSON array; each element becomes a RoutesItem, has fetch run on it
        // and is then put. RoutesItemCursor.put also stores the route's backlinked orders.
        for (JsonElement element : data(cb -> RequestService.getRoutes(context, cb)).getAsJsonArray()) {
            RoutesItem route = gson.fromJson(element, RoutesItem.class);
            route.fetch();
            AppSeen.getBoxStore().boxFor(RoutesItem.class).put(route);
        }
    }

    /** The stored order with this external id. */
    public static OSsItem order(long idExt) {
        // Scans every stored order and returns the first whose external id matches; no match fails
        // the test.
        for (OSsItem o : AppSeen.getBoxStore().boxFor(OSsItem.class).getAll())
            if (o.getIdExt() == idExt) return o;
        throw new AssertionError("no order " + idExt);
    }

    /** The value under a Firebase path, read back through the database. */
    public static Object read(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // A single idle must deliver the value; if the listener has not fired by then, or
        // onCancelled ran, the result is null.
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }
}

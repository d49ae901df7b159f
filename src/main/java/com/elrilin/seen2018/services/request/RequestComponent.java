/*
 * Sends the app's JSON requests through Ion and sorts the replies. getJson and postJson both go to
 * send. send adds the session token and a fixed VersionUser header, numbers the call, and logs the
 * request and then the reply or failure before passing the result on to the caller's callback. The
 * caller hands that result to validacaoBase or validacaoError, which use isSuccess to pick
 * onSuccess or onError. The static index is shared by every call.
 */
package com.elrilin.seen2018.services.request;

import android.content.Context;
import android.util.Log;

import com.elrilin.seen2018.session.SessionManager;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

/**
 * Base of RequestService: sends JSON requests through Ion with the session's bearer token and
 * decides, from the reply's "erro" field, which callback method runs.
 */
public class RequestComponent {

    // Shared counter that numbers the REQUEST, RETORNO and ERROR log lines of each call.
    public static int index = 0;

    public interface CallbackDefault {
        void onSuccess(JsonObject json);

        void onError();
    }

    public interface CallbackError {
        void onSuccess(JsonObject json);

        void onError(JsonObject json);
    }

    public static void getJson(Context context, String url, final FutureCallback<JsonObject> callback) {
        // GET carries no body, so json is null.
        send(context, "GET", url, null, callback);
    }

    public static void postJson(Context context, String url, JsonObject json, final FutureCallback<JsonObject> callback) {
        send(context, "POST", url, json, callback);
    }

    private static void send(Context context, String method, String url, JsonObject json, final FutureCallback<JsonObject> callback) {
        // Reads the saved login on every call, so a token saved just before is used at once.
        SessionManager manager = new SessionManager(context);
        // With no saved login, the header becomes "bearer " with nothing after it.
        String token = "";
        if (manager.checkLogin())
            token = manager.getAuth().getAccessToken();

        // Copied before the increment so this call's log lines share one number even if other
        // calls start in between; for example, the third call logs REQUEST <2> and later RETORNO
        // <2>.
        final int innerIndex = index;
        index++;
        Log.i("REQUEST <" + innerIndex + ">", url);

        FutureCallback<JsonObject> logged = new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                if (e == null) {
                    Log.i("RETORNO <" + innerIndex + ">", String.valueOf(result));
                } else {
                    // Some exceptions carry no message, so their toString is logged instead.
                    String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                    Log.i("ERROR <" + innerIndex + ">", msg);
                }
                // The caller's callback always runs after logging, with the same exception and
                // result Ion gave.
                callback.onCompleted(e, result);
            }
        };

        // Both headers are added to every request, whatever the method.
        Builders.Any.B request = Ion.with(context)
                .load(method, url)
                .addHeader("Authorization", "bearer " + token)
                .addHeader("VersionUser", "2.0.1837.04");
        (json == null ? request : request.setJsonObjectBody(json))
                .asJsonObject()
                .setCallback(logged);
    }

    /**
     * onSuccess only when the request completed and the reply says "erro": false; a failed
     * request, a missing reply or a reply without "erro" go to onError.
     */
    public static void validacaoBase(Context context, JsonObject json, Exception e, CallbackDefault callback) {
        if (isSuccess(json, e))
            callback.onSuccess(json);
        else
            callback.onError();
    }

    /**
     * Like validacaoBase, but onError receives the reply (null when the request itself failed).
     */
    public static void validacaoError(Context context, JsonObject json, Exception e, CallbackError callback) {
        if (isSuccess(json, e))
            callback.onSuccess(json);
        else
            callback.onError(json);
    }

    private static boolean isSuccess(JsonObject json, Exception e) {
        // For example, {"erro": false} succeeds, while {"erro": true}, {} or a null reply go to
        // onError, as does any exception.
        return e == null && json != null && json.has("erro") && !json.get("erro").getAsBoolean();
    }
}

/*
 * Wraps the app's REST endpoints as static helpers that each build a URL from Config.getUrlPath()
 * and send it through the inherited getJson or postJson helpers. Each callback passes the raw
 * exception and JSON reply to validacaoBase for CallbackDefault callers or to validacaoError for
 * CallbackError callers, so routing to success or failure happens in RequestComponent. The file
 * upload drives Ion directly instead. It adds a bearer token from SessionManager, numbers the
 * request from the shared index counter for its log lines, and records failed or error-flagged
 * replies under Request_Error in Firebase before the same validacaoBase step.
 */
package com.elrilin.seen2018.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.elrilin.seen2018.models.FirebaseError;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.session.SessionManager;
import com.elrilin.seen2018.utils.Config;
import com.elrilin.seen2018.utils.Core;

import java.io.File;

/**
 * Has no instance state and every member is static, so callers use it without constructing it.
 */
public class RequestService extends RequestComponent {

    /**
     * Serves as both the SharedPreferences file name and the key inside it, so tokenLogin reads
     * key license from file license.
     */
    static final String LICENSE = "license";

    /**
     * Posts the credentials, a fixed app version string and any stored license to the token
     * endpoint, then hands the reply to validacaoBase with the caller's callback.
     */
    public static void tokenLogin(Context context, String user, String password, final CallbackDefault callback) {
        try {
            SharedPreferences sp = context.getSharedPreferences(LICENSE, Context.MODE_PRIVATE);
            // getString returns null when no license has been stored yet, and that null is what
            // gets passed to addProperty for the body.
            String license = sp.getString(LICENSE, null);

            JsonObject json = new JsonObject();
            json.addProperty("user", user);
            json.addProperty("password", password);
            // The same version literal is sent as the VersionUser header in upload.
            json.addProperty("appVersion", "2.0.1837.04");
            json.addProperty("license", license);
            postJson(context, Config.getUrlPath() + "api/v1/user/token", json, new FutureCallback<JsonObject>() {
                public void onCompleted(Exception e, JsonObject json) {
                    validacaoBase(context, json, e, callback);
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while building or dispatching the request land here; they are
            // printed and the callback is not called, so the caller gets no answer in that case.
            e.printStackTrace();
        }
    }

    /**
     * Uses a GET with no body; the reply goes through the same validacaoBase step as the other
     * default calls.
     */
    public static void getInfo(Context context, final CallbackDefault callback) {
        getJson(context, Config.getUrlPath() + "api/v1/user/getinfo", new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject json) {
                validacaoBase(context, json, e, callback);
            }
        });
    }

    public static void getRoutes(Context context, final CallbackDefault callback) {
        getJson(context, Config.getUrlPath() + "api/v1/user/getroutes", new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject json) {
                validacaoBase(context, json, e, callback);
            }
        });
    }

    /**
     * With CallbackDefault the error side receives no reply body, unlike the CallbackError
     * endpoints below.
     */
    public static void uploadWorkflow(Context context, JsonObject json, final CallbackDefault callback) {
        postJson(context, Config.getUrlPath() + "api/v1/workflow/UploadWorkFlow", json, new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                validacaoBase(context, result, e, callback);
            }
        });
    }

    /**
     * SeenService sends an order's workflow here; CallbackError passes the reply to onError, which
     * SeenService reads to check the server's message code.
     */
    public static void uploadWorkFlowMultiple(Context context, JsonObject json, final CallbackError callback) {
        postJson(context, Config.getUrlPath() + "api/v1/workflow/UploadWorkFlowMultipleWithConfirmPrelow", json, new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callback);
            }
        });
    }

    /**
     * Sends the caller-built JSON as is, so the caller decides the body's shape.
     */
    public static void changePassword(Context context, JsonObject json, final CallbackError callback) {
        postJson(context, Config.getUrlPath() + "/api/v1/user/ChangePassword", json, new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callback);
            }
        });
    }

    public static void confirmGetRoutes(Context context, JsonObject json, final CallbackError callback) {
        postJson(context, Config.getUrlPath() + "api/v1/user/ConfirmGetRoutes", json, new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callback);
            }
        });
    }

    /**
     * Uploads one file as multipart with Ion instead of the shared helpers, so it sets its own
     * auth and version headers and does its own logging.
     */
    public static void upload(final Context context, final Uri file, final CallbackDefault callback) {
        SessionManager manager = new SessionManager(context);
        // Without a logged-in session the token stays empty and the Authorization header carries
        // only the bearer prefix.
        String token = "";
        if (manager.checkLogin())
            token = manager.getAuth().getAccessToken();

        final String url = Config.getUrlPath() + "api/v1/file/upload";
        // Copies the shared counter before incrementing it, so the REQUEST, RETORNO and ERROR log
        // lines of this call share one number even if other requests start meanwhile.
        final int innerIndex = index;
        index++;
        Log.i("REQUEST <" + innerIndex + ">", url);

        // Uri.getPath gives a file-system path for file Uris such as those SeenService builds with
        // Uri.fromFile.
        final File arquivo = new File(file.getPath());

        // The file goes out as a multipart part named file, and the reply is parsed as a JSON
        // object.
        Ion.with(context)
                .load("POST", url)
                .addHeader("Authorization", "bearer " + token)
                .addHeader("VersionUser", "2.0.1837.04")
                .setMultipartFile("file", "multipart/form-data", arquivo)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    public void onCompleted(Exception e, JsonObject json) {

                        if (e == null) {
                            Log.i("RETORNO <" + innerIndex + ">", String.valueOf(json));
                            try {
                                // A reply without an erro member makes get return null and throws;
                                // the empty catch absorbs that so validacaoBase still runs below.
                                if (json.get("erro").getAsBoolean()) {
                                    // Each failure gets its own pushed child under the device id,
                                    // so earlier records are kept.
                                    DatabaseReference errorRef = FirebaseDatabase.getInstance().getReference().child("Request_Error").child(Core.getDeviceId(context)).push();
                                    FirebaseError error = new FirebaseError();
                                    error.url = url;
                                    error.result = json.toString();
                                    error.dados = arquivo.toString();
                                    // ServerValue.TIMESTAMP is replaced by the Firebase server's
                                    // time on write, not the device clock.
                                    error.hora = ServerValue.TIMESTAMP;
                                    errorRef.setValue(error);
                                }
                            } catch (Exception ex) {
                            }
                        } else {
                            try {
                                DatabaseReference errorRef = FirebaseDatabase.getInstance().getReference().child("Request_Error").child(Core.getDeviceId(context)).push();
                                FirebaseError error = new FirebaseError();
                                error.url = url;
                                // json is usually null when the request itself failed
                                error.result = String.valueOf(json);
                                error.dados = arquivo.toString();
                                error.hora = ServerValue.TIMESTAMP;
                                errorRef.setValue(error);
                            } catch (Exception ex) {
                            }
                            // Some exceptions carry no message, so toString is logged in that
                            // case.
                            String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                            Log.i("ERROR <" + innerIndex + ">", msg);
                        }
                        // Runs on every path after any Firebase record, so the caller's callback
                        // hears the outcome whether or not that record was written.
                        validacaoBase(context, json, e, callback);
                    }
                });
    }

    /**
     * The caller supplies the body, and the reply gets the same default validation as the user
     * endpoints.
     */
    public static void verifyDeviceAuthenticity(Context context, JsonObject json, final CallbackDefault callback) {
        postJson(context, Config.getUrlPath() + "api/v1/authentication/VerifyDeviceAuthenticity", json, new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject json) {
                validacaoBase(context, json, e, callback);
            }
        });
    }

    public static void deviceValidation(Context context, JsonObject json, final CallbackDefault callback) {
        postJson(context, Config.getUrlPath() + "api/v1/authentication/Validation", json, new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject json) {
                validacaoBase(context, json, e, callback);
            }
        });
    }

}

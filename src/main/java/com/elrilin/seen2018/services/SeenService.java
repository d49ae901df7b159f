/*
 * Runs as a sticky foreground service that tracks location and uploads pending service orders.
 * Fused location fixes are broadcast locally as RECEIVE_JSON, stored in AppSeen and, after the
 * device moves past a distance threshold, pushed to Gps_User in Firebase. An InitUploadEvent,
 * posted elsewhere or when Wi-Fi comes on, loads every PreBaixa order. nextOrderService, uploadOS,
 * nextUpload and uploadImage then chain through asynchronous callbacks, sending each order's
 * images one by one and then its workflow. Fields such as lista_upload, atual_upload and
 * workflowItens carry that chain's state between callbacks, and the static UPDATING flag blocks a
 * second chain until the list is drained.
 */
package com.elrilin.seen2018.services;

import android.Manifest;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.activities.CoreActivity;
import com.elrilin.seen2018.components.internet.ConnectionListener;
import com.elrilin.seen2018.components.internet.WifiReceiver;
import com.elrilin.seen2018.events.CompletedUploadEvent;
import com.elrilin.seen2018.events.InitUploadEvent;
import com.elrilin.seen2018.events.UpdateEvent;
import com.elrilin.seen2018.models.FirebaseGPS;
import com.elrilin.seen2018.models.RequestUploadWorkflow;
import com.elrilin.seen2018.models.database.EventsItem;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.OSsItem_;
import com.elrilin.seen2018.models.database.WorkflowItem;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.session.SessionManager;
import com.elrilin.seen2018.utils.Core;
import com.elrilin.seen2018.utils.SharedPreferenceHelperMega;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the Google API and location callbacks itself, and ConnectionListener so the
 * WifiReceiver it registers can report Wi-Fi changes straight to it.
 */
public class SeenService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ConnectionListener {

    /**
     * Static so other classes can read them through isWIFI and isUPDATING without a service
     * reference; both start false, and WIFI changes only in the Wi-Fi callbacks below.
     */
    private static boolean UPDATING, WIFI;
    private GoogleApiClient mGoogleAPIClient;
    private int contador = 0;

    private FusedLocationProviderApi mLocationProvider;
    private LocationRequest mLocationRequest;

    /**
     * Orders still to send in the current run; nextOrderService removes them from the front, so
     * the list shrinks to empty as the run goes on.
     */
    private List<OSsItem> lista_upload;
    /**
     * Items of the current order whose files exist; atual_upload indexes the next one to send, and
     * total_upload is its size for the progress text.
     */
    private ArrayList<WorkflowItem> uploadItens;
    private OSsItem oSsItem;
    /**
     * Items of the most recent order handled; nextOrderService checks it at the end of a run to
     * choose which completion event to post, then clears it.
     */
    private List<WorkflowItem> workflowItens;

    private WifiReceiver wifiReceiver;
    private InitUploadEvent initUploadEvent;

    /**
     * Set once any order's workflow is accepted during the run; it only decides whether the
     * completion toast appears.
     */
    private boolean sucesso;
    private int total_upload;
    private int atual_upload;
    private DatabaseReference raceWaitRef;

    /**
     * One identifier is reused, so each preloader call replaces the previous progress text and the
     * end of a run can cancel it.
     */
    private final int IDENTIFY_PRELOADER = 4444;

    @Override
    public void onCreate() {
        super.onCreate();
        //EventBus
        EventBus.getDefault().register(this);

        // Built here but connected only in onStartCommand; location updates are requested from
        // onConnected once the connection is up.
        mGoogleAPIClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mLocationProvider = LocationServices.FusedLocationApi;
        mLocationRequest = new LocationRequest();
        // Both intervals are in milliseconds, so fixes arrive about every 10 seconds.
        mLocationRequest.setInterval(10 * 1000);
        mLocationRequest.setFastestInterval(10 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        wifiReceiver = new WifiReceiver();
        // The listener is attached right after registration so the receiver can call this
        // service's ConnectionListener methods.
        registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        wifiReceiver.setConnectionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connect is called on every start command, including repeated starts of the running
        // service.
        mGoogleAPIClient.connect();
        contador = 1;
        Intent notificationIntent = new Intent(this, CoreActivity.class);
        // The millisecond clock cast to int is the request code, and FLAG_CANCEL_CURRENT cancels
        // any earlier matching PendingIntent before a new one is created.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The persistent notification keeps the service in the foreground, and START_STICKY asks
        // the system to recreate it after it is killed.
        startForeground(1337, new NotificationCompat.Builder(getApplicationContext())
                .setContentText("Seen ativo")
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentIntent(pendingIntent)
                .build());
        return START_STICKY;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        RequestLocationUpdates();
    }


    private void RequestLocationUpdates() {
        // When both permissions are denied, the location settings screen opens and no updates are
        // requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Localização Negada", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // A service has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // The service itself is the listener, so each fix arrives in onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleAPIClient, mLocationRequest, this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate; the receiver has to be unregistered from the
        // same service context that registered it.
        mGoogleAPIClient.disconnect();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Position of the last fix actually written to Firebase; 0 means nothing has been saved yet by
     * this instance.
     */
    private double last_latitude = 0;
    private double last_longitude = 0;

    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        Log.i("Background Location ", "::::***********Latitude: " + latitude + " Longitude: " + longitude);

        // Local listeners get every raw fix, whether or not the distance threshold below lets it
        // through to Firebase.
        Intent intent = new Intent("RECEIVE_JSON");
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        AppSeen.setLatitude(latitude);
        AppSeen.setLongitude(longitude);


        // only record a new position after moving more than 100 from the last saved one
        if (last_latitude != 0) {
            // The distance is measured from the last saved fix, not the previous one; for example,
            // a result of 150 saves and becomes the new reference, while 40 is skipped and the
            // reference stays put.
            double dist = Core.distFrom(latitude, longitude, last_latitude, last_longitude);
            if (dist > 100) {
                saveFirebase(latitude, longitude);
            }
        } else {
            saveFirebase(latitude, longitude);
        }
    }



    /**
     * Writes a pushed child under Gps_User only while a user is logged in; the saved position
     * changes only after the write is issued, so while logged out every fix counts as a first
     * save.
     */
    private void saveFirebase(double latitude, double longitude) {
        try {
            SessionManager sessionManager = new SessionManager(this);
            if (sessionManager.checkLogin()) {
                String.valueOf(sessionManager.getUsuario().getId());
                FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
                FirebaseGPS gps = new FirebaseGPS();
                gps.latitude = latitude;
                gps.imei = Core.getDeviceId(this);
                gps.longitude = longitude;
                gps.last_update = ServerValue.TIMESTAMP;

                DatabaseReference gpsUserRef = mFirebaseDatabase
                        .getReference()
                        .child("Gps_User");
                gpsUserRef.push().setValue(gps);

                last_latitude = latitude;
                last_longitude = longitude;
            }
        } catch (Exception e) {
            // Failures in the session lookup or Firebase setup are logged and leave the saved
            // position unchanged, so the next fix tries again.
            Log.e("ERROR", e.toString());
        }
    }

    /**
     * EventBus delivers this on the main thread whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(InitUploadEvent initUploadEvent) {
        this.initUploadEvent = initUploadEvent;

        // Mobile data counts only when the DADOS_3G preference is set; otherwise Wi-Fi must be
        // reported on, and if neither holds the user sees wifi_required and nothing is sent.
        boolean permitir_3g = SharedPreferenceHelperMega.getSharedPreferenceBoolean(this, "DADOS_3G", false);
        if (!(isWIFI() || permitir_3g)) {
            Toast.makeText(this, getString(R.string.wifi_required), Toast.LENGTH_SHORT).show();
        } else if (!Core.isNetworkConnected(this)) {
            // sem conexão, nada a enviar
        } else if (!UPDATING) {
            // The flag is raised before the query and before the chain starts, so an event that
            // arrives meanwhile falls into the enviando branch.
            UPDATING = true;
            // The status column is compared against the enum's ordinal, which is how the status is
            // stored here.
            lista_upload = AppSeen.getBoxStore().boxFor(OSsItem.class)
                    .query()
                    .equal(OSsItem_.status, OSsItem.Status.PreBaixa.ordinal())
                    .build().find();

            // Reset for each run so the toast reflects only this run's results.
            sucesso = false;
            nextOrderService();


        } else {
            Toast.makeText(SeenService.this, "enviando...", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadOS(OSsItem oSsItem) {

        this.oSsItem = oSsItem;
        Log.i("Seen", "Start: " + new Date().getTime());
        workflowItens = oSsItem.getWorkflowItens(true);
        uploadItens = new ArrayList<>();
        // Items without a file on disk are skipped for image upload, but the workflow sent in
        // nextUpload still includes every item of the order.
        for (WorkflowItem item : workflowItens) {
            if (item.getFile().exists()) {
                uploadItens.add(item);
            }
        }
        // For example, 4 workflow items with 3 files present give total_upload 3 and progress
        // texts 1 de 3 to 3 de 3.
        total_upload = uploadItens.size();
        atual_upload = 0;
        nextUpload(uploadItens);
    }

    private void uploadImage(ArrayList<WorkflowItem> uploadItens) {
        // atual_upload still holds this item's index here, so the first image shows as 1 de N.
        preloader(atual_upload, total_upload, "uploading imagens...");
        final WorkflowItem wf = uploadItens.get(atual_upload);
        File file = wf.getFile();
        if (file.exists()) {
            RequestService.upload(this, Uri.fromFile(file), new RequestComponent.CallbackDefault() {
                @Override
                public void onSuccess(JsonObject json) {
                    try {
                        // The first entry of the reply's data array becomes the item's content
                        // element and is saved, so the workflow built after the reload in
                        // nextUpload carries it.
                        String content = json.get("data").getAsJsonArray().get(0).getAsString();
                        wf.setContentElement(content);
                        AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(wf);
                        nextUpload(uploadItens);
                    } catch (Exception err) {
                        // A reply without that shape abandons the rest of this order and moves to
                        // the next one; the order keeps its PreBaixa status, so a later run picks
                        // it up again.
                        Log.e("ERROR", err.toString());
                        nextOrderService();
                    }
                }

                @Override
                public void onError() {
                    // A failed upload ends this order the same way, leaving it for a later run.
                    nextOrderService();
                }
            });
        } else {
            // A file removed after uploadOS filtered the list also ends this order.
            nextOrderService();
        }
    }

    private void nextUpload(ArrayList<WorkflowItem> uploadItens) {
        // uploadImage reads atual_upload before the increment, and the request is asynchronous, so
        // the callback's next call sees the advanced index; with 3 items, indices 0, 1 and 2 are
        // sent and the fourth call reaches the workflow branch.
        if (atual_upload < uploadItens.size()) {
            uploadImage(uploadItens);
            atual_upload++;
        } else { // Fim dos uploads deve enviar o workflow

            // Reloads the order from the box so its workflow items carry the content elements
            // saved during the image uploads.
            final OSsItem order_service = AppSeen.getBoxStore().boxFor(OSsItem.class).get(oSsItem.getId());
            workflowItens = order_service.getWorkflowItens(true);
            EventsItem selected = null;
            // The loop keeps overwriting, so the last completed event in list order wins; if none
            // is completed, the event id is left unset.
            for (EventsItem event : order_service.getEvents()) {
                if (event.isCompleted()) {
                    selected = event;
                }
            }

            RequestUploadWorkflow workflow = new RequestUploadWorkflow();
            workflow.setOsId(order_service.getIdExt());

            if (selected != null)
                workflow.setEventId(selected.getIdExt());

            workflow.setRouteId(order_service.getRoute().getIdExt());
            workflow.setWorkflowItems(workflowItens);

            // Only fields marked with Gson's Expose annotation go into the payload.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();

            JsonObject json = gson.toJsonTree(workflow).getAsJsonObject();
            // A total of 0 makes preloader show the message without a count.
            preloader(0, 0, "enviando workflow...");
            RequestService.uploadWorkFlowMultiple(this, json, new RequestComponent.CallbackError() {
                @Override
                public void onSuccess(JsonObject json) {
                    Log.i("Seen", "Result: " + new Date().getTime());
                    // Marking the order Concluido takes it out of the PreBaixa query, so later
                    // runs do not send it again.
                    order_service.setStatus(OSsItem.Status.Concluido);
                    AppSeen.getBoxStore().boxFor(OSsItem.class).put(order_service);
                    sucesso = true;
                    // Posted so subscribers can refresh their data before the run moves on.
                    EventBus.getDefault().post(new UpdateEvent("update"));
                    nextOrderService();
                }

                @Override
                public void onError(JsonObject result) {
                    try {
                        // The code is read from the first data entry; on PBXNOK, the Prelow entry
                        // for this order's external id is read once, written back there and copied
                        // to retry under the same id.
                        JsonObject errorData = result.get("data").getAsJsonArray().get(0).getAsJsonObject();
                        String message = errorData.get("message").getAsString();
                        if (message.equals("PBXNOK")){
                            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                            final DatabaseReference prelowRef = firebaseDatabase.getReference("Prelow").child(String.valueOf(order_service.id_ext));
                            final DatabaseReference retryRef = firebaseDatabase.getReference("retry").child(String.valueOf(order_service.id_ext));
                            prelowRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    prelowRef.setValue(dataSnapshot.getValue());
                                    retryRef.setValue(dataSnapshot.getValue());
                                }
                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                        }
                    }catch (Exception ex){
                        // Parse failures in the error reply are only logged, and in every case the
                        // run continues with the next order.
                        Log.e("SEEN",ex.toString());
                    }
                    nextOrderService();
                }

            });
        }
    }

    private void nextOrderService() {
        // Orders are taken from the front; with 2 pending, the first call starts one, its finish
        // starts the other, and the third call ends the run.
        if (lista_upload.size() > 0) {
            OSsItem os = lista_upload.remove(0);
            uploadOS(os);
        } else {
            // Cleared before the completion events are posted, so a receiver of them can start a
            // new run.
            UPDATING = false;
            PugNotification.with(this).cancel(IDENTIFY_PRELOADER);
            // workflowItens holds the last order handled, so true is posted when that order had
            // items even if its upload was abandoned, while the success toast depends on sucesso;
            // clearing it makes a later empty run post false.
            if (workflowItens != null && workflowItens.size() > 0) {
                if (sucesso){
                    Toast.makeText(this, "Envio concluído", Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new CompletedUploadEvent(true));
                workflowItens.clear();
            } else {
                // initUploadEvent is the event that started this run; background events suppress
                // the toast.
                if (!initUploadEvent.isBackground())
                    Toast.makeText(this, "Nada a atualizar", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new CompletedUploadEvent(false));
            }
        }
    }

    private void preloader(int atual, int total, String msg) {
        // For example, atual 0 and total 3 give uploading imagens... 1 de 3; with total 0 the
        // count is dropped and only msg is shown.
        String message = msg + " " + (atual + 1) + " de " + total;
        if (total == 0) {
            message = msg;
        }

        PugNotification.with(this).load()
                .title("Seen")
                .autoCancel(false)
                .message(message)
                .identifier(IDENTIFY_PRELOADER)
                .smallIcon(R.drawable.pugnotification_ic_launcher)
                .progress()
                .value(50, 100, true)
                .build();
    }

    @Override
    public void onWifiTurnedOn() {
        // Wi-Fi coming on starts a run through EventBus unless one is already under way, and
        // onInitEvent still checks connectivity before sending.
        WIFI = true;
        if (!UPDATING){
            EventBus.getDefault().post(new InitUploadEvent(true));
        }
    }

    @Override
    public void onWifiTurnedOff() {
        WIFI = false;
    }

    public static boolean isWIFI() {
        // When Build.HARDWARE equals ranchu this returns true, whatever the receiver last
        // reported.
        if (Build.HARDWARE.equals("ranchu")) {
            return true;
        } else {
            return WIFI;
        }
    }

    /**
     * Lets other classes see whether an upload run is in progress without holding a service
     * reference.
     */
    public static boolean isUPDATING() {
        return UPDATING;
    }
}

/*
 * Gates app start-up: it shows a loading dialog, asks for location, phone-state, camera and
 * storage permissions, and closes if any is refused. Once all are granted it applies Remote Config
 * defaults and fetches, then routes by the license stored in private preferences. With a saved
 * license it opens LoginActivity; without one it asks the server to verify the device, saving the
 * returned license and opening login on success or opening DeviceActivationActivity on error. The
 * preferences field is set in onCreate before any callback reads it, and onStop closes the splash
 * a second after it is hidden.
 */
package com.elrilin.seen2018.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.services.RequestService;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.utils.Core;

import java.util.List;

public class SplashActivity extends Activity {
    SharedPreferences preferences;
    /**
     * Serves as both the preferences file name and the key of the license string inside it.
     */
    final String LICENSE = "license";
    /**
     * Shown in onCreate and dismissed on a server reply, by the offline dialog's button, or in
     * onStop; the cached-license path to openLogin leaves it to onStop.
     */
    MaterialDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        preferences = getSharedPreferences(LICENSE, MODE_PRIVATE);

        loading = Core.getLoading(this);
        loading.show();

        askPermission();
    }

    private void askPermission() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A single denied permission among the five ends the activity, so start-up cannot
                // go on until all are granted.
                if (report.areAllPermissionsGranted())
                    setupFirebase();
                else
                    finish();
            }

            // No rationale is shown: the request goes on to the system's dialog.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }


    private void setupFirebase() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        FirebaseRemoteConfig.getInstance().setConfigSettings(configSettings);
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);

        // Cached values newer than 1000 seconds are reused instead of fetching again; the
        // completion listener is tied to this activity and is not called once it has stopped.
        FirebaseRemoteConfig.getInstance().fetch(1000)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Runs after success and failure alike, so routing happens even when the
                        // fetch fails; keys never fetched keep the XML defaults.
                        FirebaseRemoteConfig.getInstance().activateFetched();
                        // A null license means none was ever saved, which is the only case that
                        // calls the server.
                        if (getLocalLicense() == null)
                            verifyDeviceAuthenticity();
                        else
                            openLogin();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private String getLocalLicense() {
        return preferences.getString(LICENSE, null);
    }

    private void verifyDeviceAuthenticity() {
        // When offline, isConnected has already shown a dialog whose button closes the splash, so
        // nothing more is done here.
        if (!isConnected())
            return;

        JsonObject object = new JsonObject();
        object.addProperty("imei", Core.getDeviceId(this));
        object.addProperty("deviceId", "");

        RequestService.verifyDeviceAuthenticity(this, object, new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject response) {
                if (loading != null)
                    loading.dismiss();

                try {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Expects the shape {data: {license: ...}}; a missing or non-string value
                    // throws into the catch below, which only prints it, so no navigation follows.
                    editor.putString(LICENSE, response.get("data").getAsJsonObject().get("license").getAsString());
                    // commit writes synchronously, so the license is stored before login opens and
                    // the next launch takes the openLogin branch.
                    editor.commit();
                    openLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                if (loading != null)
                    loading.dismiss();
                // Any server error sends the user to device activation instead of login.
                Intent intent = new Intent(SplashActivity.this, DeviceActivationActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private boolean isConnected() {
        if (!Core.isNetworkConnected(this)) {
            MaterialDialog dialog = Core.getDialogConfirm(this, "O dispositivo deve estar conectado a internet para prosseguir.",
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (loading != null) {
                                loading.dismiss();
                                SplashActivity.this.finish();
                            }
                        }
                    });
            dialog.show();
            return false;
        }

        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The handler posts to the main thread, so finish runs a second after the splash is
        // hidden, whether the next screen covered it or it went to the background.
        Handler handler = new Handler();
        if (loading != null)
            loading.dismiss();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}

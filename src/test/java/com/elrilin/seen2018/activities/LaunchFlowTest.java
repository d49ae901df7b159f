/*
 * Drives the app's first screens under Robolectric against a local RestServer: the splash screen's
 * online and offline branches, device activation, and login. Each test starts one activity and
 * taps its buttons. It then polls with waitFor until the expected next activity or dialog appears,
 * because the network replies arrive off the main thread. The helpers read outcomes through
 * Robolectric shadows: the latest MaterialDialog's text, the next started intent, and the stored
 * license preference. setUp must run first, so the server is listening and the permissions are
 * granted before any activity starts.
 */
package com.elrilin.seen2018.activities;

import static com.elrilin.seen2018.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.session.SessionManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import restserver.RestServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private RestServer server;
    private Application app;

    @Before
    public void setUp() {
        // A fresh server on port 8089 for every test, stopped again in tearDown so the next test
        // can bind the same port.
        server = RestServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is created, so the screens never stop to show a runtime
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String dialogText() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Yields null both when no dialog was ever shown and when the latest one was dismissed, so
        // waitFor callers compare with the literal first to avoid a null dereference.
        return dialog == null || !dialog.isShowing() ? null : dialog.getContentView().getText().toString();
    }

    private Intent waitForNext(Activity activity) {
        // peekNextStartedActivity leaves the intent queued, so polling does not lose it; the
        // following get call then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String license() {
        // Null means no license was ever written to the "license" preference file, which the
        // refusal paths assert.
        return app.getSharedPreferences("license", Context.MODE_PRIVATE).getString("license", null);
    }

    @Test
    public void splashOnlineAsksTheServerAndGoesToActivation() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        Intent next = waitForNext(splash);
        assertEquals(DeviceActivationActivity.class.getName(), next.getComponent().getClassName());
        // Confirms the splash screen reached the unlicensed branch by its log line, not only by
        // where it navigated.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Dispositivo sem licença.")));
        assertTrue(splash.isFinishing());
        assertNull(license());
    }

    @Test
    public void splashOfflineShowsConnectionDialogAndFinishes() {
        // A null active network makes the app see the device as offline before the splash screen
        // is created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> "O dispositivo deve estar conectado a internet para prosseguir.".equals(dialogText()));

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(splash.isFinishing());
        // Confirming the dialog only closes the app; no other screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void activationRefusesEmptyCodeAndShowsServerRefusal() {
        // Remote config defaults are loaded before the activity is created, so they are in place
        // when it starts.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        DeviceActivationActivity activity = Robolectric.setupActivity(DeviceActivationActivity.class);
        EditText code = activity.findViewById(R.id.code);

        // With the code field empty the tap is rejected locally: the field gets the required-field
        // error and no dialog is ever created, which the next two lines check.
        activity.findViewById(R.id.bt_activate).performClick();
        assertEquals(activity.getString(R.string.campo_obrigatorio), String.valueOf(code.getError()));
        assertNull(ShadowDialog.getLatestDialog());

        // A non-empty code passes local validation and goes to the server, which must answer with
        // a refusal for the error dialog to appear.
        code.setText("123456");
        activity.findViewById(R.id.bt_activate).performClick();
        waitFor(() -> activity.getString(R.string.activation_error).equals(dialogText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(license());
    }

    /**
     * Fills both fields and taps login, returning the same activity so one screen can be driven
     * through several attempts.
     */
    private LoginActivity login(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.user)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    private LoginActivity loginScreen() {
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        return Robolectric.setupActivity(LoginActivity.class);
    }

    @Test
    public void loginKeepsTokenAndUserAndOpensCore() {
        LoginActivity activity = login(loginScreen(), "tecnico", "seen123");

        Intent next = waitForNext(activity);
        assertEquals(CoreActivity.class.getName(), next.getComponent().getClassName());
        SessionManager session = new SessionManager(app);
        assertFalse(session.getAuth().getAccessToken().isEmpty());
        // The stored user must carry the "seq" ordering; the route list sorts its rows by
        // sequence.
        assertEquals("seq", session.getUsuario().getOrderBy());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        // Each empty field is checked on its own: first a blank user, then a blank password, with
        // no request sent and so no dialog.
        LoginActivity activity = login(loginScreen(), "", "seen123");
        String required = activity.getString(R.string.campo_obrigatorio);
        assertEquals(required, String.valueOf(((EditText) activity.findViewById(R.id.user)).getError()));
        login(activity, "tecnico", "");
        assertEquals(required, String.valueOf(((EditText) activity.findViewById(R.id.password)).getError()));
        assertNull(ShadowDialog.getLatestDialog());

        // Only a wrong password reaches the server; the refusal shows the login error dialog,
        // keeps the screen open and leaves no session behind.
        login(activity, "tecnico", "errada");
        waitFor(() -> activity.getString(R.string.login_error).equals(dialogText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(new SessionManager(app).checkLogin());
    }
}

/*
 * Checks the first launch under Robolectric. The package's launch intent must name SplashActivity,
 * whose layout shows the app name, and the splash must start Dexter's permission activity. The
 * test then makes Dexter deny every permission it asked for, and expects the camera among them and
 * the splash to be finishing. Each step reads what the one before it started, so the order is
 * fixed.
 */
package com.elrilin.seen2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.seen2018.activities.SplashActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The start of the app: the manifest's launcher opens the splash with its layout; the splash asks
 * for its permissions and closes when one is denied.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensSplashWhichClosesWhenAPermissionIsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Proves the manifest's launcher entry points at the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs create, start and resume, so the splash has set its view and asked for its
        // permissions.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // android.R.id.content wraps the activity's layout, so its first child is the splash's
        // root view and that root's first child is the title.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());

        Intent ask = shadowOf(splash).getNextStartedActivity();
        // The splash's first started activity must be Dexter's, which shows that the permissions
        // are requested right away.
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // The camera was denied on an earlier launch, so a rationale is due before asking again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, true);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // One DENIED result per requested permission, in the order they were requested.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the denial posted to the main thread, so the splash has reacted before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Arrays.asList(request.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        assertTrue(splash.isFinishing());
    }
}

/*
 * Robolectric tests of SharedPreferencesPermissionManager. The set of asked permissions must carry
 * over to a new instance opened on the same name and stay apart under another name, and
 * hasPermission must follow the platform's grant state. Both tests use the Robolectric application
 * as context, so stored answers and granted permissions live in that application.
 */
package app.resources.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void answeredPermissionsAreRememberedAcrossManagers() {
        SharedPreferencesPermissionManager manager = new SharedPreferencesPermissionManager(context, "permissions");
        // Both a granted and a denied answer count as asked. The expected set after reopening
        // holds both, and marking CAMERA again adds no second entry.
        manager.onRequestPermissionsResult(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        manager.markAsked(Arrays.asList(Manifest.permission.CAMERA));

        SharedPreferencesPermissionManager reopened = new SharedPreferencesPermissionManager(context, "permissions");
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)),
                reopened.getAskedPermissions());
        // A different name opens a separate store, which starts empty.
        assertTrue(new SharedPreferencesPermissionManager(context, "other").getAskedPermissions().isEmpty());
    }

    @Test
    public void hasPermissionFollowsTheGrantedState() {
        SharedPreferencesPermissionManager manager = new SharedPreferencesPermissionManager(context, "permissions");
        assertFalse(manager.hasPermission(Manifest.permission.CAMERA));
        // The grant changes without the manager being recreated, so hasPermission reads the
        // current state each time.
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(manager.hasPermission(Manifest.permission.CAMERA));
    }
}

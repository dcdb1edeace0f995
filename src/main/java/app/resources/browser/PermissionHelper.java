/*
 * Gives process-wide access to one permission manager, which records asked permissions in the
 * "permissions" shared preferences file. The static helpers pass permission checks and request
 * results on to it. The manager is created lazily on first use, from the context of that first
 * call.
 */
package app.resources.browser;

import android.content.Context;

import app.resources.permission.PermissionManager;
import app.resources.permission.SharedPreferencesPermissionManager;

public final class PermissionHelper {
    private static PermissionManager permissionManager;
    /**
     * Static helpers go through this single instance to reach the shared manager.
     */
    public static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {
    }

    public static final boolean hasPermission(Context context, String permission) {
        return instance.getPermissionManager(context).hasPermission(permission);
    }

    public static final void onRequestPermissionsResult(Context context, String[] permissions, int[] grantResults) {
        instance.getPermissionManager(context).onRequestPermissionsResult(permissions, grantResults);
    }

    public final PermissionManager getPermissionManager(Context context) {
        // The check outside the lock skips locking once the manager exists. The check inside the
        // lock stops two threads from each creating one. Only the first caller's context is used;
        // contexts from later calls are ignored.
        if (permissionManager == null) {
            synchronized (this) {
                if (permissionManager == null) {
                    permissionManager = new SharedPreferencesPermissionManager(context, "permissions");
                }
            }
        }

        return permissionManager;
    }
}

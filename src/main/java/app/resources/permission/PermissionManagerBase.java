/*
 * Checks permissions against the stored context. When a request result arrives, it records every
 * requested permission as asked through the subclass's markAsked. It then reports each permission
 * as granted or denied to every registered listener.
 */
package app.resources.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melsanor.apputils.appcompat.ui.ContextThemeExt;
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;

/**
 * Base class for {@link PermissionManager} implementations. Marks answered permissions as asked and notifies its listeners of the results.
 */
public abstract class PermissionManagerBase implements PermissionManager {

    /**
     * Held for the whole life of the manager and used by hasPermission for each check.
     */
    private final Context context;

    /**
     * May be null, and in that case results are recorded but no listener is notified.
     */
    private Set<PermissionManager.PermissionListener> listeners;

    /**
     * The constructor.
     *
     * @param context The context used for checking permissions
     */
    public PermissionManagerBase(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextThemeExt.hasPermission(context, permission);
    }

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Must be called on the main thread, so listener callbacks run there too.
        MainThreadChecksKt.assertMainThread();

        // All requested permissions are marked as asked before any listener runs, whether they
        // were granted or denied.
        markAsked(ArraysKt.asList(permissions));
        int i = 0;

        String permission;
        boolean granted;
        // grantResults is read at every index of permissions, so it must be at least as long.
        for (int k = permissions.length; i < k; ++i) {
            permission = permissions[i];
            // A result equal to PERMISSION_GRANTED (0) counts as granted; any other value, such as
            // PERMISSION_DENIED (-1), counts as denied.
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

            Set<PermissionManager.PermissionListener> listeners = this.listeners;
            if (listeners != null) {
                Iterator<PermissionManager.PermissionListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    PermissionManager.PermissionListener listener = iterator.next();
                    if (granted) {
                        listener.onPermissionGranted(permission);
                    }
                    else {
                        listener.onPermissionDenied(permission);
                    }
                }
            }
        }
    }
}

/*
 * Keeps the set of permissions ever asked under the "asked_permissions" key of one
 * SharedPreferences instance. markAsked merges new names into the stored set and writes only when
 * something was added. getAskedPermissions returns a read-only view, or an empty set when nothing
 * is stored. The preferences object also serves as the lock, so managers sharing it update in
 * turn.
 */
package app.resources.permission;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.SharedPreferencesKt;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

/**
 * Permission manager that records the asked permissions in {@link SharedPreferences}.
 */
public final class SharedPreferencesPermissionManager extends PermissionManagerBase {
    public static final SharedPreferencesPermissionManager.Companion companion = new SharedPreferencesPermissionManager.Companion();

    private final SharedPreferences preferences;
    private final Object lock;

    @Override
    public void markAsked(Collection<String> permissions) {
        Object p2 = this.lock;
        // The lock covers the whole read, merge and write, so two concurrent calls cannot
        // overwrite each other's additions.
        synchronized (p2) {
            // A mutable copy is needed because getAskedPermissions returns a read-only view.
            Set set = CollectionsKt.toMutableSet(this.getAskedPermissions());
            // For example, with {CAMERA} stored, asking {CAMERA, LOCATION} adds one name and
            // writes both. Asking {CAMERA} again adds nothing and skips the write.
            if (set.addAll(permissions)) {
                SharedPreferencesKt.putStringSet(this.preferences, "asked_permissions", set, false);
            }
        }
    }

    public Set<String> getAskedPermissions() {
        Set set = SharedPreferencesKt.getStringSet(this.preferences, "asked_permissions");
        // A missing key yields null, which falls through to the empty set.
        if (set != null) {
            set = Collections.unmodifiableSet(set);
            if (set != null) {
                return set;
            }
        }

        return SetsKt.emptySet();
    }

    public SharedPreferencesPermissionManager(Context context, String preferencesName) {
        // Mode 0 opens the named preferences file as private to the app.
        this(context, context.getSharedPreferences(preferencesName, 0));
    }

    public SharedPreferencesPermissionManager(Context context, SharedPreferences preferences) {
        // The application context is stored, so keeping this manager does not hold on to an
        // activity passed in.
        super(context.getApplicationContext());
        this.preferences = preferences;
        // The preferences object is used as the lock, so every manager built on the same
        // preferences shares it.
        this.lock = preferences;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

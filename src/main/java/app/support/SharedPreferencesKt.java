/*
 * Single-key readers and writers for SharedPreferences. Each put method opens its own editor,
 * writes one key, then either commits synchronously or applies asynchronously, as the commit flag
 * chooses. The get methods return null when the key is absent.
 */
package app.support;

import android.content.SharedPreferences;

import java.util.Set;

public final class SharedPreferencesKt {
    public static final void putString(SharedPreferences $this$putString, String key, String value, boolean commit) {
        SharedPreferences.Editor editor = $this$putString.edit();
        editor.putString(key, value);
        // commit blocks until the write is on disk, and its success result is dropped here. apply
        // updates memory at once and writes to disk in the background.
        if (commit)
            editor.commit();
        else editor.apply();
    }

    public static final String getString(SharedPreferences $this$getString, String key) {
        // A null default lets callers tell a missing key apart from an empty string.
        return $this$getString.getString(key, (String) null);
    }

    public static final void putStringSet(SharedPreferences $this$putStringSet, String key, Set<String> value, boolean commit) {
        SharedPreferences.Editor editor = $this$putStringSet.edit();
        editor.putStringSet(key, value);
        if (commit)
            editor.commit();
        else editor.apply();
    }

    public static final Set<String> getStringSet(SharedPreferences $this$getStringSet, String key) {
        // A null default lets callers tell a missing key apart from an empty set.
        return $this$getStringSet.getStringSet(key, (Set) null);
    }

    public static final void putInt(SharedPreferences $this$putInt, String key, int value, boolean commit) {
        SharedPreferences.Editor editor = $this$putInt.edit();
        editor.putInt(key, value);
        if (commit)
            editor.commit();
        else editor.apply();
    }

    public static final void putLong(SharedPreferences $this$putLong, String key, long value, boolean commit) {
        SharedPreferences.Editor editor = $this$putLong.edit();
        editor.putLong(key, value);
        if (commit)
            editor.commit();
        else editor.apply();
    }

    public static final void putBoolean(SharedPreferences $this$putBoolean, String key, boolean value, boolean commit) {
        SharedPreferences.Editor editor = $this$putBoolean.edit();
        editor.putBoolean(key, value);
        if (commit)
            editor.commit();
        else editor.apply();
    }
}

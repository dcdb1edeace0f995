/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (not the project's code).
 *
 * com.google.firebase:firebase-config is served by no registry here, and the app must not reach
 * Firebase's backend. This class keeps the real library's contract for the members the app calls
 * (repositories/RemoteMessageRepository): one instance per app, defaults from a defaults XML
 * resource (<defaultsMap><entry><key/><value/></entry>...) or a Map, fetchAndActivate, and
 * getString/getBoolean reading the activated value, else the default, else "" / false. Every call
 * returns a real, already completed com.google.android.gms.tasks.Task.
 *
 * The "backend" is a map of fetched values. It stays empty, so the app runs on its defaults,
 * unless a test fills it through setFetchedValuesForTest before fetchAndActivate is called. The
 * fetch has no throttling, so the config settings have no effect.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    /** The real library's accepted spellings of true and false. */
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;
    private static volatile Map<String, String> fetchedValues = new HashMap<>();

    private final FirebaseApp app;
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Activated values live only in this instance's memory, unlike the library, which persists
     * them. A new instance therefore starts with none until its own fetchAndActivate.
     */
    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
    }

    /**
     * The instance of the default FirebaseApp, which must be initialised. As in the real library,
     * a new FirebaseApp (e.g. after FirebaseApp.clearInstancesForTest) gets a new instance.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** For tests only: the values every later fetchAndActivate "fetches" (a copy is kept). */
    public static void setFetchedValuesForTest(Map<String, String> values) {
        fetchedValues = new HashMap<>(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads the defaults from an XML resource of the form <defaultsMap><entry><key/><value/></entry></defaultsMap>. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try {
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /** True when this call activated values that differ from the active ones. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = fetchedValues;
        // Here changed comes from comparing values, so refetching the same values gives false. The
        // library instead returns false when the fetched config was already activated, whatever
        // its values.
        boolean changed = !activeValues.equals(fetched);
        activeValues.clear();
        activeValues.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String active = activeValues.get(key);
        if (active != null) {
            return active;
        }
        String fallback = defaults.get(key);
        return fallback != null ? fallback : DEFAULT_VALUE_FOR_STRING;
    }

    /** The active value, else the default, when it spells a boolean; else false. */
    public synchronized boolean getBoolean(String key) {
        for (String value : new String[]{activeValues.get(key), defaults.get(key)}) {
            if (value == null) {
                continue;
            }
            if (TRUE_REGEX.matcher(value).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(value).matches()) {
                return false;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}

/*
 * Keeps the app's settings in one private SharedPreferences file, with one ReadWriteProperty
 * delegate per setting built in the constructor from a few typed wrapper classes. Each getter or
 * setter forwards to its delegate along with the matching entry of propertyDelegates; the
 * delegates ignore that entry, so the key string alone decides where a value lives. For most keys
 * a default is returned on read when the key is absent and is not written back. The device and app
 * ids are the exception: their delegate generates a value on first read and stores it.
 * PostcardPreferencesFactory builds instances from an injected Context.
 */
package se.zendeno.postcards.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.support.LocaleUtils;
import app.support.SharedPreferencesKt;

import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import se.zendeno.postcards.common.extensions.ContextKt;

/**
 * Settings backed by the private "postcards-preferences" file. Each accessor goes through one
 * delegate per key and is named for it, for example "update-from-old-app" by isUpdatedFromOldApp
 * and setUpdatedFromOldApp.
 */
public final class PostcardPreferences implements Settings {
    /** Property references handed to the delegates, indexed in field order. */
    static final KProperty[] propertyDelegates = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "deviceRegistered", "getDeviceRegistered()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "postcardTermsVersionAccepted", "getPostcardTermsVersionAccepted()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "firstUsage", "getFirstUsage()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "overrideLocale", "getOverrideLocale()Ljava/util/Locale;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "regionIsoCode", "getRegionIsoCode()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "updatedFromOldApp", "getUpdatedFromOldApp()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "addRecipientsFromOldApp", "getAddRecipientsFromOldApp()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "lastRemoteConfigUpdate", "getLastRemoteConfigUpdate()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "lastPostalCodeRestrictionsUpdate", "getLastPostalCodeRestrictionsUpdate()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "lastTermsUpdate", "getLastTermsUpdate()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "dismissedBannerMessages", "getDismissedBannerMessages()Ljava/util/Set;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "analyticsShoppingCartId", "getAnalyticsShoppingCartId()Ljava/lang/String;", 0)),
            Reflection.property1(new PropertyReference1Impl(PostcardPreferences.class, "deviceId", "getDeviceId()Ljava/lang/String;", 0)),
            Reflection.property1(new PropertyReference1Impl(PostcardPreferences.class, "appId", "getAppId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "toolsHint", "getToolsHint()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "environment", "getEnvironment()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "numberOfSentPremadeCards", "getNumberOfSentPremadeCards()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PostcardPreferences.class, "numberOfSentSelfmadeCards", "getNumberOfSentSelfmadeCards()I", 0))};

    /**
     * Every delegate gets this same reference in the constructor, so all keys share one file; two
     * delegates given the same key string would read and write one value.
     */
    private final SharedPreferences preferences;

    private final ReadWriteProperty<Object, Boolean> deviceRegistered;
    /**
     * Reads back -1 until some version is stored.
     */
    private final ReadWriteProperty<Object, Integer> postcardTermsVersionAccepted;
    private final ReadWriteProperty<Object, Boolean> firstUsage;

    /**
     * Stored as text through LocaleUtils.format and parsed back on each read; unlike the other
     * delegates, no default is supplied.
     */
    private final ReadWriteProperty<Object, Locale> overrideLocale;

    /**
     * Reads back null until a region is set.
     */
    private final ReadWriteProperty<Object, String> regionIsoCode;

    /** Used to store info about if the app was updated from an older version */
    private final ReadWriteProperty<Object, Boolean> updatedFromOldApp;
    /**
     * Its default is computed by the same expression as updatedFromOldApp, but the two keys are
     * stored and changed independently.
     */
    private final ReadWriteProperty<Object, Boolean> addRecipientsFromOldApp;

    /**
     * The three timestamps below read back -1 until first stored, so -1 marks "never updated".
     */
    private final ReadWriteProperty<Object, Long> lastRemoteConfigUpdate;
    private final ReadWriteProperty<Object, Long> lastPostalCodeRestrictionsUpdate;
    private final ReadWriteProperty<Object, Long> lastTermsUpdate;

    /**
     * Reads back an empty set, not null, when nothing is stored.
     */
    private final ReadWriteProperty<Object, Set<String>> dismissedBannerMessages;

    private final ReadWriteProperty<Object, String> analyticsShoppingCartId;
    /**
     * Generated and persisted on first read, so it is stable after that.
     */
    private final ReadWriteProperty<Object, String> deviceId;
    private final ReadWriteProperty<Object, String> appId;
    private final ReadWriteProperty<Object, Boolean> toolsHint;
    private final ReadWriteProperty<Object, String> environment;
    /**
     * Both counters start at 0; raising one means a caller reads, adds one and writes back.
     */
    private final ReadWriteProperty<Object, Integer> numberOfSentPremadeCards;
    private final ReadWriteProperty<Object, Integer> numberOfSentSelfmadeCards;

    /**
     * Opens the file before building any delegate, because each delegate needs the file at
     * construction.
     */
    public PostcardPreferences(Context context) {
        preferences = context.getSharedPreferences("postcards-preferences", Context.MODE_PRIVATE);
        deviceRegistered = booleanDelegate(preferences, "device-registered", false);
        postcardTermsVersionAccepted = intDelegate(preferences, "postcard-terms-version-accepted", -1);
        firstUsage = booleanDelegate(preferences, "first-usage", true);
        overrideLocale = localeDelegate(preferences, "override-locale");
        regionIsoCode = nullableStringDelegate(preferences, "region", null);
        // The default is true only when the first install time differs from the last update time
        // and the default preferences file holds a "DeviceId" key. A fresh install, where both
        // times are equal, gives false. The expression runs on every construction, but its value
        // matters only while the key is absent.
        updatedFromOldApp = booleanDelegate(preferences, "update-from-old-app", ContextKt.getFirstInstallTime(context) != ContextKt.getLastUpdateTime(context) && PreferenceManager.getDefaultSharedPreferences(context).contains("DeviceId"));
        // This is the same test as the line above, evaluated a second time.
        addRecipientsFromOldApp = booleanDelegate(preferences, "add-recipients-from-old-app", ContextKt.getFirstInstallTime(context) != ContextKt.getLastUpdateTime(context) && PreferenceManager.getDefaultSharedPreferences(context).contains("DeviceId"));
        lastRemoteConfigUpdate = longDelegate(preferences, "last-remote-config-update", -1L);
        lastPostalCodeRestrictionsUpdate = longDelegate(preferences, "last-postal-code-restrictions-update", -1L);
        lastTermsUpdate = longDelegate(preferences, "last-terms-update", -1L);
        dismissedBannerMessages = stringSetDelegate(preferences, "dismissed-banner-messages");
        analyticsShoppingCartId = nullableStringDelegate(preferences, "analytics-shopping-cart-id", null);
        // The shared singleton is enough here because the generator holds no state.
        deviceId = stringDelegate(preferences, "device-id", UuidGenerator.INSTANCE);
        // The generator calls getDeviceId, which reads "device-id". The first read of "app-id"
        // can therefore also create and store the device id.
        appId = stringDelegate(preferences, "app-id", new AppIdGenerator());
        // Defaults to true until first stored.
        toolsHint = booleanDelegate(preferences, "tools-hint", true);
        // Reads back null until set.
        environment = nullableStringDelegate(preferences, "environment", null);
        numberOfSentPremadeCards = intDelegate(preferences, "number-of-sent-premade-cards", 0);
        numberOfSentSelfmadeCards = intDelegate(preferences, "number-of-sent-selfmade-cards", 0);
    }

    /**
     * Returns the stored flag, or else the install/update default fixed when this object was
     * built. Index 5 is this setting's position in propertyDelegates, and each accessor uses its
     * own setting's index in the same way.
     */
    @Override
    public boolean isUpdatedFromOldApp() {
        return updatedFromOldApp.getValue(this, propertyDelegates[5]);
    }

    @Override
    public void setAnalyticsShoppingCartId(String value) {
        // Before any call to this, the getter returns null.
        analyticsShoppingCartId.setValue(this, propertyDelegates[11], value);
    }

    @Override
    public String getAnalyticsShoppingCartId() {
        return analyticsShoppingCartId.getValue(this, propertyDelegates[11]);
    }

    @Override
    public void setRegionIsoCode(String value) {
        regionIsoCode.setValue(this, propertyDelegates[4], value);
    }

    /**
     * Null until setRegionIsoCode stores a value.
     */
    @Override
    public String getRegionIsoCode() {
        return regionIsoCode.getValue(this, propertyDelegates[4]);
    }

    @Override
    public void setLastPostalCodeRestrictionsUpdate(long value) {
        lastPostalCodeRestrictionsUpdate.setValue(this, propertyDelegates[8], value);
    }

    /**
     * Returns -1 if no update time was ever stored.
     */
    @Override
    public long getLastPostalCodeRestrictionsUpdate() {
        return lastPostalCodeRestrictionsUpdate.getValue(this, propertyDelegates[8]);
    }

    @Override
    public void setPostcardTermsVersionAccepted(int value) {
        postcardTermsVersionAccepted.setValue(this, propertyDelegates[1], value);
    }

    /**
     * Returns -1 until a terms version has been accepted.
     */
    @Override
    public int getPostcardTermsVersionAccepted() {
        return postcardTermsVersionAccepted.getValue(this, propertyDelegates[1]);
    }

    @Override
    public void setLastTermsUpdate(long value) {
        lastTermsUpdate.setValue(this, propertyDelegates[9], value);
    }

    /**
     * Returns -1 if the remote config was never marked as updated.
     */
    @Override
    public long getLastRemoteConfigUpdate() {
        return lastRemoteConfigUpdate.getValue(this, propertyDelegates[7]);
    }

    /**
     * Stores the given set as the key's whole value. To add one message, a caller reads the set,
     * builds a new set with the extra element and writes that back.
     */
    @Override
    public void setDismissedBannerMessages(Set<String> set) {
        dismissedBannerMessages.setValue(this, propertyDelegates[10], set);
    }

    /**
     * Never returns null; see StringSetPreference.
     */
    @Override
    public Set<String> getDismissedBannerMessages() {
        return dismissedBannerMessages.getValue(this, propertyDelegates[10]);
    }

    @Override
    public void setLastRemoteConfigUpdate(long value) {
        lastRemoteConfigUpdate.setValue(this, propertyDelegates[7], value);
    }

    @Override
    public long getLastTermsUpdate() {
        return lastTermsUpdate.getValue(this, propertyDelegates[9]);
    }

    @Override
    public void setNumberOfSentPremadeCards(int value) {
        // The stored value is replaced, not added to. For example, a caller holding 3 passes 4 to
        // record one more card.
        numberOfSentPremadeCards.setValue(this, propertyDelegates[16], value);
    }

    @Override
    public int getNumberOfSentPremadeCards() {
        return numberOfSentPremadeCards.getValue(this, propertyDelegates[16]);
    }

    /**
     * Replaces the stored count; it does not add to it.
     */
    @Override
    public void setNumberOfSentSelfmadeCards(int value) {
        numberOfSentSelfmadeCards.setValue(this, propertyDelegates[17], value);
    }

    @Override
    public void setToolsHint(boolean value) {
        // Takes effect for every later isToolsHint call on any instance using this file.
        toolsHint.setValue(this, propertyDelegates[14], value);
    }

    @Override
    public boolean isFirstUsage() {
        // Defaults to true when nothing is stored.
        return firstUsage.getValue(this, propertyDelegates[2]);
    }

    @Override
    public void setUpdatedFromOldApp(boolean value) {
        // After this, the constructor's computed default no longer applies to this key.
        updatedFromOldApp.setValue(this, propertyDelegates[5], value);
    }

    @Override
    public void setAddRecipientsFromOldApp(boolean value) {
        addRecipientsFromOldApp.setValue(this, propertyDelegates[6], value);
    }

    @Override
    public boolean isAddRecipientsFromOldApp() {
        // Falls back to the install/update test computed when this object was built.
        return addRecipientsFromOldApp.getValue(this, propertyDelegates[6]);
    }

    @Override
    public int getNumberOfSentSelfmadeCards() {
        // Returns 0 if nothing is stored.
        return numberOfSentSelfmadeCards.getValue(this, propertyDelegates[17]);
    }

    @Override
    public boolean isToolsHint() {
        // Defaults to true.
        return toolsHint.getValue(this, propertyDelegates[14]);
    }

    @Override
    public String getDeviceId() {
        // The first call stores a new random UUID string. Every later call returns that same
        // stored string, including calls on other instances that use the same file.
        return deviceId.getValue(this, propertyDelegates[12]);
    }

    @Override
    public String getAppId() {
        // The first call builds the id from the device id and the current time, stores it, and
        // from then on returns the stored value.
        return appId.getValue(this, propertyDelegates[13]);
    }

    @Override
    public void setOverrideLocale(Locale locale) {
        // The locale is turned into text by LocaleUtils.format before it is stored.
        overrideLocale.setValue(this, propertyDelegates[3], locale);
    }

    @Override
    public Locale getOverrideLocale() {
        // Parses whatever text is stored under the key, with no fallback value.
        return overrideLocale.getValue(this, propertyDelegates[3]);
    }

    @Override
    public void setFirstUsage(boolean value) {
        firstUsage.setValue(this, propertyDelegates[2], value);
    }

    /**
     * This helper and the six after it only wrap a constructor, so the field declarations keep
     * their ReadWriteProperty type.
     */
    private ReadWriteProperty<Object, Boolean> booleanDelegate(SharedPreferences preferences, String key, boolean defaultValue) {
        return new BooleanPreference(preferences, key, defaultValue);
    }

    private ReadWriteProperty<Object, Integer> intDelegate(SharedPreferences preferences, String key, int defaultValue) {
        return new IntPreference(preferences, key, defaultValue);
    }

    private ReadWriteProperty<Object, Long> longDelegate(SharedPreferences preferences, String key, long defaultValue) {
        return new LongPreference(preferences, key, defaultValue);
    }

    private ReadWriteProperty<Object, Locale> localeDelegate(SharedPreferences preferences, String key) {
        return new LocalePreference(preferences, key);
    }

    private ReadWriteProperty<Object, String> nullableStringDelegate(SharedPreferences preferences, String key, String defaultValue) {
        return new NullableStringPreference(preferences, key, defaultValue);
    }

    private ReadWriteProperty<Object, Set<String>> stringSetDelegate(SharedPreferences preferences, String key) {
        return new StringSetPreference(preferences, key);
    }

    /**
     * default_ is invoked only on a read that finds no stored value.
     */
    private ReadWriteProperty<Object, String> stringDelegate(SharedPreferences preferences, String key, Function0<String> default_) {
        return new DefaultStringPreference(preferences, key, default_);
    }

    /**
     * Raw ReadWriteProperty, so setValue receives Object and must cast it.
     */
    class BooleanPreference implements ReadWriteProperty {
        private final boolean defaultValue;
        private final String key;
        private final SharedPreferences preferences;

        BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public Boolean getValue(Object thisRef, KProperty property) {
            // Falls back to defaultValue only when the key is absent; the default is not written.
            return Boolean.valueOf(preferences.getBoolean(key, defaultValue));
        }

        public void putValue(Object thisRef, KProperty<?> property, boolean value) {
            SharedPreferencesKt.putBoolean(preferences, key, value, false);
        }

        @Override
        public void setValue(Object thisRef, KProperty property, Object value) {
            // The cast and unboxing throw ClassCastException for a non-Boolean, and
            // NullPointerException for null.
            putValue(thisRef, property, (Boolean) value);
        }
    }

    /**
     * Same shape as BooleanPreference, for int values.
     */
    class IntPreference implements ReadWriteProperty {
        private final int defaultValue;
        private final String key;
        private final SharedPreferences preferences;

        IntPreference(SharedPreferences preferences, String key, int defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public Integer getValue(Object thisRef, KProperty property) {
            return Integer.valueOf(preferences.getInt(key, defaultValue));
        }

        public void putValue(Object thisRef, KProperty<?> property, int value) {
            SharedPreferencesKt.putInt(preferences, key, value, false);
        }

        @Override
        public void setValue(Object thisRef, KProperty property, Object value) {
            // Any Number is accepted and narrowed by intValue. For example, a Long of 4294967297
            // (2^32 + 1) is stored as 1.
            putValue(thisRef, property, ((Number) value).intValue());
        }
    }

    /**
     * Same shape as BooleanPreference, for long values.
     */
    class LongPreference implements ReadWriteProperty {
        private final long defaultValue;
        private final String key;
        private final SharedPreferences preferences;

        LongPreference(SharedPreferences preferences, String key, long defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public Long getValue(Object thisRef, KProperty property) {
            return Long.valueOf(preferences.getLong(key, defaultValue));
        }

        public void putValue(Object thisRef, KProperty<?> property, long value) {
            SharedPreferencesKt.putLong(preferences, key, value, false);
        }

        @Override
        public void setValue(Object thisRef, KProperty property, Object value) {
            // Any Number is accepted here; a Double such as 2.9 is truncated to 2 by longValue.
            putValue(thisRef, property, ((Number) value).longValue());
        }
    }

    /**
     * Generic over Locale, so setValue needs no cast.
     */
    class LocalePreference implements ReadWriteProperty<Object, Locale> {
        private final String key;
        private final SharedPreferences preferences;

        LocalePreference(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        @Override
        public Locale getValue(Object thisRef, KProperty<?> property) {
            // The stored string is read with no default, then handed to LocaleUtils.parseLocale.
            return LocaleUtils.parseLocale(SharedPreferencesKt.getString(preferences, key));
        }

        @Override
        public void setValue(Object thisRef, KProperty<?> property, Locale locale) {
            SharedPreferencesKt.putString(preferences, key, LocaleUtils.format(locale), false);
        }
    }

    /**
     * Holds a String default, which may be null, for keys that can be unset.
     */
    class NullableStringPreference implements ReadWriteProperty<Object, String> {
        private final String defaultValue;
        private final String key;
        private final SharedPreferences preferences;

        NullableStringPreference(SharedPreferences preferences, String key, String defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getValue(Object thisRef, KProperty<?> property) {
            // Uses the platform getString, so an absent key yields defaultValue.
            return preferences.getString(key, defaultValue);
        }

        @Override
        public void setValue(Object thisRef, KProperty<?> property, String value) {
            SharedPreferencesKt.putString(preferences, key, value, false);
        }
    }

    /**
     * Raw ReadWriteProperty, like BooleanPreference.
     */
    class StringSetPreference implements ReadWriteProperty {
        private final String key;
        private final SharedPreferences preferences;

        StringSetPreference(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        @Override
        public Set<String> getValue(Object thisRef, KProperty property) {
            Set<String> stringSet = SharedPreferencesKt.getStringSet(preferences, key);
            // Replaces an absent set with Kotlin's read-only empty set, so callers must not add to
            // the returned set.
            return stringSet != null ? stringSet : SetsKt.emptySet();
        }

        public void putValue(Object thisRef, KProperty<?> property, Set<String> value) {
            SharedPreferencesKt.putStringSet(preferences, key, value, false);
        }

        @Override
        public void setValue(Object thisRef, KProperty property, Object value) {
            // Unchecked cast: the element types of the set are not verified here.
            putValue(thisRef, property, (Set) value);
        }
    }

    /**
     * For values that must exist once created: an absent key triggers generation plus storage.
     */
    class DefaultStringPreference implements ReadWriteProperty<Object, String> {
        private final Function0 defaultProvider;
        private final String key;
        private final SharedPreferences preferences;

        DefaultStringPreference(SharedPreferences preferences, String key, Function0 defaultProvider) {
            this.preferences = preferences;
            this.key = key;
            this.defaultProvider = defaultProvider;
        }

        @Override
        public String getValue(Object thisRef, KProperty<?> property) {
            String string = SharedPreferencesKt.getString(preferences, key);
            // Nothing stored yet: create the value once and persist it
            if (string == null) {
                // The provider's result is cast to String, so the provider must return a String.
                string = (String) defaultProvider.invoke();
                // Persisting here is what keeps later reads stable. Without it, each read would
                // produce a new UUID or timestamp.
                setValue(thisRef, property, string);
            }
            return string;
        }

        @Override
        public void setValue(Object thisRef, KProperty<?> property, String value) {
            SharedPreferencesKt.putString(preferences, key, value, false);
        }
    }

    /**
     * Stateless, so the single INSTANCE can serve any number of delegates.
     */
    static final class UuidGenerator extends Lambda<String> implements Function0<String> {
        public static final UuidGenerator INSTANCE = new UuidGenerator();

        UuidGenerator() {
            // Arity 0, because invoke takes no arguments.
            super(0);
        }

        @Override
        public final String invoke() {
            // A random UUID in its 36-character text form, for example 8-4-4-4-12 hex groups.
            String uuid = UUID.randomUUID().toString();
            return uuid;
        }
    }

    /**
     * An inner class because it calls getDeviceId on the enclosing preferences. That call must
     * not end up reading "app-id", or the first read would recurse.
     */
    final class AppIdGenerator extends Lambda<String> implements Function0<String> {
        /**
         * Arity 0, because invoke takes no arguments.
         */
        AppIdGenerator() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Joins the device id and the epoch milliseconds with no separator: id "abc" and time
            // 1000 give "abc1000". If the device id is not yet stored, this call creates and
            // stores it first.
            return getDeviceId() + System.currentTimeMillis();
        }
    }
}

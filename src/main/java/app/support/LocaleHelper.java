/*
 * Chooses one locale from a fixed supported set and pushes it into the process default, the
 * application and system resources, and every resumed activity. The choice takes an explicit
 * override first, then the first system-preferred candidate whose language is supported, then the
 * first supported locale. As lifecycle callbacks it records each activity's locale on creation and
 * tracks which activities are resumed; resuming reapplies the locale, and configuration changes
 * refresh the candidates before reapplying. A LocaleDelegate, picked by API level, supplies the
 * system locales and performs the application, recreating resumed activities whose recorded locale
 * no longer matches.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import d.b.a.collections.ListExtensionsKt;

import com.melsanor.apputils.common.concurrent.MainThread;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.SpreadBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles locale switching and updating for all activities.
 *
 * Register it with the application as activity lifecycle callbacks and component callbacks so it
 * can keep track of the activities and of configuration changes.
 */
public class LocaleHelper implements ComponentCallbacks, Application.ActivityLifecycleCallbacks {

    /**
     * System-preferred locales in preference order, replaced from each new configuration and
     * searched by findValidLocale.
     */
    private List<Locale> candidateLocales;

    /**
     * Locale each activity's resources held right after creation; an activity whose entry differs
     * from the applied locale is recreated rather than updated in place.
     */
    private final LinkedHashMap<Activity, Locale> activityLocales;

    /**
     * Explicit choice that wins over system preferences when its language is supported; null means
     * follow the candidates.
     */
    private Locale overrideLocale;

    private final LocaleDelegate implementation;

    /**
     * Activities between resume and pause; only these receive locale updates in applyLocaleTo.
     */
    private final LinkedList<Activity> resumedActivities;

    /**
     * Duplicates are removed with order kept, so the first element, used as the fallback, is the
     * first locale supplied.
     */
    private final List<Locale> supportedLocales;

    public LocaleHelper(LocaleDelegate implementation, Iterable<Locale> supportedLocales) {
        Intrinsics.checkNotNullParameter(implementation, "implementation");
        Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");
        this.implementation = implementation;
        this.activityLocales = new LinkedHashMap<>();
        this.resumedActivities = new LinkedList<>();
        List unmodifiableList = Collections.unmodifiableList(kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.distinct(kotlin.collections.CollectionsKt.asSequence(supportedLocales))));
        Intrinsics.checkNotNullExpressionValue(unmodifiableList, "Collections.unmodifiableList(this)");
        this.supportedLocales = unmodifiableList;
        this.candidateLocales = ListExtensionsKt.toUnmodifiableList(implementation.getSystemLocales());
        // Checked after both lists are built, so an empty supported set fails construction before
        // any locale is applied.
        if (this.supportedLocales.isEmpty()) {
            throw new IllegalArgumentException("At least one supported locale must be provided".toString());
        }
        if (this.supportedLocales.isEmpty()) {
            throw new IllegalArgumentException("No supported locales given".toString());
        }
    }

    private final void updateCandidates(List<Locale> list) {
        this.candidateLocales = ListExtensionsKt.toUnmodifiableList(list);
    }

    /**
     * Resolves the locale once and uses that same value for both the process default and the
     * delegate's resource updates.
     */
    public final void applyLocale() {
        final Locale locale = getCurrentLocale();
        this.implementation.setDefaultLocale(locale);
        this.implementation.applyLocaleTo(this, locale);
    }

    /**
     * Returns the candidate itself, not the matching supported entry, so with supported en_US and
     * candidate en_GB the result is en_GB.
     */
    public final Locale findValidLocale() {
        Object candidate;
        Iterable<Locale> candidates = this.candidateLocales;
        Iterator it = candidates.iterator();
        while (true) {
            if (it.hasNext()) {
                candidate = it.next();
                if (isValid((Locale) candidate)) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        Locale locale = (Locale) candidate;
        if (locale == null) {
            return getFallbackLocale();
        }
        return locale;
    }

    public final Locale getFallbackLocale() {
        return (Locale) kotlin.collections.CollectionsKt.first(this.supportedLocales);
    }

    /**
     * Example with supported en and fr: an override de is skipped, system candidates fr_CA then en
     * give fr_CA, and candidates with no supported language give en.
     */
    public final Locale getCurrentLocale() {
        Locale locale = this.overrideLocale;
        if (!(locale == null || !isValid(locale))) {
            return locale;
        }
        Locale validLocale = findValidLocale();
        if (isValid(validLocale)) {
            return validLocale;
        }
        return getFallbackLocale();
    }

    /**
     * Compares only the language, ignoring country and variant, so en_GB counts as valid when
     * en_US is supported; subclasses may change the rule.
     */
    protected boolean isValid(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "$this$isValid");
        Iterable<Locale> locales = this.supportedLocales;
        boolean empty = (locales instanceof Collection) && ((Collection) locales).isEmpty();
        if (empty) {
            return false;
        }
        for (Locale it : locales) {
            if (Intrinsics.areEqual(locale.getLanguage(), it.getLanguage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the context's resources actually changed; false when they already held the
     * current locale.
     */
    public final boolean updateResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return ResourcesLocaleKt.setLocale(resources, getCurrentLocale());
    }

    /**
     * Returns true when the delegate's reported system locale differs after applying, e.g. an
     * override fr while the default was en; passing null clears the override and falls back to the
     * candidates.
     */
    public final boolean setOverrideLocale(Locale locale) {
        final Locale oldSystemLocale = this.implementation.getSystemLocale();
        this.overrideLocale = locale;
        applyLocale();
        return !Intrinsics.areEqual(this.implementation.getSystemLocale(), oldSystemLocale);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Resources are updated first so the locale recorded below is the one the activity
        // actually starts with.
        updateResources(activity);
        Map map = this.activityLocales;
        Resources resources = activity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
        Locale locale = resources.getConfiguration().locale;
        Intrinsics.checkNotNullExpressionValue(locale, "activity.resources.configuration.locale");
        map.put(activity, locale);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityLocales.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.resumedActivities.remove(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Added before applying so the delegate also updates or recreates the activity being
        // resumed.
        this.resumedActivities.add(activity);
        applyLocale();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // Candidates are refreshed before reapplying, so a null override resolves against the new
        // system preferences.
        updateCandidates(this.implementation.getLocalesFrom(newConfig));
        setOverrideLocale(this.overrideLocale);
    }

    @Override
    public final void onLowMemory() {
    }

    /**
     * defaultLocale is placed first and so becomes the fallback.
     */
    public LocaleHelper(Context context, Locale defaultLocale, Locale... supportedLocales) {
        this(context, localesFor(context, defaultLocale, supportedLocales));
    }

    /**
     * Unlike the constructor taking a delegate, this one applies the locale immediately.
     */
    public LocaleHelper(Context context, Iterable<Locale> supportedLocales) {
        this(delegateFor(context, supportedLocales), supportedLocales);
        applyLocale();
    }

    /**
     * Works with the single default Locale; used below API 24 and as the base of the Nougat
     * delegate.
     */
    static class LegacyLocaleDelegate implements LocaleDelegate {
        private final Context context;

        @Override
        public Locale getSystemLocale() {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            return locale;
        }

        @Override
        public List<Locale> getSystemLocales() {
            return kotlin.collections.CollectionsKt.listOf(Locale.getDefault());
        }

        @Override
        public void applyLocaleTo(LocaleHelper localeHelper, final Locale locale0) {
            Intrinsics.checkNotNullParameter(localeHelper, "localeHelper");
            Intrinsics.checkNotNullParameter(locale0, "locale");
            Resources resources = this.context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            ResourcesLocaleKt.setLocale(resources, locale0);
            Resources systemResources = Resources.getSystem();
            Intrinsics.checkNotNullExpressionValue(systemResources, "Resources.getSystem()");
            ResourcesLocaleKt.setLocale(systemResources, locale0);
            // Activities whose recorded creation locale differs, or that have no record, are
            // recreated on the main thread; the rest only have their resources switched to the new
            // locale.
            Iterator it = LocaleHelper.resumedActivities(localeHelper).iterator();
            while (true) {
                if (it.hasNext()) {
                    final Activity activity = (Activity) it.next();
                    if (!Intrinsics.areEqual(locale0, (Locale) LocaleHelper.activityLocales(localeHelper).get(activity))) {
                        MainThread.runOnMainThread(new Runnable() {
                            @Override
                            public final void run() {
                                activity.recreate();
                            }
                        });
                        continue;
                    }
                    Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    Resources resources2 = activity.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources2, "activity.resources");
                    ResourcesLocaleKt.setLocale(resources2, locale0);
                } else {
                    break;
                }
            }
        }

        @Override
        public void setDefaultLocale(Locale value) {
            Intrinsics.checkNotNullParameter(value, "value");
            Locale.setDefault(value);
        }

        @Override
        public List<Locale> getLocalesFrom(Configuration configuration) {
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            return kotlin.collections.CollectionsKt.listOf(configuration.locale);
        }

        public LegacyLocaleDelegate(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }
    }

    /**
     * Reads the full LocaleList, so candidates keep the user's whole ordered preference list,
     * while the default is narrowed to the chosen locale alone.
     */
    private static class NougatLocaleDelegate extends LegacyLocaleDelegate {

        @Override
        public List<Locale> getLocalesFrom(Configuration configuration) {
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            LocaleList localeList = configuration.getLocales();
            Intrinsics.checkNotNullExpressionValue(localeList, "configuration.locales");
            return LocaleListKt.toList(localeList);
        }

        @Override
        public void setDefaultLocale(Locale value) {
            Intrinsics.checkNotNullParameter(value, "value");
            LocaleList.setDefault(new LocaleList(new Locale[]{value}));
        }

        @Override
        public List<Locale> getSystemLocales() {
            LocaleList localeList = LocaleList.getDefault();
            Intrinsics.checkNotNullExpressionValue(localeList, "LocaleList.getDefault()");
            return LocaleListKt.toList(localeList);
        }

        public NougatLocaleDelegate(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        public Locale getSystemLocale() {
            return super.getSystemLocale();
        }
    }

    /**
     * Gathers the single default and the varargs into one list, default first.
     */
    private static Iterable<Locale> localesFor(Context context, Locale defaultLocale, Locale... supportedLocales) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultLocale, "defaultLocale");
        Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");
        SpreadBuilder builder = new SpreadBuilder(2);
        builder.add(defaultLocale);
        builder.addSpread(supportedLocales);
        return kotlin.collections.CollectionsKt.listOf((Locale[]) builder.toArray(new Locale[builder.size()]));
    }

    /**
     * Give the delegates access to the helper's activity records and resumed list.
     */
    public static final LinkedHashMap<Activity, Locale> activityLocales(LocaleHelper $this) {
        return $this.activityLocales;
    }

    public static final LinkedList<Activity> resumedActivities(LocaleHelper $this) {
        return $this.resumedActivities;
    }

    private static LocaleDelegate delegateFor(Context context, Iterable<Locale> supportedLocales) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");
        // API 24 is Android 7.0, where configurations carry a LocaleList.
        if (Build.VERSION.SDK_INT >= 24) {
            return new NougatLocaleDelegate(context);
        }
        return new LegacyLocaleDelegate(context);
    }

    /**
     * Strategy for reading system locales and applying a chosen locale; applyLocaleTo receives the
     * helper so it can reach the activity records.
     */
    public interface LocaleDelegate {
        void applyLocaleTo(LocaleHelper localeHelper, Locale locale);

        List<Locale> getLocalesFrom(Configuration configuration);

        Locale getSystemLocale();

        List<Locale> getSystemLocales();

        void setDefaultLocale(Locale locale);
    }
}

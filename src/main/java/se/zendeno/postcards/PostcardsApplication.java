/*
 * Application entry point that builds the dependency graph when the base context is attached. In
 * onCreate it then sets up locale handling, third-party SDKs, RxJava error reporting and image
 * loading, starts the app's data stores, runs a one-time contact import and prepares push
 * notifications. The graph is kept in the component field and also feeds the WorkManager worker
 * factory. Android calls attachBaseContext before onCreate, which is what lets onCreate and
 * getWorkManagerConfiguration read component. A process created by ProcessPhoenix for a restart
 * skips the onCreate setup.
 */
package se.zendeno.postcards;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.squareup.picasso.Picasso;

import app.support.LocaleHelper;

import dk.mobilepay.sdk.CaptureType;
import dk.mobilepay.sdk.Country;
import dk.mobilepay.sdk.MobilePay;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.di.AppComponentImpl;
import se.zendeno.postcards.firebasemessaging.NotificationChannelsKt;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.LocaleChangeListener;

public final class PostcardsApplication extends Application implements androidx.work.Configuration.Provider {
    /**
     * Assigned in attachBaseContext after injection; getComponent, onCreate and
     * getWorkManagerConfiguration throw while it is still null.
     */
    public AppComponent component;
    /**
     * PostcardsApplicationInjector has setters for these three fields; every read of them in this
     * class throws while the field is still null.
     */
    public Settings preferences;
    public LocaleChangeListener updateLanguageHelper;
    public LocaleHelper localeHelper;

    /**
     * Applies the stored override locale, if there is one, to localeHelper. It then registers
     * localeHelper for both configuration changes and activity lifecycle events; onCreate calls
     * this before super.onCreate.
     */
    private final void initLocale() {
        Settings settings = this.preferences;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }
        // A null override leaves localeHelper's locale untouched, but the helper is still
        // registered below.
        Locale locale = settings.getOverrideLocale();
        if (locale != null) {
            LocaleHelper localeHelper2 = this.localeHelper;
            if (localeHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localeHelper");
            }
            localeHelper2.setOverrideLocale(locale);
        }
        LocaleHelper localeHelper3 = this.localeHelper;
        if (localeHelper3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localeHelper");
        }
        registerComponentCallbacks(localeHelper3);
        LocaleHelper localeHelper4 = this.localeHelper;
        if (localeHelper4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localeHelper");
        }
        registerActivityLifecycleCallbacks(localeHelper4);
    }

    /** WorkManager starts on demand with this (the manifest has no WorkManagerInitializer): the app's worker factory. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().setWorkerFactory(new se.zendeno.postcards.recipients.UploadRecipientsWorkerFactory(getComponent())).build();
    }

    /**
     * Returns the graph built in attachBaseContext and throws if called before that has run.
     */
    public final AppComponent getComponent() {
        AppComponent appComponent = this.component;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        return appComponent;
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // The graph gets this Application as its context, then injects this object and the shared
        // AnalyticsTracker; the component field is assigned only after both injections return.
        AppComponent appComponent = AppComponentImpl.factory().context(this).build();
        appComponent.inject(this);
        appComponent.inject(AnalyticsTracker.INSTANCE);
        Unit unit = Unit.INSTANCE;
        this.component = appComponent;
    }

    @Override // android.app.Application
    public void onCreate() {
        // In a ProcessPhoenix restart process only the framework onCreate runs, with no locale,
        // SDK, store or notification setup.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            super.onCreate();
            return;
        }
        // Locale setup runs before super.onCreate and before any service below is started.
        initLocale();
        super.onCreate();
        LocaleChangeListener localeChangeListener = this.updateLanguageHelper;
        if (localeChangeListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateLanguageHelper");
        }
        // Registered separately from localeHelper, so both receive configuration changes.
        registerComponentCallbacks(localeChangeListener);
        // Loads the time-zone data used by org.threeten.bp types such as the LocalDate values in
        // RemoteConfig.
        AndroidThreeTen.init(this);
        // Initializes the MobilePay SDK for Denmark, then sets capture type RESERVE on the same
        // singleton.
        MobilePay.getInstance().init("YOUR_MERCHANT_ID", Country.DENMARK);
        MobilePay mobilePay = MobilePay.getInstance();
        Intrinsics.checkNotNullExpressionValue(mobilePay, "MobilePay.getInstance()");
        mobilePay.setCaptureType(CaptureType.RESERVE);
        // Errors that reach RxJava's global handler go to ErrorConsumer and from there to
        // ErrorReporting.
        RxJavaPlugins.setErrorHandler(ErrorConsumer.instance);
        AppComponent appComponent = this.component;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        // Picasso accepts a singleton only once and only before its first global use, so this has
        // to run during startup.
        Picasso.setSingletonInstance(appComponent.getPicasso());
        AppComponent appComponent2 = this.component;
        if (appComponent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        // Startup work on the graph's services runs in this order: emojis, prices, card sizes,
        // user store, then the region-change subscription.
        appComponent2.getEmojiLoader().initEmojis();
        AppComponent appComponent3 = this.component;
        if (appComponent3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        appComponent3.getAddressRepository().refreshPrices();
        AppComponent appComponent4 = this.component;
        if (appComponent4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        appComponent4.getCardStore().refreshSizes();
        AppComponent appComponent5 = this.component;
        if (appComponent5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        appComponent5.getUserStore().init();
        AppComponent appComponent6 = this.component;
        if (appComponent6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        appComponent6.getLocaleRepository().subscribeToRegionChanges();
        Settings settings = this.preferences;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }
        // While the add-recipients-from-old-app flag is set, the old app's contacts are imported
        // and the flag is cleared, so the next start does not import them again.
        if (settings.isAddRecipientsFromOldApp()) {
            AppComponent appComponent7 = this.component;
            if (appComponent7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
            }
            appComponent7.getOrderRepository().importHistoryContacts();
            Settings settings2 = this.preferences;
            if (settings2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
            }
            settings2.setAddRecipientsFromOldApp(false);
        }
        // Lets Firebase Cloud Messaging start automatically, then sets up the app's notification
        // channels.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        NotificationChannelsKt.setupNotificationChannels(this);
    }
}

/*
 * Holds the static construction logic behind the di factories. Each method builds one library or
 * app object, and the small Factory classes add a null check around these calls. provideMoshi
 * registers the JSON adapters used by the network, cache and checkout code. providePicasso builds
 * the image loader on the shared OkHttpClient, and provideLocaleConfig sets up the LocaleHelper.
 * The INSTANCE field is not needed to call any of the methods, since all of them are static.
 */
package se.zendeno.postcards.di;

import android.content.Context;
import android.graphics.Bitmap;

import app.support.LocaleHelper;
import app.support.LocaleUtils;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.picasso.ExifMediaStoreRequestHandler;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite3.BriteContentResolver;
import com.squareup.sqlbrite3.SqlBrite;

import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.threeten.bp.LocalDate;

import se.zendeno.postcards.cache.data.PostalCodeRestriction;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionJsonAdapter;
import se.zendeno.postcards.cache.CacheAdapterFactoryBase;
import se.zendeno.postcards.cache.LocalDateAdapter;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.network.AdapterFactory;
import se.zendeno.postcards.network.BigDecimalAdapter;
import se.zendeno.postcards.network.postcardsapi.OrderStatusJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.PaymentDeclineReason;
import se.zendeno.postcards.network.postcardsapi.PaymentStatus;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.FirebaseTracker;

public final class ProvidersKt {
    public static final ProvidersKt INSTANCE = new ProvidersKt();

    private ProvidersKt() {}

    /**
     * Wraps the app's ContentResolver in a BriteContentResolver whose queries are scheduled on
     * Schedulers.io(), which keeps content provider reads off the caller's thread.
     */
    public static BriteContentResolver provideSqlBrite(Context context) {
        BriteContentResolver briteResolver = new SqlBrite.Builder().build().wrapContentProvider(context.getContentResolver(), Schedulers.io());
        return briteResolver;
    }

    /**
     * The default locale comes from Language.Companion.localeOf, applied to the language code of
     * the device's default Locale. The helper also receives an array of four locales: English
     * first, then the LocaleUtils SWEDEN, DENMARK and NORWAY constants.
     */
    public static LocaleHelper provideLocaleConfig(Context context) {
        Language.LanguageFactory companion = Language.Companion;
        Locale it = Locale.getDefault();
        String language = it.getLanguage();
        Locale defaultLanguage = companion.localeOf(language);
        Locale locale = Locale.ENGLISH;
        return new LocaleHelper(
                context,
                defaultLanguage,
                new Locale[]{locale, LocaleUtils.SWEDEN, LocaleUtils.DENMARK, LocaleUtils.NORWAY}
        );
    }

    public static Moshi provideMoshi() {
        // Moshi consults adapters in the order they are added, so the type-specific adapters
        // registered first take precedence over the factories that follow. The two EnumJsonAdapter
        // entries use withUnknownFallback: an unrecognised PaymentState string parses as
        // CANCELLED, and an unknown decline reason parses as PAYMENTS_DECLINED_DEFAULT, instead of
        // throwing.
        Moshi moshi = new Moshi.Builder()
                .add(BigDecimal.class, BigDecimalAdapter.INSTANCE)
                .add(LocalDate.class, LocalDateAdapter.INSTANCE)
                .add(PostalCodeRestriction.class, PostalCodeRestrictionJsonAdapter.instance)
                .add(CacheAdapterFactoryBase.DEFAULT)
                .add(AdapterFactory.factory)
                .add(PaymentStatus.PaymentState.class, EnumJsonAdapter.create(PaymentStatus.PaymentState.class).withUnknownFallback(PaymentStatus.PaymentState.CANCELLED))
                .add(new OrderStatusJsonAdapter())
                .add(new se.zendeno.postcards.network.postcardsapi.ReceiversJsonAdapter())
                .add(PaymentDeclineReason.class, EnumJsonAdapter.create(PaymentDeclineReason.class).withUnknownFallback(PaymentDeclineReason.PAYMENTS_DECLINED_DEFAULT))
                .build();
        return moshi;
    }

    public static Picasso providePicasso(Context context, OkHttpClient okHttpClient) {
        // Downloads go through the shared OkHttpClient. RGB_565 stores 2 bytes per pixel with no
        // alpha channel, so a 1000 by 1000 bitmap takes 2,000,000 bytes instead of 4,000,000 with
        // ARGB_8888. ExifMediaStoreRequestHandler is added as an extra request handler for this
        // context.
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                .addRequestHandler(new ExifMediaStoreRequestHandler(context))
                .build();
        return picasso;
    }

    /**
     * Returns a fixed literal. VersionFactory wraps it, and OkHttpClientFactory receives it as its
     * version input.
     */
    public static String provideVersion() {
        return "5.4.2";
    }

    /**
     * Returns a FirebaseTracker as the event logger. AppComponentImpl caches it and passes it to
     * AnalyticsTracker during inject.
     */
    public static AnalyticsTracker.EventLogger provideUtils(Context context) {
        return new FirebaseTracker(context);
    }

}

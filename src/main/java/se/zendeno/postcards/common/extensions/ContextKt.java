/*
 * Context helpers in three groups. Theme color getters resolve color attributes through
 * ContextThemeExt. Timestamp getters read the install and update times from the app's own
 * PackageInfo. withCorrectLocale builds a Context whose locale is the JVM default. The timestamp
 * getters send any failure through rethrowUnchecked, so the checked lookup exception escapes
 * without being declared.
 */
package se.zendeno.postcards.common.extensions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import com.melsanor.apputils.appcompat.ui.ContextThemeExt;

import kotlin.Unit;

import se.brarafen.riktigavykort.R;

public final class ContextKt {

    /**
     * Each color getter resolves its attribute against this context's theme, so contexts with
     * different themes can return different colors.
     */
    public static final int getColorError(Context $this$colorError) {
        return ContextThemeExt.getThemeColor($this$colorError, R.attr.colorError);
    }

    public static final int getColorOnError(Context $this$colorOnError) {
        return ContextThemeExt.getThemeColor($this$colorOnError, R.attr.colorOnError);
    }

    public static final int getColorOnPrimary(Context $this$colorOnPrimary) {
        return ContextThemeExt.getThemeColor($this$colorOnPrimary, R.attr.colorOnPrimary);
    }

    public static final int getColorOnSurface(Context $this$colorOnSurface) {
        return ContextThemeExt.getThemeColor($this$colorOnSurface, R.attr.colorOnSurface);
    }

    public static final int getColorPrimary(Context $this$colorPrimary) {
        return ContextThemeExt.getThemeColor($this$colorPrimary, R.attr.colorPrimary);
    }

    public static final int getColorSecondary(Context $this$colorSecondary) {
        return ContextThemeExt.getThemeColor($this$colorSecondary, R.attr.colorSecondary);
    }

    public static final int getColorSurface(Context $this$colorSurface) {
        return ContextThemeExt.getThemeColor($this$colorSurface, R.attr.colorSurface);
    }

    public static final int getTextColorSecondary(Context $this$textColorSecondary) {
        return ContextThemeExt.getThemeColor($this$textColorSecondary, android.R.attr.textColorSecondary);
    }

    public static final long getFirstInstallTime(Context $this$firstInstallTime) {
        try {
            PackageManager packageManager = $this$firstInstallTime.getPackageManager();
            // Flags 0 asks for no extra package details, and only the timestamp fields are read;
            // if the lookup fails, the exception is rethrown as it is.
            PackageInfo packageInfo = packageManager.getPackageInfo($this$firstInstallTime.getPackageName(), 0);
            // PackageInfo reports this time in milliseconds since the epoch.
            return packageInfo.firstInstallTime;
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw statement only satisfies the compiler's
            // return check.
            throw rethrowUnchecked(thrown);
        }
    }

    public static final long getLastUpdateTime(Context $this$lastUpdateTime) {
        try {
            PackageManager packageManager = $this$lastUpdateTime.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo($this$lastUpdateTime.getPackageName(), 0);
            return packageInfo.lastUpdateTime;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Context withCorrectLocale(Context $this$withCorrectLocale) {
        Resources resources = $this$withCorrectLocale.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes a copy of the configuration, so the original resources keep their own locale.
        Configuration localizedConfiguration = new Configuration(configuration);
        // Locale.getDefault is read at call time, so if the default changes later the method has
        // to be called again.
        localizedConfiguration.setLocale(Locale.getDefault());
        Unit unit = Unit.INSTANCE;
        Context localizedContext = $this$withCorrectLocale.createConfigurationContext(localizedConfiguration);
        return localizedContext;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is,
        // checked or not, and the method never returns normally.
        throw (T) thrown;
    }

}

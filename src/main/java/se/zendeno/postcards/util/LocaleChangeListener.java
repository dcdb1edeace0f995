/*
 * ComponentCallbacks that, on each configuration change, compares two language codes and refreshes
 * the device status and the image bank when they differ. The earlier language is read from the
 * user information repository once its user info stream emits, and the current one comes from
 * LocaleHelper. Only the first emission is used; any error goes to ErrorReporting, and success
 * produces nothing further.
 */
package se.zendeno.postcards.util;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.text.StringsKt;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.UserInformation;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

import app.support.LocaleHelper;

public final class LocaleChangeListener implements ComponentCallbacks {
    private final ImageBankRepository imageRepository;
    private final LocaleHelper localeHelper;
    private final UserInformationRepository userInformationRepository;

    public LocaleChangeListener(UserInformationRepository userInformationRepository, ImageBankRepository imageRepository, LocaleHelper localeHelper) {
        this.userInformationRepository = userInformationRepository;
        this.imageRepository = imageRepository;
        this.localeHelper = localeHelper;
    }

    // Refreshes the device status and images when the system language no longer matches the stored one
    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfiguration) {
        Observable<String> languages = this.userInformationRepository.getUserInfo().map(new Function<UserInformation, String>() {
            @Override // io.reactivex.functions.Function
            public final String apply(UserInformation it) {
                // The value comes from the repository's current locale at the time the emission
                // arrives, not from the emitted UserInformation.
                return LocaleChangeListener.this.userInformationRepository.getCurrentLocale().getLanguage();
            }
        });
        // firstOrError turns the stream into a Single of its first value; if the stream completes
        // empty, it fails with NoSuchElementException, which then reaches ErrorReporting.
        Single<String> languageCheck = languages.firstOrError().doOnSuccess(new Consumer<String>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(String languageBefore) {
                // The comparison ignores case, so en and EN count as the same language and trigger
                // no refresh.
                if (!StringsKt.equals(LocaleChangeListener.this.localeHelper.getCurrentLocale().getLanguage(), languageBefore, true)) {
                    LocaleChangeListener.this.userInformationRepository.refreshDeviceStatus();
                    LocaleChangeListener.this.imageRepository.refresh();
                }
            }
        });
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        languageCheck.subscribe(NoOpCallbacks.INSTANCE, new ConfigErrorConsumer<>(errorReporting));
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
    }
}

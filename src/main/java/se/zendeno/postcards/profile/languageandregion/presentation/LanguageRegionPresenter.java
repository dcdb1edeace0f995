/*
 * Connects the language and region screen to the model. Selections go straight to the model, and
 * while started the presenter combines the locale-override stream with the region stream and
 * pushes both to the view. Subscription runs on the io scheduler, results arrive on the main
 * thread, the subscription is disposed when the presenter stops, and errors go to
 * ErrorReporting.onRxError.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import androidx.annotation.Nullable;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import java.util.Locale;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.Region;

public final class LanguageRegionPresenter extends Presenter<LanguageRegionView, LanguageRegionModel> implements LanguageRegionActions {

    public LanguageRegionPresenter(LanguageRegionModel model) {
        super(model);
    }

    @Override
    public void onRegionSelected(Region region) {
        model.setRegion(region);
    }

    @Override
    public void onLanguageSelected(@Nullable Language language) {
        // A null language passes a null locale, which clears the override so the fallback locale
        // applies.
        model.setLocale(language == null ? null : language.getLocaleFromLanguage());
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        // combineLatest emits only after both streams have emitted, then again whenever either
        // changes, and with no override the third value falls back to the model's effective
        // locale.
        final Observable<? extends kotlin.Triple<Optional<Locale>, Region, Locale>> observed = Observable.combineLatest(
            model.observeLocale(),
            model.observeRegion(),
            (o, r) -> {
                final Locale l = o.getValue();
                return new kotlin.Triple<>(o, r, l == null ? model.getLocale() : l);
            }
        )
            .observeOn(MainThreadScheduler.INSTANCE)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        // Apply to a view.
        DisposableExtensionsKt.disposeWith(
            observed
                .subscribe(
                    data -> {
                        final Optional<Locale> optionalLocale = data.getFirst();
                        final Region region = data.getSecond();
                        final Locale locale = data.getThird();
                        // The second argument is true exactly when no override is set, which the
                        // view receives as useSystemLanguage.
                        getView().showLanguage(Language.Companion.languageOf(locale), !(optionalLocale instanceof Optional.Present));
                        getView().showRegion(region, locale);
                    },
                    new FunctionErrorConsumer(new ErrorReportingAdapter(ErrorReporting.INSTANCE))
                ),
            DisposableExtensionsKt.onStopDisposer(this));
    }
}

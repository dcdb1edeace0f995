package se.zendeno.postcards.profile.languageandregion.presentation;

import androidx.annotation.Nullable;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.p;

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
        model.setLocale(language == null ? null : language.getLocaleFromLanguage());
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        // Combines the stored locale choice with the current region.
        final p<? extends kotlin.p<Optional<Locale>, Region, Locale>> observed = p.n(
            model.observeLocale(),
            model.observeRegion(),
            (o, r) -> {
                final Locale l = o.getValue();
                // When no locale is stored, the third value falls back to the model's current
                // locale, so the view always gets a non-null locale to show.
                return new kotlin.p<>(o, r, l == null ? model.getLocale() : l);
            }
        )
            .Y(MainThreadScheduler.INSTANCE)
            .o0(io.reactivex.l0.a.c());

        // Apply to a view.
        DisposableExtensionsKt.disposeWith(
            observed
                .l0(
                    data -> {
                        final Optional<Locale> optionalLocale = data.d();
                        final Region region = data.e();
                        final Locale locale = data.f();
                        // The second argument is true only when no locale is stored, which marks
                        // the language as the system language.
                        getView().showLanguage(Language.Companion.fromLocale(locale), !(optionalLocale instanceof Optional.Some));
                        // The region name is shown in the same locale used for the language.
                        getView().showRegion(region, locale);
                    },
                    new FunctionErrorConsumer(new ErrorReportingAdapter(ErrorReporting.INSTANCE))
                ),
            DisposableExtensionsKt.onStopDisposer(this));
    }
}

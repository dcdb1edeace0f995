/*
 * Shows the current language and region and lets the user change them. onAttach builds a
 * LanguageComponent that fills presenter and localeHelper, and onCreate then hands the presenter
 * to PresenterLifecycleManager. onViewCreated makes the language and region rows open selection
 * dialogs as child fragments. The presenter updates the screen through showLanguage and
 * showRegion, and selections arrive through the Callback methods implemented here, which log
 * analytics and forward to the presenter. Views are reached lazily through ViewProperty delegates
 * keyed by id.
 */
package se.zendeno.postcards.profile.languageandregion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.support.LocaleHelper;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionActions;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionView;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class LanguageFragment extends CoroutineFragment implements LanguageRegionView,
        SelectLanguageFragment.Callback,
        SelectRegionFragment.Callback {

    /**
     * Set by LanguageComponent through LanguageFragmentInjector during onAttach. It is read only
     * as a fallback in onLanguageSelected.
     */
    public LocaleHelper localeHelper;

    /**
     * Also filled in onAttach. Each use checks for null and throws
     * UninitializedPropertyAccessException, so any call before onAttach fails.
     */
    @SuppressWarnings("WeakerAccess")
    public LanguageRegionActions presenter;

    @Override
    public void onRegionSelected(@NotNull Region region) {
        Intrinsics.checkNotNullParameter(region, "region");

        // Analytics records the region twice, once by its ISO code as a selection event and once
        // as the whole region. Both calls happen before the presenter sees the change.
        AnalyticsTracker.INSTANCE.trackSelectNewRegion(region.getRegionIsoCode());
        AnalyticsTracker.INSTANCE.trackRegion(region);

        LanguageRegionActions presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onRegionSelected(region);
    }

    /**
     * Each field resolves a view by id lazily. The fields pair with propertyDelegates by index, so
     * each getter must use the same position its reference has in the static array.
     */
    private final ViewProperty languageFlagProperty = FragmentExtKt.findView$default(this, R.id.language_flag, null, null, 6, null);
    private final ViewProperty languageNameProperty = FragmentExtKt.findView$default(this, R.id.language_name, null, null, 6, null);
    private final ViewProperty regionFlagProperty = FragmentExtKt.findView$default(this, R.id.region_flag, null, null, 6, null);
    private final ViewProperty regionGlobalFlagProperty = FragmentExtKt.findView$default(this, R.id.region_global_flag, null, null, 6, null);
    private final ViewProperty regionNameProperty = FragmentExtKt.findView$default(this, R.id.region_name, null, null, 6, null);

    static final KProperty[] propertyDelegates;

    static  {
        // The order is languageFlag, languageName, regionFlag, regionGlobalFlag, regionName, which
        // matches indices 0 to 4 in the getters below.
        KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(LanguageFragment.class, "languageFlag", "getLanguageFlag()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageFragment.class, "languageName", "getLanguageName()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageFragment.class, "regionFlag", "getRegionFlag()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageFragment.class, "regionGlobalFlag", "getRegionGlobalFlag()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageFragment.class, "regionName", "getRegionName()Landroid/widget/TextView;", 0))};
        propertyDelegates = delegates;
    }

    private ImageView getLanguageFlag() {
        return (ImageView)this.languageFlagProperty.getValue(this, propertyDelegates[0]);
    }

    private TextView getLanguageName() {
        return (TextView)this.languageNameProperty.getValue(this, propertyDelegates[1]);
    }

    private ImageView getRegionFlag() {
        return (ImageView)this.regionFlagProperty.getValue(this, propertyDelegates[2]);
    }

    private ImageView getRegionGlobalFlag() {
        return (ImageView)this.regionGlobalFlagProperty.getValue(this, propertyDelegates[3]);
    }

    private TextView getRegionName() {
        return (TextView)this.regionNameProperty.getValue(this, propertyDelegates[4]);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View toolbarView = view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "view.findViewById<Toolbar>(R.id.toolbar)");
        // Up navigation on the toolbar acts as back.
        ToolbarExtKt.handleUpAsBack((Toolbar)toolbarView);

        view.findViewById(R.id.language).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Uses the child fragment manager, so the dialog belongs to this fragment, which
                // implements SelectLanguageFragment.Callback. The tag names the dialog within that
                // manager.
                SelectLanguageFragment.Companion.newInstance().show(getChildFragmentManager(), "SelectLanguageFragment");
            }
        });
        view.findViewById(R.id.region).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SelectRegionFragment.Companion.create().show(getChildFragmentManager(), "SelectRegionFragment");
            }
        });

        // Only the two regular flags clip to their outline; the global flag is left unclipped.
        this.getRegionFlag().setClipToOutline(true);
        this.getLanguageFlag().setClipToOutline(true);
    }

    @Override
    public void onLanguageSelected(@Nullable Language language) {
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        String languageCode;
        // Analytics needs a language code even when none is chosen. A null language, or one
        // without a locale, falls back to the localeHelper's fallback locale; for example, null
        // gives getFallbackLocale().getLanguage(). The presenter still receives the original
        // value, null included.
        if (language != null) {
            Locale locale = language.getLocaleFromLanguage();
            languageCode = locale != null ? locale.getLanguage() : null;
        } else {
            languageCode = null;
        }

        if (languageCode == null) {
            LocaleHelper localeHelper = this.localeHelper;
            if (localeHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localeHelper");
            }

            languageCode = localeHelper.getFallbackLocale().getLanguage();
        }

        Intrinsics.checkNotNullExpressionValue(languageCode, "language?.getLocaleFromL…er.defaultLocale.language");
        tracker.trackSelectNewLanguage(languageCode);

        LanguageRegionActions presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onLanguageSelected(language);
    }

    @Override
    public void showLanguage(@NotNull Language language,
                             boolean automatic) {
        Intrinsics.checkNotNullParameter(language, "language");

        getLanguageFlag().setImageResource(language.getFlagRes());

        String languageName = getString(language.getLanguageRes());
        Intrinsics.checkNotNullExpressionValue(languageName, "getString(language.languageRes)");

        // When automatic is true the name is wrapped in the automatic_language format string, the
        // same label the adapter uses for default-locale rows.
        this.getLanguageName().setText(automatic ?
                getString(R.string.automatic_language, languageName)
                :
                languageName);
    }

    @Override
    public void showRegion(@NotNull Region region,
                           @NotNull Locale locale) {
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(locale, "locale");

        // GLOBAL uses its own image view and a fixed label. regionFlag becomes INVISIBLE, so it
        // keeps its layout space, while in the other branch the global flag is GONE and takes no
        // space.
        if (region == Region.GLOBAL) {
            getRegionGlobalFlag().setImageResource(region.getFlagRes());
            getRegionName().setText(getString(R.string.language_and_region_global_region));
            getRegionFlag().setVisibility(View.INVISIBLE);
            getRegionGlobalFlag().setVisibility(View.VISIBLE);
        } else {
            getRegionFlag().setImageResource(region.getFlagRes());
            // The country name comes from a Locale built from the given language and the region's
            // ISO code, shown in that language. Example: language "sv" and code "DE" give the
            // Swedish name for Germany.
            getRegionName().setText(
                    new Locale(
                            locale.getLanguage(),
                            region.getRegionIsoCode())
                            .getDisplayCountry(new Locale(locale.getLanguage())
                            )
            );

            getRegionFlag().setVisibility(View.VISIBLE);
            getRegionGlobalFlag().setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // Injection must happen here, before onCreate reads presenter. Each attach builds a new
        // LanguageComponent, so its cached presenter is new each time too.
        LanguageComponent.builder().appComponent(AppComponentKt.appComponent(context)).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LanguageRegionActions presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                   @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_language_and_region, container, false);
    }
}

/*
 * Supplies a SelectLanguageFragment with the app preferences and the getSqlBrite value from the
 * AppComponent, passing each through LanguageRegionInjector. The Builder requires an AppComponent,
 * and the component keeps nothing else, so each inject reads both values afresh. A null from
 * either getter throws NullPointerException with the given message.
 */
package se.zendeno.postcards.profile.languageandregion;

import dagger.internal.Preconditions;
import se.zendeno.postcards.di.AppComponent;

public final class SelectLanguageComponent implements LanguageRegionListener {
  private final AppComponent appComponent;

  private SelectLanguageComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SelectLanguageFragment injectSelectLanguage(SelectLanguageFragment instance) {
    LanguageRegionInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    LanguageRegionInjector.injectLocaleHelper(instance, Preconditions.checkNotNull(appComponent.getSqlBrite(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SelectLanguageFragment fragment) {
    injectSelectLanguage(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponent was never set.
     */
    public LanguageRegionListener build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelectLanguageComponent(appComponent);
    }
  }
}

/*
 * Has the same shape as SelectLanguageComponent but serves SelectRegionFragment. inject reads the
 * preferences and the getSqlBrite value from the AppComponent on each call and hands them to
 * RegionScreenInjector. A null from either getter throws NullPointerException, and nothing is
 * cached between calls.
 */
package se.zendeno.postcards.profile.languageandregion;

import dagger.internal.Preconditions;
import se.zendeno.postcards.di.AppComponent;

public final class SelectRegionComponent implements RegionScreenListener {
  private final AppComponent appComponent;

  private SelectRegionComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SelectRegionFragment injectSelectRegion(SelectRegionFragment instance) {
    RegionScreenInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    RegionScreenInjector.injectLocaleHelper(instance, Preconditions.checkNotNull(appComponent.getSqlBrite(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SelectRegionFragment fragment) {
    injectSelectRegion(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException. build throws IllegalStateException if this
      // method was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegionScreenListener build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelectRegionComponent(appComponent);
    }
  }
}

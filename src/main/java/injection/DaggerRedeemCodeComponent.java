/*
 * Builds the redeem dialog's presenter once, in the constructor, from the parent component's user
 * store and cart price repository. Every injected fragment gets that same instance. Builder
 * rejects a null parent in parentComponent and a missing one in build.
 */
package injection;

import redeemcode.RedeemCodeModelImpl;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.redeemcodeflow.code.RedeemCodeFragment;
import se.zendeno.postcards.redeemcodeflow.code.mvp.RedeemCodePresenterImpl;
import se.zendeno.postcards.util.AnalyticsTracker;

/**
 * Wires the redeem-code dialog: one model and presenter per component, over the app component's user and cart price
 * repositories; analytics is the app's tracker.
 */
public final class DaggerRedeemCodeComponent implements RedeemCodeComponent {
  private final RedeemCodePresenterImpl presenter;

  private DaggerRedeemCodeComponent(AppComponent parentComponent) {
    // Created here rather than per inject, so fragments injected by one component share this
    // presenter and its model's stored code and status.
    this.presenter = new RedeemCodePresenterImpl(
        new RedeemCodeModelImpl(parentComponent.getUserStore(), parentComponent.getCartPriceRepository()),
        AnalyticsTracker.INSTANCE);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RedeemCodeFragment fragment) {
    fragment.setPresenter(presenter);
    fragment.setAnalytics(AnalyticsTracker.INSTANCE);
  }

  public static final class Builder {
    private AppComponent parentComponent;

    private Builder() {
    }

    public Builder parentComponent(AppComponent parentComponent) {
      this.parentComponent = dagger.internal.Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public RedeemCodeComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new DaggerRedeemCodeComponent(parentComponent);
    }
  }
}

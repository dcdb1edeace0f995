package se.zendeno.postcards.cartflow.checkout.mvp;

/**
 * Each get() builds a new CheckoutOptionsPresenter around the view the provider hands out at that
 * moment.
 */
public final class CheckoutOptionsPresenter_Factory implements dagger.internal.Factory<CheckoutOptionsPresenter> {
  private final javax.inject.Provider<CheckoutView> view;

  public CheckoutOptionsPresenter_Factory(javax.inject.Provider<CheckoutView> view) {
    this.view = view;
  }

  @Override
  public CheckoutOptionsPresenter get() {
    return new CheckoutOptionsPresenter(view.get());
  }

  public static CheckoutOptionsPresenter_Factory create(javax.inject.Provider<CheckoutView> view) {
    return new CheckoutOptionsPresenter_Factory(view);
  }
}

package se.zendeno.postcards.cartflow.checkout.mvp;

/**
 * Each get() builds a new CheckoutPresenter2 around the view the provider hands out at that
 * moment.
 */
public final class CheckoutOptionsPresenter_Factory implements dagger.internal.Factory<CheckoutPresenter2> {
  private final javax.inject.Provider<CheckoutView> view;

  public CheckoutOptionsPresenter_Factory(javax.inject.Provider<CheckoutView> view) {
    this.view = view;
  }

  @Override
  public CheckoutPresenter2 get() {
    return new CheckoutPresenter2(view.get());
  }

  public static CheckoutOptionsPresenter_Factory create(javax.inject.Provider<CheckoutView> view) {
    return new CheckoutOptionsPresenter_Factory(view);
  }
}

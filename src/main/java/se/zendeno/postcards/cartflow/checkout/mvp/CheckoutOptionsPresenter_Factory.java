package se.zendeno.postcards.cartflow.checkout.mvp;

/**
 * Each get() builds a new CheckoutPresenter2 around the view the provider hands out at that
 * moment.
 */
public final class CheckoutOptionsPresenter_Factory implements e.b.d_2<CheckoutPresenter2> {
  private final g.a.a<CheckoutView> view;

  public CheckoutOptionsPresenter_Factory(g.a.a<CheckoutView> view) {
    this.view = view;
  }

  @Override
  public CheckoutPresenter2 get() {
    return new CheckoutPresenter2(view.get());
  }

  public static CheckoutOptionsPresenter_Factory create(g.a.a<CheckoutView> view) {
    return new CheckoutOptionsPresenter_Factory(view);
  }
}

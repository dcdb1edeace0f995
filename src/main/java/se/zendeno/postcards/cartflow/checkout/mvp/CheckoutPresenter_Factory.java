/*
 * Dagger factory that builds a CheckoutPresenter from six injected dependencies: an Android
 * Context plus the cart, postcard size, user information, payments and terms repositories. Only
 * the providers are stored at construction, so nothing is resolved until get() runs. Each get()
 * asks every provider for a value and passes the results straight into a new presenter, so whether
 * instances are shared or fresh depends on how each provider is scoped. The static create method
 * builds the factory the same way the constructor does.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import android.content.Context;

import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.PaymentsRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class CheckoutPresenter_Factory implements dagger.internal.Factory<CheckoutPresenter> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<CartRepository> cartRepository;

  private final javax.inject.Provider<PostcardSizeRepository> postcardSizeRepository;

  private final javax.inject.Provider<UserInformationRepository> userInformationRepository;

  private final javax.inject.Provider<PaymentsRepository> paymentsRepository;

  private final javax.inject.Provider<TermsRepository> termsRepository;

  /**
   * Arguments are stored as-is and no provider is called here, so a dependency that is not yet
   * available does not fail until get().
   */
  public CheckoutPresenter_Factory(javax.inject.Provider<Context> context, javax.inject.Provider<CartRepository> cartRepository, javax.inject.Provider<PostcardSizeRepository> postcardSizeRepository, javax.inject.Provider<UserInformationRepository> userInformationRepository, javax.inject.Provider<PaymentsRepository> paymentsRepository, javax.inject.Provider<TermsRepository> termsRepository) {
    this.context = context;
    this.cartRepository = cartRepository;
    this.postcardSizeRepository = postcardSizeRepository;
    this.userInformationRepository = userInformationRepository;
    this.paymentsRepository = paymentsRepository;
    this.termsRepository = termsRepository;
  }

  @Override
  public CheckoutPresenter get() {
    // Providers are queried left to right in the presenter's constructor order, once per call, and
    // the result is always a new presenter object.
    return new CheckoutPresenter(context.get(), cartRepository.get(), postcardSizeRepository.get(), userInformationRepository.get(), paymentsRepository.get(), termsRepository.get());
  }

  /**
   * The static entry point takes the same providers in the same order as the constructor.
   */
  public static CheckoutPresenter_Factory create(javax.inject.Provider<Context> context, javax.inject.Provider<CartRepository> cartRepository, javax.inject.Provider<PostcardSizeRepository> postcardSizeRepository, javax.inject.Provider<UserInformationRepository> userInformationRepository, javax.inject.Provider<PaymentsRepository> paymentsRepository, javax.inject.Provider<TermsRepository> termsRepository) {
    return new CheckoutPresenter_Factory(context, cartRepository, postcardSizeRepository, userInformationRepository, paymentsRepository, termsRepository);
  }
}

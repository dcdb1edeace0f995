package se.zendeno.postcards.cartflow.checkout.mvp;

import android.content.Context;

import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.PaymentsRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

/**
 * Builds a CheckoutPresenter from providers, so each get() asks every provider anew and yields a
 * fresh presenter.
 */
public final class CheckoutPresenter_Factory implements dagger.internal.Factory<CheckoutPresenter> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<CartRepository> repository;

  /**
   * The field names do not match their types; the constructor order below, not the names, decides
   * which repository lands in which presenter parameter.
   */
  private final javax.inject.Provider<PostcardSizeRepository> cartRepository;

  private final javax.inject.Provider<UserInformationRepository> checkoutRepository;

  private final javax.inject.Provider<PaymentsRepository> paymentsRepository;

  private final javax.inject.Provider<TermsRepository> userRepository;

  public CheckoutPresenter_Factory(javax.inject.Provider<Context> context, javax.inject.Provider<CartRepository> repository, javax.inject.Provider<PostcardSizeRepository> cartRepository, javax.inject.Provider<UserInformationRepository> checkoutRepository, javax.inject.Provider<PaymentsRepository> paymentsRepository, javax.inject.Provider<TermsRepository> userRepository) {
    this.context = context;
    this.repository = repository;
    this.cartRepository = cartRepository;
    this.checkoutRepository = checkoutRepository;
    this.paymentsRepository = paymentsRepository;
    this.userRepository = userRepository;
  }

  @Override
  public CheckoutPresenter get() {
    // Argument order must follow the CheckoutPresenter constructor exactly: Context,
    // CartRepository, PostcardSizeRepository, UserInformationRepository, PaymentsRepository,
    // TermsRepository.
    return new CheckoutPresenter(context.get(), repository.get(), cartRepository.get(), checkoutRepository.get(), paymentsRepository.get(), userRepository.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static CheckoutPresenter_Factory create(javax.inject.Provider<Context> context, javax.inject.Provider<CartRepository> repository, javax.inject.Provider<PostcardSizeRepository> cartRepository, javax.inject.Provider<UserInformationRepository> checkoutRepository, javax.inject.Provider<PaymentsRepository> paymentsRepository, javax.inject.Provider<TermsRepository> userRepository) {
    return new CheckoutPresenter_Factory(context, repository, cartRepository, checkoutRepository, paymentsRepository, userRepository);
  }
}

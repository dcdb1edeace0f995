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
public final class CheckoutPresenter_Factory implements e.b.d_2<CheckoutPresenter> {
  private final g.a.a<Context> context;

  private final g.a.a<CartRepository> repository;

  /**
   * The field names do not match their types; the constructor order below, not the names, decides
   * which repository lands in which presenter parameter.
   */
  private final g.a.a<PostcardSizeRepository> cartRepository;

  private final g.a.a<UserInformationRepository> checkoutRepository;

  private final g.a.a<PaymentsRepository> paymentsRepository;

  private final g.a.a<TermsRepository> userRepository;

  public CheckoutPresenter_Factory(g.a.a<Context> context, g.a.a<CartRepository> repository, g.a.a<PostcardSizeRepository> cartRepository, g.a.a<UserInformationRepository> checkoutRepository, g.a.a<PaymentsRepository> paymentsRepository, g.a.a<TermsRepository> userRepository) {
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
  public static CheckoutPresenter_Factory create(g.a.a<Context> context, g.a.a<CartRepository> repository, g.a.a<PostcardSizeRepository> cartRepository, g.a.a<UserInformationRepository> checkoutRepository, g.a.a<PaymentsRepository> paymentsRepository, g.a.a<TermsRepository> userRepository) {
    return new CheckoutPresenter_Factory(context, repository, cartRepository, checkoutRepository, paymentsRepository, userRepository);
  }
}

/*
 * Dagger factory that builds a new RecipientDetailsModelImpl on every get from three providers:
 * the recipient id, the recipient repository and the country repository. Every get asks each
 * provider again, so the model receives whatever id the id provider yields at that moment.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.CountryRepository;
import se.zendeno.postcards.repositories.RecipientRepository;

public final class RecipientDetailsModelImpl_Factory implements Factory<RecipientDetailsModelImpl> {
  /**
   * Supplies the id the model keeps for observeRecipient; the model accepts a null id but rejects
   * null repositories.
   */
  private final Provider<Long> recipientIdProvider;

  private final Provider<RecipientRepository> recipientsRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  public RecipientDetailsModelImpl_Factory(Provider<Long> recipientIdProvider,
      Provider<RecipientRepository> recipientsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.recipientIdProvider = recipientIdProvider;
    this.recipientsRepositoryProvider = recipientsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public RecipientDetailsModelImpl get() {
    // Providers are read in constructor order: id, then recipient repository, then country
    // repository.
    return new RecipientDetailsModelImpl(recipientIdProvider.get(), recipientsRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  /**
   * Only stores the three providers, so nothing is resolved until get is called.
   */
  public static RecipientDetailsModelImpl_Factory create(
      Provider<Long> recipientIdProvider,
      Provider<RecipientRepository> recipientsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new RecipientDetailsModelImpl_Factory(recipientIdProvider, recipientsRepositoryProvider, countryRepositoryProvider);
  }
}

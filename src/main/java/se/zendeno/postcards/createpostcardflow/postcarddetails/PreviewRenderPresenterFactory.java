/*
 * Creates PostcardDetailsSource instances for dependency injection. It keeps eight providers and,
 * on each get(), resolves every one of them and hands the results to the PostcardDetailsSource
 * constructor. Only providers are stored, so whether repositories are shared between sources
 * depends on how those providers are scoped.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import java.util.UUID;

import javax.inject.Provider;

import dagger.internal.Factory;

import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;

public final class PreviewRenderPresenterFactory implements Factory<PostcardDetailsSource> {
  private final Provider<UUID> uuid;

  private final Provider<RenderRepository> renderRepository;

  private final Provider<ImageBankRepository> postcardRepository;

  private final Provider<RecipientRepository> cacheRepository;

  private final Provider<PostcardSizeRepository> imageRepository;

  private final Provider<PostcardRepository> productRepository;

  private final Provider<CartPriceRepository> stateRepository;

  private final Provider<StampUrlRepository> sessionRepository;

  public PreviewRenderPresenterFactory(Provider<UUID> uuid,
      Provider<RenderRepository> renderRepository,
      Provider<ImageBankRepository> postcardRepository,
      Provider<RecipientRepository> cacheRepository,
      Provider<PostcardSizeRepository> imageRepository,
      Provider<PostcardRepository> productRepository, Provider<CartPriceRepository> stateRepository,
      Provider<StampUrlRepository> sessionRepository) {
    this.uuid = uuid;
    this.renderRepository = renderRepository;
    this.postcardRepository = postcardRepository;
    this.cacheRepository = cacheRepository;
    this.imageRepository = imageRepository;
    this.productRepository = productRepository;
    this.stateRepository = stateRepository;
    this.sessionRepository = sessionRepository;
  }

  public static PreviewRenderPresenterFactory create(Provider<UUID> uuid,
      Provider<RenderRepository> renderRepository,
      Provider<ImageBankRepository> postcardRepository,
      Provider<RecipientRepository> cacheRepository,
      Provider<PostcardSizeRepository> imageRepository,
      Provider<PostcardRepository> productRepository, Provider<CartPriceRepository> stateRepository,
      Provider<StampUrlRepository> sessionRepository) {
    return new PreviewRenderPresenterFactory(uuid, renderRepository, postcardRepository, cacheRepository, imageRepository, productRepository, stateRepository, sessionRepository);
  }

  @Override
  public PostcardDetailsSource get() {
    // Arguments follow the constructor's order: UUID, RenderRepository, ImageBankRepository,
    // RecipientRepository, PostcardSizeRepository, PostcardRepository, CartPriceRepository,
    // StampUrlRepository. Several field names differ from their types (cacheRepository holds the
    // RecipientRepository, sessionRepository the StampUrlRepository), so match by type when
    // changing this list.
    return new PostcardDetailsSource(uuid.get(), renderRepository.get(), postcardRepository.get(), cacheRepository.get(), imageRepository.get(), productRepository.get(), stateRepository.get(), sessionRepository.get());
  }
}

/*
 * Supplies a new AddToCartFlow on every get. Each of its ten dependencies is pulled from its
 * provider at that moment, not at construction. create and the constructor only store providers,
 * so nothing resolves until get. The providers are passed to AddToCartFlow positionally in its
 * constructor order. Each has a distinct type here, so a misplaced argument fails to compile.
 */
package se.zendeno.postcards.cartflow.cart.details.mvp;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.cartflow.cart.details2.AddToCartFlow;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;

/**
 * Builds one cart item's model from the providers, in AddToCartFlow's constructor order, resolving
 * each on every get().
 */
public final class AddToCartFlowFactory implements Factory<AddToCartFlow> {
    /**
     * The postcard id is itself a provider, so every get reads it afresh. A provider that returns
     * different ids yields models for different postcards.
     */
    private final Provider<UUID> postcardId;
    private final Provider<RenderRepository> renderRepository;
    private final Provider<ImageBankRepository> imageRepository;
    private final Provider<RecipientRepository> recipientsRepository;
    private final Provider<PostcardSizeRepository> postcardSizeRepository;
    private final Provider<PostcardRepository> postcardsRepository;
    private final Provider<CartPriceRepository> pricesRepository;
    private final Provider<CartRepository> cartRepository;
    private final Provider<Settings> preferences;
    private final Provider<StampUrlRepository> stampRepository;

    /**
     * Stores the providers without calling them, so building the factory cannot fail on a
     * dependency. A null provider throws only when get runs.
     */
    public AddToCartFlowFactory(Provider<UUID> postcardId, Provider<RenderRepository> renderRepository,
                                Provider<ImageBankRepository> imageRepository, Provider<RecipientRepository> recipientsRepository,
                                Provider<PostcardSizeRepository> postcardSizeRepository, Provider<PostcardRepository> postcardsRepository,
                                Provider<CartPriceRepository> pricesRepository, Provider<CartRepository> cartRepository,
                                Provider<Settings> preferences, Provider<StampUrlRepository> stampRepository) {
        this.postcardId = postcardId;
        this.renderRepository = renderRepository;
        this.imageRepository = imageRepository;
        this.recipientsRepository = recipientsRepository;
        this.postcardSizeRepository = postcardSizeRepository;
        this.postcardsRepository = postcardsRepository;
        this.pricesRepository = pricesRepository;
        this.cartRepository = cartRepository;
        this.preferences = preferences;
        this.stampRepository = stampRepository;
    }

    /**
     * Same as the constructor. No caching or scoping is added here, so every get still makes a
     * fresh model.
     */
    public static AddToCartFlowFactory create(Provider<UUID> postcardId, Provider<RenderRepository> renderRepository,
                                              Provider<ImageBankRepository> imageRepository, Provider<RecipientRepository> recipientsRepository,
                                              Provider<PostcardSizeRepository> postcardSizeRepository, Provider<PostcardRepository> postcardsRepository,
                                              Provider<CartPriceRepository> pricesRepository, Provider<CartRepository> cartRepository,
                                              Provider<Settings> preferences, Provider<StampUrlRepository> stampRepository) {
        return new AddToCartFlowFactory(postcardId, renderRepository, imageRepository, recipientsRepository,
            postcardSizeRepository, postcardsRepository, pricesRepository, cartRepository, preferences, stampRepository);
    }

    @Override
    public AddToCartFlow get() {
        // Each call resolves all ten providers in argument order and builds a new model. Whether a
        // repository is shared between models depends on its provider's scoping, not on this
        // factory.
        return new AddToCartFlow(postcardId.get(), renderRepository.get(), imageRepository.get(), recipientsRepository.get(),
            postcardSizeRepository.get(), postcardsRepository.get(), pricesRepository.get(), cartRepository.get(),
            preferences.get(), stampRepository.get());
    }
}

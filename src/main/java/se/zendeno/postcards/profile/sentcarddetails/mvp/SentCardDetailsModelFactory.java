/*
 * Holds one provider per constructor argument of SentCardDetailsModelImpl. On get() it pulls a
 * value from each provider and builds a new model. It keeps no cache of its own: every get() asks
 * each provider again and returns a fresh instance, so SentCardDetailsComponentImpl wraps it in
 * DoubleCheck to get a single model per component. create is a static shorthand for the
 * constructor.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;

public final class SentCardDetailsModelFactory implements Factory<SentCardDetailsModelImpl> {

    /**
     * postcardId arrives as an already known value wrapped in a provider, while the other
     * providers reach into the AppComponent.
     */
    private final Provider<UUID> postcardId;
    private final Provider<PostcardRepository> postcardsRepository;
    private final Provider<ImageBankRepository> imageRepository;
    private final Provider<RenderRepository> renderRepository;
    private final Provider<RecipientRepository> recipientsRepository;
    private final Provider<PostcardSizeRepository> postcardSizeRepository;
    private final Provider<StampUrlRepository> stampRepository;

    /**
     * Stores the providers without calling them, so no repository is touched until get().
     */
    public SentCardDetailsModelFactory(Provider<UUID> postcardId, Provider<PostcardRepository> postcardsRepository, Provider<ImageBankRepository> imageRepository, Provider<RenderRepository> renderRepository, Provider<RecipientRepository> recipientsRepository, Provider<PostcardSizeRepository> postcardSizeRepository, Provider<StampUrlRepository> stampRepository) {
        this.postcardId = postcardId;
        this.postcardsRepository = postcardsRepository;
        this.imageRepository = imageRepository;
        this.renderRepository = renderRepository;
        this.recipientsRepository = recipientsRepository;
        this.postcardSizeRepository = postcardSizeRepository;
        this.stampRepository = stampRepository;
    }

    public static SentCardDetailsModelFactory create(Provider<UUID> postcardId, Provider<PostcardRepository> postcardsRepository, Provider<ImageBankRepository> imageRepository, Provider<RenderRepository> renderRepository, Provider<RecipientRepository> recipientsRepository, Provider<PostcardSizeRepository> postcardSizeRepository, Provider<StampUrlRepository> stampRepository) {
        return new SentCardDetailsModelFactory(postcardId, postcardsRepository, imageRepository, renderRepository, recipientsRepository, postcardSizeRepository, stampRepository);
    }

    /**
     * Arguments are pulled in constructor order. Any provider that throws, such as an AppComponent
     * getter returning null, aborts the build before the model's constructor runs.
     */
    @Override
    public SentCardDetailsModelImpl get() {
        return new SentCardDetailsModelImpl(postcardId.get(),
                postcardsRepository.get(),
                imageRepository.get(),
                renderRepository.get(),
                recipientsRepository.get(),
                postcardSizeRepository.get(),
                stampRepository.get());
    }
}

/*
 * Wires the sent-card details screen together. build() checks that a postcard id and an
 * AppComponent were supplied, initialize wraps them in providers and chains those into a model
 * provider and a presenter provider, and inject hands the presenter and Picasso to a fragment. The
 * repository providers ask the AppComponent on every get(). The model and presenter providers are
 * wrapped in DoubleCheck, so one component instance creates at most one model and one presenter,
 * lazily on the first inject, and later injects reuse them. Construction must go through
 * builder(), because the constructor is private.
 */
package se.zendeno.postcards.profile.sentcarddetails;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsModelFactory;
import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsModelImpl;
import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsPresenter;
import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsPresenterFactory;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;

public final class SentCardDetailsComponentImpl implements SentCardDetailsComponent {
    private Provider<PostcardRepository> postcardsRepository;
    private Provider<StampUrlRepository> stampUrlRepository;
    private Provider<ImageBankRepository> imageRepository;
    private Provider<RenderRepository> renderRepository;
    private Provider<RecipientRepository> recipientsRepository;
    private Provider<PostcardSizeRepository> postcardSizeRepository;
    private Provider<SentCardDetailsModelImpl> sentCardDetailsModel;
    private Provider<UUID> postcardId;
    /**
     * Memoized presenter: every inject on this component receives the same instance, and that
     * instance holds the single cached model.
     */
    private Provider<SentCardDetailsPresenter> sentCardDetailsPresenter;
    /**
     * Kept as a field because inject needs it later to read Picasso; each repository provider
     * holds its own reference.
     */
    private final AppComponent appComponent;

    /**
     * Stores the app component before initialize, so both are ready for inject. Callers reach this
     * only through Builder.build, which has already null-checked both arguments.
     */
    private SentCardDetailsComponentImpl(AppComponent appComponentParam, UUID postcardIdParam) {
        this.appComponent = appComponentParam;
        initialize(appComponentParam, postcardIdParam);
    }

    public static SentCardDetailsComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. postcardId and each repository provider must exist before
     * SentCardDetailsModelFactory.create captures them, and the model provider must exist before
     * the presenter factory. Nothing is fetched at this point; the AppComponent getters run only
     * when the first inject pulls the presenter and then the model.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam, final UUID postcardIdParam) {
        this.postcardId = InstanceFactory.create(postcardIdParam);
        this.postcardsRepository = new PostcardsRepositoryProvider(appComponentParam);
        this.imageRepository = new ImageRepositoryProvider(appComponentParam);
        this.renderRepository = new RenderRepositoryProvider(appComponentParam);
        this.recipientsRepository = new RecipientsRepositoryProvider(appComponentParam);
        this.postcardSizeRepository = new PostcardSizeRepositoryProvider(appComponentParam);
        this.stampUrlRepository = new StampUrlRepositoryProvider(appComponentParam);
        this.sentCardDetailsModel =
                DoubleCheck.provider(SentCardDetailsModelFactory.create(
                        postcardId,
                        postcardsRepository,
                        imageRepository,
                        renderRepository,
                        recipientsRepository,
                        postcardSizeRepository,
                        stampUrlRepository));
        // The raw cast turns Provider<SentCardDetailsModelImpl> into the
        // Provider<SentCardDetailsModel> the presenter factory expects. Java generics do not allow
        // that widening directly, and the cast holds because the impl implements the interface; it
        // is why initialize suppresses unchecked warnings.
        this.sentCardDetailsPresenter =
                DoubleCheck.provider(
                        SentCardDetailsPresenterFactory.create(
                                (Provider) sentCardDetailsModel));
    }

    @Override
    public void inject(SentCardDetailsFragment target) {
        injectSentCardDetailsFragment(target);
    }

    /**
     * Calling presenter get() first is what creates the model and presenter on the first inject.
     * Picasso is read fresh from the AppComponent on every inject, and a null result throws
     * NullPointerException with the given message.
     */
    private SentCardDetailsFragment injectSentCardDetailsFragment(
            SentCardDetailsFragment instance) {
        SentCardDetailsMembersInjector.setPresenter(instance, sentCardDetailsPresenter.get());
        SentCardDetailsMembersInjector.setPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * build throws IllegalStateException if postcardId or appComponent was never set. Each setter
     * throws NullPointerException at once on a null argument, so a set field is never null. The
     * setters may be called in any order, and a repeated call replaces the earlier value.
     */
    private static final class Builder implements SentCardDetailsComponent.Builder {
        private UUID postcardId;

        private AppComponent appComponent;

        @Override
        public SentCardDetailsComponent build() {
            Preconditions.checkBuilderRequirement(postcardId, UUID.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SentCardDetailsComponentImpl(appComponent, postcardId);
        }

        @Override
        public Builder postcardId(UUID postcardId) {
            this.postcardId = Preconditions.checkNotNull(postcardId);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each of the six nested providers adapts one AppComponent getter to Provider. It calls the
     * getter again on every get() and rejects a null result with NullPointerException; caching
     * happens only in the DoubleCheck around the model.
     */
    private static class StampUrlRepositoryProvider implements Provider<StampUrlRepository> {
        private final AppComponent appComponent;

        StampUrlRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StampUrlRepository get() {
            return Preconditions.checkNotNull(appComponent.getStampUrlRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostcardSizeRepositoryProvider implements Provider<PostcardSizeRepository> {
        private final AppComponent appComponent;

        PostcardSizeRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostcardSizeRepository get() {
            return Preconditions.checkNotNull(appComponent.getPostcardSizeRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RecipientsRepositoryProvider implements Provider<RecipientRepository> {
        private final AppComponent appComponent;

        RecipientsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RecipientRepository get() {
            return Preconditions.checkNotNull(appComponent.getRecipientRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RenderRepositoryProvider implements Provider<RenderRepository> {
        private final AppComponent appComponent;

        RenderRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RenderRepository get() {
            return Preconditions.checkNotNull(appComponent.getRenderRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageRepositoryProvider implements Provider<ImageBankRepository> {
        private final AppComponent appComponent;

        ImageRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageBankRepository get() {
            return Preconditions.checkNotNull(appComponent.getImageBankRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostcardsRepositoryProvider implements Provider<PostcardRepository> {
        private final AppComponent appComponent;

        PostcardsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostcardRepository get() {
            return Preconditions.checkNotNull(appComponent.getPostcardRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

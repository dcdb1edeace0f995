/*
 * Resolves all ten providers each time get is called and passes the results to
 * UploadPostcardRepository's constructor, in the order its parameters are declared. The
 * constructor and the static create take the providers in that same order and only store them, so
 * no dependency is created until get runs. Each provider is called once per get. Whether two
 * repositories share a dependency, such as the render repository that supplies the rendered image
 * files, depends on how that provider is scoped.
 */
package se.zendeno.postcards.repositories;

import javax.inject.Provider;

import se.zendeno.postcards.network.postcardsapi.CartRepository;
import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository;
import se.zendeno.postcards.network.postcardsapi.PostcardRepository;
import se.zendeno.postcards.network.postcardsapi.PostcardUploadService;

/**
 * Creates a new postcard submit repository on each get call, taking every dependency from its
 * provider at that moment.
 */
public final class UploadPostcardRepositoryFactory implements dagger.internal.Factory<UploadPostcardRepository> {
    /**
     * Every provider has a distinct type, so an argument passed in the wrong position fails to
     * compile instead of wiring the wrong service.
     */
    private final Provider<RenderRepository> renderRepositoryProvider;
    private final Provider<PostcardImageRepository> imageApiServiceProvider;
    /**
     * Provider of the old upload API, which UploadPostcardRepository uses only when the remote
     * flag is enabled. The PostcardUploadService provider below serves the other case.
     */
    private final Provider<PostcardRepository> oldUploadImagesApiServiceProvider;
    private final Provider<PostcardUploadService> uploadImagesApiServiceProvider;
    /**
     * Provider of the source of the flag that chooses between the two upload APIs in both upload
     * steps.
     */
    private final Provider<RemoteMessageRepository> remoteConfigRepositoryProvider;
    private final Provider<CartRepository> cartApiServiceProvider;
    private final Provider<RecipientRepository> recipientsRepositoryProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<UserInformationRepository> userInformationRepositoryProvider;
    private final Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

    public UploadPostcardRepositoryFactory(Provider<RenderRepository> renderRepositoryProvider, Provider<PostcardImageRepository> imageApiServiceProvider, Provider<PostcardRepository> oldUploadImagesApiServiceProvider, Provider<PostcardUploadService> uploadImagesApiServiceProvider, Provider<RemoteMessageRepository> remoteConfigRepositoryProvider, Provider<CartRepository> cartApiServiceProvider, Provider<RecipientRepository> recipientsRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<UserInformationRepository> userInformationRepositoryProvider, Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        this.renderRepositoryProvider = renderRepositoryProvider;
        this.imageApiServiceProvider = imageApiServiceProvider;
        this.oldUploadImagesApiServiceProvider = oldUploadImagesApiServiceProvider;
        this.uploadImagesApiServiceProvider = uploadImagesApiServiceProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.cartApiServiceProvider = cartApiServiceProvider;
        this.recipientsRepositoryProvider = recipientsRepositoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    }

    /**
     * Static entry equivalent to the constructor, taking the providers in the same order.
     */
    public static UploadPostcardRepositoryFactory create(Provider<RenderRepository> renderRepositoryProvider, Provider<PostcardImageRepository> imageApiServiceProvider, Provider<PostcardRepository> oldUploadImagesApiServiceProvider, Provider<PostcardUploadService> uploadImagesApiServiceProvider, Provider<RemoteMessageRepository> remoteConfigRepositoryProvider, Provider<CartRepository> cartApiServiceProvider, Provider<RecipientRepository> recipientsRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<UserInformationRepository> userInformationRepositoryProvider, Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
        return new UploadPostcardRepositoryFactory(renderRepositoryProvider, imageApiServiceProvider, oldUploadImagesApiServiceProvider, uploadImagesApiServiceProvider, remoteConfigRepositoryProvider, cartApiServiceProvider, recipientsRepositoryProvider, countryRepositoryProvider, userInformationRepositoryProvider, postcardSizeRepositoryProvider);
    }

    @Override
    public UploadPostcardRepository get() {
        // Every provider is called here rather than in the constructor, so nothing is created
        // until a repository is actually requested, and each request gets whatever the providers
        // return at that moment.
        return new UploadPostcardRepository(this.renderRepositoryProvider.get(), this.imageApiServiceProvider.get(), this.oldUploadImagesApiServiceProvider.get(), this.uploadImagesApiServiceProvider.get(), this.remoteConfigRepositoryProvider.get(), this.cartApiServiceProvider.get(), this.recipientsRepositoryProvider.get(), this.countryRepositoryProvider.get(), this.userInformationRepositoryProvider.get(), this.postcardSizeRepositoryProvider.get());
    }
}

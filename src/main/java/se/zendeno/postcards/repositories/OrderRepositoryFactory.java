/*
 * Dagger factory that builds a new UserInformationRepository on each get() from three providers.
 * They supply the PostcardsApi2, a Settings held in trackerProvider, and an
 * app.support.LocaleHelper held in imageLoaderProvider.
 */
package se.zendeno.postcards.repositories;

import javax.inject.Provider;

import dagger.internal.Factory;
import se.zendeno.postcards.network.postcardsapi.PostcardsApi2;
import se.zendeno.postcards.preferences.Settings;

public final class OrderRepositoryFactory implements Factory<UserInformationRepository> {
    private final Provider<PostcardsApi2> apiProvider;
    private final Provider<app.support.LocaleHelper> imageLoaderProvider;
    private final Provider<Settings> trackerProvider;

    /**
     * Stores the providers only. Nothing is resolved until get(), and the arguments follow the
     * order the repository constructor takes them: API, Settings, LocaleHelper.
     */
    public OrderRepositoryFactory(Provider<PostcardsApi2> apiProvider, Provider<Settings> trackerProvider, Provider<app.support.LocaleHelper> imageLoaderProvider) {
        this.apiProvider = apiProvider;
        this.trackerProvider = trackerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static OrderRepositoryFactory create(Provider<PostcardsApi2> apiProvider, Provider<Settings> trackerProvider, Provider<app.support.LocaleHelper> imageLoaderProvider) {
        return new OrderRepositoryFactory(apiProvider, trackerProvider, imageLoaderProvider);
    }

    @Override
    public UserInformationRepository get() {
        // Each call pulls values from the providers and constructs a fresh repository. Whether the
        // dependencies are shared depends on how the providers are scoped.
        return new UserInformationRepository(this.apiProvider.get(), this.trackerProvider.get(), this.imageLoaderProvider.get());
    }
}

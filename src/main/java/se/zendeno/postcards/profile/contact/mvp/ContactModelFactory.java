/*
 * Dagger factory that builds a new ContactModelImpl on every get call. The repository is taken
 * from its provider at that moment, not when the factory is created.
 */
package se.zendeno.postcards.profile.contact.mvp;

import se.zendeno.postcards.repositories.UserInformationRepository;

public final class ContactModelFactory implements dagger.internal.Factory<ContactModelImpl> {
    private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

    public ContactModelFactory(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
    }

    /**
     * Only stores the provider. No repository is obtained until get runs.
     */
    public static ContactModelFactory create(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider) {
        return new ContactModelFactory(userInformationRepositoryProvider);
    }

    @Override
    public ContactModelImpl get() {
        return new ContactModelImpl(this.userInformationRepositoryProvider.get());
    }
}

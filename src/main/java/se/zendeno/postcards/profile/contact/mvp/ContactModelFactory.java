package se.zendeno.postcards.profile.contact.mvp;

import se.zendeno.postcards.repositories.UserInformationRepository;

/**
 * Builds a new ContactModelImpl on each get(), fetching the repository from its provider at that
 * moment.
 */
public final class ContactModelFactory implements e.b.d_2<ContactModelImpl> {
    private final g.a.a<UserInformationRepository> userInformationRepositoryProvider;

    public ContactModelFactory(g.a.a<UserInformationRepository> userInformationRepositoryProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
    }

    /**
     * Static creation entry point; equivalent to the constructor.
     */
    public static ContactModelFactory create(g.a.a<UserInformationRepository> userInformationRepositoryProvider) {
        return new ContactModelFactory(userInformationRepositoryProvider);
    }

    @Override
    public ContactModelImpl get() {
        return new ContactModelImpl(this.userInformationRepositoryProvider.get());
    }
}

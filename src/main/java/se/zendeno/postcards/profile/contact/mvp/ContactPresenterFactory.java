/*
 * Dagger factory that creates a fresh ContactPresenterImpl on every get call. It fetches the
 * ContactModel from its provider each time, so presenters share a model only if the provider
 * returns a shared one.
 */
package se.zendeno.postcards.profile.contact.mvp;

public final class ContactPresenterFactory implements dagger.internal.Factory<ContactPresenterImpl> {
    private final javax.inject.Provider<ContactModel> modelProvider;

    public ContactPresenterFactory(javax.inject.Provider<ContactModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ContactPresenterFactory create(javax.inject.Provider<ContactModel> modelProvider) {
        return new ContactPresenterFactory(modelProvider);
    }

    @Override
    public ContactPresenterImpl get() {
        return new ContactPresenterImpl(this.modelProvider.get());
    }
}

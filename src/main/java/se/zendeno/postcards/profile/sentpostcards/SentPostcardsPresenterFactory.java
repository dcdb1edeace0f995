/*
 * Dagger factory that creates a new SentPostcardsPresenterImpl on every get call, using a model
 * fetched from the provider at that time. The static create method only stores the provider, so
 * nothing is built until get is called.
 */
package se.zendeno.postcards.profile.sentpostcards;

public final class SentPostcardsPresenterFactory implements dagger.internal.Factory<se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl> {
    private final javax.inject.Provider<SentPostcardsModel> modelProvider;

    public SentPostcardsPresenterFactory(javax.inject.Provider<SentPostcardsModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterFactory create(javax.inject.Provider<SentPostcardsModel> modelProvider) {
        return new se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterFactory(modelProvider);
    }

    @Override
    public se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl get() {
        return new se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl(this.modelProvider.get());
    }
}

/*
 * Dagger factory that builds a new TermsModelImpl on each get, taking a repository and a terms
 * mode from their providers at that moment. create is a static shorthand for the constructor.
 */
package se.zendeno.postcards.terms.mvp;

import se.zendeno.postcards.cache.data.TermsMode;
import se.zendeno.postcards.repositories.TermsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TermsModelImpl_Factory implements Factory<TermsModelImpl> {
    private final Provider<TermsRepository> termsRepositoryProvider;
    private final Provider<TermsMode> termsModeProvider;

    public TermsModelImpl_Factory(
            Provider<TermsRepository> termsRepositoryProvider,
            Provider<TermsMode> termsModeProvider) {
        this.termsRepositoryProvider = termsRepositoryProvider;
        this.termsModeProvider = termsModeProvider;
    }

    @Override
    public TermsModelImpl get() {
        // The providers are read on every call, so each model gets whatever instances they return
        // then.
        return new TermsModelImpl(
                termsRepositoryProvider.get(),
                termsModeProvider.get());
    }

    public static TermsModelImpl_Factory create(
            Provider<TermsRepository> termsRepositoryProvider,
            Provider<TermsMode> termsModeProvider) {
        return new TermsModelImpl_Factory(termsRepositoryProvider, termsModeProvider);
    }
}

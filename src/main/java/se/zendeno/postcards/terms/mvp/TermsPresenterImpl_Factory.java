/*
 * Dagger factory that makes a new TermsPresenterImpl on each get, from whatever model its provider
 * returns then; create wraps the constructor.
 */
package se.zendeno.postcards.terms.mvp;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TermsPresenterImpl_Factory implements Factory<TermsPresenterImpl> {
    private final Provider<TermsModel> modelProvider;

    public TermsPresenterImpl_Factory(Provider<TermsModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public TermsPresenterImpl get() {
        return new TermsPresenterImpl(modelProvider.get());
    }

    public static TermsPresenterImpl_Factory create(Provider<TermsModel> modelProvider) {
        return new TermsPresenterImpl_Factory(modelProvider);
    }
}

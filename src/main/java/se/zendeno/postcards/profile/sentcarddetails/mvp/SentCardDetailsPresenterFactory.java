/*
 * Builds a new presenter from the model provider on every get(), with no caching of its own. The
 * component wraps it in DoubleCheck, and each call here also asks the model provider.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentCardDetailsPresenterFactory implements Factory<SentCardDetailsPresenter> {

    private final Provider<SentCardDetailsModel> model;

    public SentCardDetailsPresenterFactory(Provider<SentCardDetailsModel> model) {
        this.model = model;
    }

    public static SentCardDetailsPresenterFactory create(Provider<SentCardDetailsModel> model) {
        return new SentCardDetailsPresenterFactory(model);
    }

    @Override
    public SentCardDetailsPresenter get() {
        return new SentCardDetailsPresenter(model.get());
    }
}

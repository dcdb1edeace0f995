/*
 * A Dagger factory that constructs a new LayoutSelectionPresenter on every get, handing it the
 * model obtained from the provider at that call.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayoutSelectionPresenterFactory implements Factory<LayoutSelectionPresenter> {
    /**
     * Supplies the model the presenter wraps, not a presenter.
     */
    private final Provider<LayoutSelectionModel> presenterProvider;

    public LayoutSelectionPresenterFactory(Provider<LayoutSelectionModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static LayoutSelectionPresenterFactory create(Provider<LayoutSelectionModel> presenterProvider) {
        return new LayoutSelectionPresenterFactory(presenterProvider);
    }

    @Override
    public LayoutSelectionPresenter get() {
        return new LayoutSelectionPresenter(this.presenterProvider.get());
    }
}

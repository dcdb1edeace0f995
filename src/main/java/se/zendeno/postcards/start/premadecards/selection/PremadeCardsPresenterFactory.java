/*
 * Dagger factory that builds a new PremadeCardsPresenter on each get, taking the PremadeCardsModel
 * from presenterProvider at that moment.
 */
package se.zendeno.postcards.start.premadecards.selection;

public final class PremadeCardsPresenterFactory implements dagger.internal.Factory<PremadeCardsPresenter> {

    private final javax.inject.Provider<PremadeCardsModel> presenterProvider;

    public PremadeCardsPresenterFactory(javax.inject.Provider<PremadeCardsModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static PremadeCardsPresenterFactory create(javax.inject.Provider<PremadeCardsModel> presenterProvider) {
        return new PremadeCardsPresenterFactory(presenterProvider);
    }

    @Override
    public PremadeCardsPresenter get() {
        // The model is passed straight through, and the presenter's constructor throws if the
        // provider returns null.
        return new PremadeCardsPresenter(presenterProvider.get());
    }
}

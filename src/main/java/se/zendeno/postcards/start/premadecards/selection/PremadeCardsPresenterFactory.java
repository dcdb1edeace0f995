package se.zendeno.postcards.start.premadecards.selection;

/**
 * Builds a new presenter on each get(), wrapping whatever model the provider supplies.
 */
public final class PremadeCardsPresenterFactory implements e.b.d_2<PremadeCardsPresenter> {

    /**
     * Despite its name, this supplies the model rather than a presenter.
     */
    private final g.a.a<PremadeCardsModel> presenterProvider;

    public PremadeCardsPresenterFactory(g.a.a<PremadeCardsModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static PremadeCardsPresenterFactory create(g.a.a<PremadeCardsModel> presenterProvider) {
        return new PremadeCardsPresenterFactory(presenterProvider);
    }

    @Override
    public PremadeCardsPresenter get() {
        return new PremadeCardsPresenter(presenterProvider.get());
    }
}

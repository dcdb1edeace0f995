package se.zendeno.postcards.profile.sentpostcards;

/**
 * Builds a new presenter on each get(), taking the model from its provider every time. Static
 * create() is equivalent to the constructor.
 */
public final class SentPostcardsPresenterFactory implements e.b.d_2<se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl> {
    private final g.a.a<SentPostcardsModel> modelProvider;

    public SentPostcardsPresenterFactory(g.a.a<SentPostcardsModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterFactory create(g.a.a<SentPostcardsModel> modelProvider) {
        return new se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterFactory(modelProvider);
    }

    @Override
    public se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl get() {
        return new se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl(this.modelProvider.get());
    }
}

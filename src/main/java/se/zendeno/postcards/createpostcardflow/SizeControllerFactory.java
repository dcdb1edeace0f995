package se.zendeno.postcards.createpostcardflow;

/**
 * Builds a FrontsidePresenter on each get, using the holder that the provider supplies.
 */
public final class SizeControllerFactory implements e.b.d_2<FrontsidePresenter> {
    private final g.a.a<CreatePostcardFlowStateHolder> provider;

    public SizeControllerFactory(g.a.a<CreatePostcardFlowStateHolder> provider) {
        this.provider = provider;
    }

    public static SizeControllerFactory create(g.a.a<CreatePostcardFlowStateHolder> provider) {
        return new SizeControllerFactory(provider);
    }

    @Override
    public FrontsidePresenter get() {
        return new FrontsidePresenter(this.provider.get());
    }
}

package se.zendeno.postcards.repositories;

/**
 * Creates a new holder on each get call, around the image repository the provider supplies.
 */
public final class ImageRepositoryFactory implements e.b.d_2<ImageRepositoryHolder> {
    private final g.a.a<ImageBankRepository> imageRepositoryProvider;

    public ImageRepositoryFactory(g.a.a<ImageBankRepository> imageRepositoryProvider) {
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    public static ImageRepositoryFactory create(g.a.a<ImageBankRepository> imageRepositoryProvider) {
        return new ImageRepositoryFactory(imageRepositoryProvider);
    }

    @Override
    public ImageRepositoryHolder get() {
        return new ImageRepositoryHolder(this.imageRepositoryProvider.get());
    }
}

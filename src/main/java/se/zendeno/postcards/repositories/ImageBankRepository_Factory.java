package se.zendeno.postcards.repositories;

import android.content.Context;

import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository;

/**
 * get() builds a new ImageBankRepository on every call, and each instance starts its own image
 * bank load in its constructor. How the instance is scoped therefore decides how many loads run.
 */
public final class ImageBankRepository_Factory implements e.b.d_2<ImageBankRepository> {

  private final g.a.a<Context> contextProvider;

  private final g.a.a<UserInformationRepository> userInformationProvider;

  private final g.a.a<d.f.a.a> briteContentResolverProvider;

  private final g.a.a<PostcardImageRepository> imageApiServiceProvider;

  public ImageBankRepository_Factory(g.a.a<Context> contextProvider,
      g.a.a<UserInformationRepository> userInformationProvider,
      g.a.a<d.f.a.a> briteContentResolverProvider,
      g.a.a<PostcardImageRepository> imageApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.userInformationProvider = userInformationProvider;
    this.briteContentResolverProvider = briteContentResolverProvider;
    this.imageApiServiceProvider = imageApiServiceProvider;
  }

  @Override
  public ImageBankRepository get() {
    // Providers are read when get() runs, not when the factory is created.
    return new ImageBankRepository(contextProvider.get(), userInformationProvider.get(), briteContentResolverProvider.get(), imageApiServiceProvider.get());
  }

  public static ImageBankRepository_Factory create(g.a.a<Context> contextProvider,
      g.a.a<UserInformationRepository> userInformationProvider,
      g.a.a<d.f.a.a> briteContentResolverProvider,
      g.a.a<PostcardImageRepository> imageApiServiceProvider) {
    return new ImageBankRepository_Factory(contextProvider, userInformationProvider, briteContentResolverProvider, imageApiServiceProvider);
  }
}

package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

/**
 * Builds a new EditFrontsidePresenter on each get() from the current presenter and the flow
 * presenter.
 */
public final class FrontsideProviderFactory implements e.b.d_2<EditFrontsidePresenter> {
  private final g.a.a<FrontsidePresenter> presenterProvider;

  private final g.a.a<CreatePostcardFlowPresenterContract> mvpProvider;

  public FrontsideProviderFactory(g.a.a<FrontsidePresenter> presenterProvider,
      g.a.a<CreatePostcardFlowPresenterContract> mvpProvider) {
    this.presenterProvider = presenterProvider;
    this.mvpProvider = mvpProvider;
  }

  public static FrontsideProviderFactory create(g.a.a<FrontsidePresenter> presenterProvider,
      g.a.a<CreatePostcardFlowPresenterContract> mvpProvider) {
    return new FrontsideProviderFactory(presenterProvider, mvpProvider);
  }

  @Override
  public EditFrontsidePresenter get() {
    return new EditFrontsidePresenter(presenterProvider.get(), mvpProvider.get());
  }
}

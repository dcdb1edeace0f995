/*
 * Builds an EditFrontsidePresenter from a FrontsidePresenter provider and a
 * CreatePostcardFlowPresenterContract provider, reading both on every get() call.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class FrontsideProviderFactory implements dagger.internal.Factory<EditFrontsidePresenter> {
  /**
   * This is the FrontsidePresenter interface from this package, the one that
   * FrontsidePresenterImpl implements.
   */
  private final javax.inject.Provider<FrontsidePresenter> presenterProvider;

  private final javax.inject.Provider<CreatePostcardFlowPresenterContract> mvpProvider;

  public FrontsideProviderFactory(javax.inject.Provider<FrontsidePresenter> presenterProvider,
      javax.inject.Provider<CreatePostcardFlowPresenterContract> mvpProvider) {
    this.presenterProvider = presenterProvider;
    this.mvpProvider = mvpProvider;
  }

  public static FrontsideProviderFactory create(javax.inject.Provider<FrontsidePresenter> presenterProvider,
      javax.inject.Provider<CreatePostcardFlowPresenterContract> mvpProvider) {
    return new FrontsideProviderFactory(presenterProvider, mvpProvider);
  }

  @Override
  public EditFrontsidePresenter get() {
    return new EditFrontsidePresenter(presenterProvider.get(), mvpProvider.get());
  }
}

/*
 * Creates PreviewDetailsPresenter instances for dependency injection, holding only the model and
 * flow-presenter providers, so every get() can yield a new presenter.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import javax.inject.Provider;

import dagger.internal.Factory;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class PreviewPresenterFactory implements Factory<PreviewDetailsPresenter> {
  private final Provider<PreviewModel> modelProvider;

  private final Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider;

  public PreviewPresenterFactory(Provider<PreviewModel> modelProvider,
      Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider) {
    this.modelProvider = modelProvider;
    this.flowPresenterProvider = flowPresenterProvider;
  }

  public static PreviewPresenterFactory create(Provider<PreviewModel> modelProvider,
      Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider) {
    return new PreviewPresenterFactory(modelProvider, flowPresenterProvider);
  }

  @Override
  public PreviewDetailsPresenter get() {
    // Both providers are resolved at call time; the presenter's constructor throws if either
    // result is null.
    return new PreviewDetailsPresenter(modelProvider.get(), flowPresenterProvider.get());
  }
}

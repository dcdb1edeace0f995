/*
 * Builds InitStatePresenterImpl instances for dependency injection, keeping the PhotoSource and
 * flow-presenter providers and resolving both only when get() runs.
 */
package se.zendeno.postcards.createpostcardflow.initstate;

import javax.inject.Provider;

import dagger.internal.Factory;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class PhotoLoaderFactory implements Factory<InitStatePresenterImpl> {
  private final Provider<PhotoSource> photoSource;

  private final Provider<CreatePostcardFlowPresenterContract> flowPresenter;

  public PhotoLoaderFactory(Provider<PhotoSource> photoSource,
      Provider<CreatePostcardFlowPresenterContract> flowPresenter) {
    this.photoSource = photoSource;
    this.flowPresenter = flowPresenter;
  }

  public static PhotoLoaderFactory create(Provider<PhotoSource> photoSource,
      Provider<CreatePostcardFlowPresenterContract> flowPresenter) {
    return new PhotoLoaderFactory(photoSource, flowPresenter);
  }

  @Override
  public InitStatePresenterImpl get() {
    // Both providers are resolved again on every call, so whether presenters share a source or
    // flow presenter depends on how those providers are scoped.
    return new InitStatePresenterImpl(photoSource.get(), flowPresenter.get());
  }
}

/*
 * Dagger factory that builds a new PostcardLayoutPresenter on every get() from the LayoutModel its
 * provider currently returns; create is a static form of the constructor.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

public final class PostcardLayoutPresenterFactory implements dagger.internal.Factory<PostcardLayoutPresenter> {
  private final javax.inject.Provider<LayoutModel> modelProvider;

  public PostcardLayoutPresenterFactory(javax.inject.Provider<LayoutModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PostcardLayoutPresenter get() {
    // No DoubleCheck is applied here, so repeated get() calls yield separate presenters, which
    // share a model only if the provider returns the same one.
    return new PostcardLayoutPresenter((LayoutModel)this.modelProvider.get());
  }

  public static PostcardLayoutPresenterFactory create(javax.inject.Provider<LayoutModel> modelProvider) {
    return new PostcardLayoutPresenterFactory(modelProvider);
  }
}

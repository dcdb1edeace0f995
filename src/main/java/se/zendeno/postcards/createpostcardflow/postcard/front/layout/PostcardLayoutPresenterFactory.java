package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

public final class PostcardLayoutPresenterFactory implements e.b.d_2<PostcardLayoutPresenter> {
  private final g.a.a<LayoutModel> modelProvider;

  public PostcardLayoutPresenterFactory(g.a.a<LayoutModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PostcardLayoutPresenter get() {
    return new PostcardLayoutPresenter((LayoutModel)this.modelProvider.get());
  }

  public static PostcardLayoutPresenterFactory create(g.a.a<LayoutModel> modelProvider) {
    return new PostcardLayoutPresenterFactory(modelProvider);
  }
}

package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import app.support.n;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Builds a new FrontLayoutPresenter on each get, with no caching here.
 */
public final class LayoutPresenterFactory implements e.b.d_2<FrontLayoutPresenter> {
  private final g.a.a<io.reactivex.m0.a<n<String>>> subjectProvider;

  private final g.a.a<PostcardFlowViewModel> postcardProvider;

  private final g.a.a<PostcardSizeRepository> repositoryProvider;

  public LayoutPresenterFactory(g.a.a<io.reactivex.m0.a<n<String>>> subjectProvider,
      g.a.a<PostcardFlowViewModel> postcardProvider,
      g.a.a<PostcardSizeRepository> repositoryProvider) {
    this.subjectProvider = subjectProvider;
    this.postcardProvider = postcardProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FrontLayoutPresenter get() {
    // Providers are read at get time, so which instances are shared depends on how each provider
    // was wrapped when passed in.
    return new FrontLayoutPresenter(subjectProvider.get(), postcardProvider.get(), repositoryProvider.get());
  }

  public static LayoutPresenterFactory create(
      g.a.a<io.reactivex.m0.a<n<String>>> subjectProvider,
      g.a.a<PostcardFlowViewModel> postcardProvider,
      g.a.a<PostcardSizeRepository> repositoryProvider) {
    return new LayoutPresenterFactory(subjectProvider, postcardProvider, repositoryProvider);
  }
}

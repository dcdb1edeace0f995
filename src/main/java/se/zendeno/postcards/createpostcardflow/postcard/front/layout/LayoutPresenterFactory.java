/*
 * Dagger factory for FrontLayoutPresenter that holds providers for the title subject, the postcard
 * view model and a PostcardSizeRepository. Each get() asks all three providers for a value and
 * constructs a new FrontLayoutPresenter from them. Whether those values are shared between
 * presenters therefore depends on the providers passed in, not on this factory. create is a static
 * shortcut for the constructor.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import app.support.Optional;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class LayoutPresenterFactory implements dagger.internal.Factory<FrontLayoutPresenter> {
  private final javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider;

  private final javax.inject.Provider<PostcardFlowViewModel> postcardProvider;

  private final javax.inject.Provider<PostcardSizeRepository> repositoryProvider;

  public LayoutPresenterFactory(javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider,
      javax.inject.Provider<PostcardFlowViewModel> postcardProvider,
      javax.inject.Provider<PostcardSizeRepository> repositoryProvider) {
    this.subjectProvider = subjectProvider;
    this.postcardProvider = postcardProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FrontLayoutPresenter get() {
    // Values are fetched in subject, view model, repository order, matching the constructor's
    // parameter order.
    return new FrontLayoutPresenter(subjectProvider.get(), postcardProvider.get(), repositoryProvider.get());
  }

  public static LayoutPresenterFactory create(
      javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider,
      javax.inject.Provider<PostcardFlowViewModel> postcardProvider,
      javax.inject.Provider<PostcardSizeRepository> repositoryProvider) {
    return new LayoutPresenterFactory(subjectProvider, postcardProvider, repositoryProvider);
  }
}

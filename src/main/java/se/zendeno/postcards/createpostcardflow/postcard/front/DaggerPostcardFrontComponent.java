/*
 * Builds the front-of-postcard object graph from one Picasso instance and one
 * PostcardFlowViewModel, and uses it to fill fields on PostcardView and
 * PostcardDecorationsHolderView. The builder checks that both inputs are set. The constructor then
 * wires a chain of providers once, and the two inject methods pull from those providers. Each
 * DoubleCheck-wrapped provider creates its object on the first get() and returns that same object
 * afterwards. Within one component, every injected view therefore shares the same title subject,
 * FrontPresenter wrapper and decoration presenter.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import com.squareup.picasso.Picasso;

import app.support.Optional;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationsHolderViewBinder;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationModelImpl;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationModelImpl_Factory;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenterImpl;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenterImpl_Factory;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardViewInjector;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.FrontPresenter;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewPresenter2;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewPresenterFactory;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewPresenterFactory2;
import se.zendeno.postcards.createpostcardflow.rendering.DecorationsModule;

public final class DaggerPostcardFrontComponent implements PostcardFrontComponent {
  /**
   * Passed in directly by the builder and set as-is on both view types; no provider is needed
   * because it never changes.
   */
  private final Picasso picasso;

  /**
   * InstanceFactory always returns the single view model given to the builder, so every consumer
   * below shares it.
   */
  private javax.inject.Provider<PostcardFlowViewModel> postcardProvider;

  /**
   * Memoized by DoubleCheck, so the presenter factory and every PostcardView receive one shared
   * subject instead of a fresh one per get().
   */
  private javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider;

  private javax.inject.Provider<FrontPresenter> presenterProvider;

  private javax.inject.Provider<PostcardViewPresenter2> viewProvider;

  private javax.inject.Provider<DecorationModelImpl> decorationProvider;

  private javax.inject.Provider<DecorationPresenterImpl> decorationHolderProvider;

  public static PostcardFrontComponent.PostcardFrontComponentBuilder builder() {
    return new Builder();
  }

  private DaggerPostcardFrontComponent(Picasso picassoParam,
      PostcardFlowViewModel postcardParam) {
    this.picasso = picassoParam;

    initialize(picassoParam, postcardParam);

  }

  /**
   * Order matters: each provider is built from providers assigned earlier in this method. Moving a
   * line up would hand a still-null field to a factory, for example presenterProvider before
   * subjectProvider, or decorationHolderProvider before decorationProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Picasso picassoParam, final PostcardFlowViewModel postcardParam) {
    this.postcardProvider = dagger.internal.InstanceFactory.create(postcardParam);
    this.subjectProvider = dagger.internal.DoubleCheck.provider(PostcardSubjectFactory.getInstance());
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PostcardViewPresenterFactory.create(subjectProvider, postcardProvider, DecorationsModule.getInstance()));
    // The raw Provider cast lets the FrontPresenter provider be passed where the factory declares
    // its own type parameter; this unchecked conversion is what the SuppressWarnings covers.
    this.viewProvider = dagger.internal.DoubleCheck.provider(PostcardViewPresenterFactory2.create((javax.inject.Provider) presenterProvider));
    // Built on the same postcardProvider as the front presenter, so the decoration model and the
    // front presenter work on one view model.
    this.decorationProvider = dagger.internal.DoubleCheck.provider(DecorationModelImpl_Factory.create(postcardProvider, DecorationsModule.getInstance()));
    this.decorationHolderProvider = dagger.internal.DoubleCheck.provider(DecorationPresenterImpl_Factory.create((javax.inject.Provider) decorationProvider));
  }

  @Override
  public void injectDecorations(PostcardDecorationsHolderView viewParam) {
    injectPostcardDecorationsHolderView(viewParam);
  }

  @Override
  public void injectPostcardView(PostcardView viewParam) {
    injectPostcardViewMembers(viewParam);
  }

  private PostcardDecorationsHolderView injectPostcardDecorationsHolderView(
      PostcardDecorationsHolderView instance) {
    // The first injection creates the DecorationPresenterImpl; later decoration views injected by
    // this component get that same presenter.
    DecorationsHolderViewBinder.injectPresenter(instance, decorationHolderProvider.get());
    DecorationsHolderViewBinder.injectPicasso(instance, picasso);
    return instance;
  }

  private PostcardView injectPostcardViewMembers(PostcardView instance) {
    // Every PostcardView injected by this component receives the same subject that was handed to
    // the FrontPresenter factory.
    PostcardViewInjector.injectTitleSubject(instance, subjectProvider.get());
    PostcardViewInjector.injectRenderer(instance, viewProvider.get());
    PostcardViewInjector.injectPicasso(instance, picasso);
    return instance;
  }

  /**
   * Setters reject null at once with a NullPointerException. build() separately rejects any value
   * whose setter was never called.
   */
  private static final class Builder implements PostcardFrontComponent.PostcardFrontComponentBuilder {
    private Picasso picasso;

    private PostcardFlowViewModel postcard;

    @Override
    public DaggerPostcardFrontComponent.Builder setPicasso(Picasso picasso) {
      this.picasso = dagger.internal.Preconditions.checkNotNull(picasso);
      return this;
    }

    @Override
    public DaggerPostcardFrontComponent.Builder setPostcard(PostcardFlowViewModel postcard) {
      this.postcard = dagger.internal.Preconditions.checkNotNull(postcard);
      return this;
    }

    @Override
    public PostcardFrontComponent build() {
      // Throws IllegalStateException naming the missing type when setPicasso or setPostcard was
      // not called before build().
      dagger.internal.Preconditions.checkBuilderRequirement(picasso, com.squareup.picasso.Picasso.class);
      dagger.internal.Preconditions.checkBuilderRequirement(postcard, PostcardFlowViewModel.class);
      return new DaggerPostcardFrontComponent(picasso, postcard);
    }
  }
}

package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import app.support.Optional;

import io.reactivex.w;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;

/**
 * Each get call builds a new FrontPresenter from the current values of the three providers.
 */
public final class PostcardViewPresenterFactory implements e.b.d_2<FrontPresenter> {
   private final g.a.a<io.reactivex.m0.a<Optional<String>>> subjectProvider;
   private final g.a.a<PostcardFlowViewModel> dispatcherProvider;
   private final g.a.a<w> schedulerProvider;

   @Override
   public FrontPresenter get() {
      // The arguments are passed in the order subject, dispatcher, scheduler, matching the
      // FrontPresenter constructor.
      return new FrontPresenter(this.subjectProvider.get(), this.dispatcherProvider.get(), this.schedulerProvider.get());
   }

   public PostcardViewPresenterFactory(g.a.a<io.reactivex.m0.a<Optional<String>>> subjectProvider, g.a.a<PostcardFlowViewModel> dispatcherProvider, g.a.a<w> schedulerProvider) {
      this.subjectProvider = subjectProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.schedulerProvider = schedulerProvider;
   }

   public static PostcardViewPresenterFactory create(g.a.a<io.reactivex.m0.a<Optional<String>>> subjectProvider, g.a.a<PostcardFlowViewModel> dispatcherProvider, g.a.a<w> schedulerProvider) {
      return new PostcardViewPresenterFactory(subjectProvider, dispatcherProvider, schedulerProvider);
   }
}

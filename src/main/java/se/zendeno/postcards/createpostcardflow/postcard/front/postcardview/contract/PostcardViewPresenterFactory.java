/*
 * Dagger factory that builds a FrontPresenter from a subject of optional strings, a
 * PostcardFlowViewModel and an RxJava Scheduler, each taken from its own provider.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import app.support.Optional;

import io.reactivex.Scheduler;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;

public final class PostcardViewPresenterFactory implements dagger.internal.Factory<FrontPresenter> {
   private final javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider;
   private final javax.inject.Provider<PostcardFlowViewModel> dispatcherProvider;
   private final javax.inject.Provider<Scheduler> schedulerProvider;

   /**
    * Each call pulls fresh values from all three providers and constructs a new FrontPresenter.
    * Nothing is cached here, so any scoping comes from the providers.
    */
   @Override
   public FrontPresenter get() {
      return new FrontPresenter(this.subjectProvider.get(), this.dispatcherProvider.get(), this.schedulerProvider.get());
   }

   public PostcardViewPresenterFactory(javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider, javax.inject.Provider<PostcardFlowViewModel> dispatcherProvider, javax.inject.Provider<Scheduler> schedulerProvider) {
      this.subjectProvider = subjectProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Static equivalent of the constructor; it only stores the providers, and none of them is
    * invoked until get is called.
    */
   public static PostcardViewPresenterFactory create(javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Optional<String>>> subjectProvider, javax.inject.Provider<PostcardFlowViewModel> dispatcherProvider, javax.inject.Provider<Scheduler> schedulerProvider) {
      return new PostcardViewPresenterFactory(subjectProvider, dispatcherProvider, schedulerProvider);
   }
}

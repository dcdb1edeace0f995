/*
 * Builds the profile screen's object graph on top of an AppComponent passed in through the
 * Builder. initialize wires repository providers that read from the app component on each request,
 * and wraps the model and presenter factories in DoubleCheck so each is created once per
 * component. inject then hands the presenter and Picasso to the fragment.
 */
package se.zendeno.postcards.profile;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.profile.sentpostcards.SentPostcardsModelFactory;
import se.zendeno.postcards.profile.sentpostcards.SentPostcardsModelImpl;
import se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterFactory;
import se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenterImpl;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Profile component over the app component: one sent-postcards model and presenter per component,
 * Picasso from the app graph.
 */
public final class DaggerProfileComponent implements ProfileComponent {
  private final AppComponent appComponent;

  private Provider<SentPostcardsModelImpl> sentPostcardsModelProvider;

  private Provider<SentPostcardsPresenterImpl> sentPostcardsPresenterProvider;

  private DaggerProfileComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam) {
    // Each get() asks the app component again; a null from it fails at once with the Preconditions
    // message instead of reaching the model.
    Provider<PostcardRepository> postcardsRepositoryProvider = new Provider<PostcardRepository>() {
      @Override
      public PostcardRepository get() {
        return Preconditions.checkNotNull(appComponentParam.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    Provider<PostcardSizeRepository> postcardSizeRepositoryProvider = new Provider<PostcardSizeRepository>() {
      @Override
      public PostcardSizeRepository get() {
        return Preconditions.checkNotNull(appComponentParam.getCardStore(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck caches the first instance, so every inject on this component sees the same
    // model.
    this.sentPostcardsModelProvider = DoubleCheck.provider(SentPostcardsModelFactory.create(postcardsRepositoryProvider, postcardSizeRepositoryProvider));
    // Needs the model provider assigned on the line above; otherwise the presenter factory would
    // capture null. The raw Provider cast is what the unchecked suppression covers.
    this.sentPostcardsPresenterProvider = DoubleCheck.provider(SentPostcardsPresenterFactory.create((Provider) sentPostcardsModelProvider));
  }

  @Override
  public void inject(ProfileFragment fragment) {
    // Repeated inject calls on one component, for example for a recreated fragment, receive the
    // same presenter instance.
    fragment.setPresenter(sentPostcardsPresenterProvider.get());
    // Picasso is not cached here; each inject asks the app component for it.
    fragment.setPicasso(Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null app component is rejected here, before build is called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileComponent build() {
      // build throws IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProfileComponent(appComponent);
    }
  }
}

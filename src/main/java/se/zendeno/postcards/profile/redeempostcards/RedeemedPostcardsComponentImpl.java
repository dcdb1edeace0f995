/*
 * Builds the dependencies for RedeemedPostcardsFragment by hand. Builder collects a required
 * AppComponent and build() wraps it. Each inject call creates a new model from the app component's
 * user store and a new presenter around that model. It then writes the presenter into the fragment
 * through RedeemedPostcardsInjector. Nothing is cached, so every inject yields a fresh presenter
 * and model.
 */
package se.zendeno.postcards.profile.redeempostcards;

import dagger.internal.Preconditions;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.profile.redeempostcards.e.RedeemedPostcardsModelImpl;
import se.zendeno.postcards.profile.redeempostcards.e.RedeemedPostcardsPresenterImpl;

public final class RedeemedPostcardsComponentImpl implements RedeemedPostcardsComponent {
    private final AppComponent appComponent;

    private RedeemedPostcardsComponentImpl(AppComponent appComponent) {

        this.appComponent = appComponent;
    }

    public static Builder builder() {

        return new Builder();
    }

    private RedeemedPostcardsModelImpl createModel() {

        // getUserStore must not return null; a null fails here with an exception instead of
        // reaching the model constructor.
        return new RedeemedPostcardsModelImpl(Preconditions.checkNotNull(appComponent.getUserStore(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private RedeemedPostcardsPresenterImpl createPresenter() {

        return new RedeemedPostcardsPresenterImpl(createModel());
    }

    private RedeemedPostcardsFragment injectFragment(RedeemedPostcardsFragment instance) {
        RedeemedPostcardsInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(RedeemedPostcardsFragment redeemedPostcardsFragment) {

        injectFragment(redeemedPostcardsFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public RedeemedPostcardsComponent build() {
            // Throws IllegalStateException if appComponent(...) was never called on this builder.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new RedeemedPostcardsComponentImpl(appComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

/*
 * A Dagger-style factory that builds a BacksideDecorationsSource from a state source provider and
 * a render scheduler provider.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;

public final class BacksideDecorationsSourceFactory implements Factory<BacksideDecorationsSource> {
    private final Provider<PostcardFlowStateSource> stateHolderProvider;
    private final Provider<Scheduler> renderSchedulerProvider;

    public BacksideDecorationsSourceFactory(Provider<PostcardFlowStateSource> stateHolderProvider, Provider<Scheduler> renderSchedulerProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.renderSchedulerProvider = renderSchedulerProvider;
    }

    /**
     * Static creator matching the factory convention; it does the same as the constructor.
     */
    public static BacksideDecorationsSourceFactory create(Provider<PostcardFlowStateSource> stateHolderProvider, Provider<Scheduler> renderSchedulerProvider) {
        return new BacksideDecorationsSourceFactory(stateHolderProvider, renderSchedulerProvider);
    }

    @Override
    public BacksideDecorationsSource get() {
        // Each call reads both providers and creates a new source. DaggerBacksideComponent wraps
        // this factory in DoubleCheck, so there it runs at most once.
        return new BacksideDecorationsSource(stateHolderProvider.get(), renderSchedulerProvider.get());
    }
}

/*
 * Dagger factory for SelectImagePresenterImpl that keeps one Provider per constructor argument and
 * builds a new presenter on each get call. The providers are queried only inside get. Each
 * presenter therefore receives whatever context, postcard UUID, image repository and flow state
 * holder they yield at that moment.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import android.content.Context;

import java.util.UUID;

import javax.inject.Provider;

import dagger.internal.Factory;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.repositories.ImageBankRepository;

public final class SelectImagePresenterFactory implements Factory<SelectImagePresenterImpl> {

    private final Provider<Context> contextProvider;
    private final Provider<UUID> uuidProvider;
    private final Provider<ImageBankRepository> imageRepositoryProvider;
    private final Provider<FrontsidePresenter> flowStateHolderProvider;

    @Override
    public SelectImagePresenterImpl get() {
        // The providers are called in constructor parameter order, and no instance is cached, so
        // two get calls yield two separate presenters.
        return new SelectImagePresenterImpl(this.contextProvider.get(),
                this.uuidProvider.get(),
                this.imageRepositoryProvider.get(),
                this.flowStateHolderProvider.get());
    }

    /**
     * Static shorthand for the public constructor, taking the same four providers in the same
     * order.
     */
    public static SelectImagePresenterFactory create(Provider<Context> contextProvider, Provider<UUID> uuidProvider, Provider<ImageBankRepository> imageRepositoryProvider, Provider<FrontsidePresenter> flowStateHolderProvider) {
        return new SelectImagePresenterFactory(contextProvider, uuidProvider, imageRepositoryProvider, flowStateHolderProvider);
    }

    public SelectImagePresenterFactory(Provider<Context> contextProvider, Provider<UUID> uuidProvider, Provider<ImageBankRepository> imageRepositoryProvider, Provider<FrontsidePresenter> flowStateHolderProvider) {
        this.contextProvider = contextProvider;
        this.uuidProvider = uuidProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.flowStateHolderProvider = flowStateHolderProvider;
    }

}

/*
 * Builds the object graph for the update-app screen. A builder takes the app-wide AppComponent,
 * from which the remote message repository is fetched; the model is made from that repository and
 * the presenter from the model. inject() then places the presenter into an
 * UpdateAppListenerFragment. The model and presenter providers are wrapped in DoubleCheck, so each
 * component instance creates at most one model and one presenter however often inject() runs.
 */
package se.zendeno.postcards.updateapp;

import dagger.internal.Preconditions;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.repositories.RemoteMessageRepository;
import se.zendeno.postcards.updateapp.mvp.UpdateAppModelFactory;
import se.zendeno.postcards.updateapp.mvp.UpdateAppModelImpl;
import se.zendeno.postcards.updateapp.mvp.UpdateAppPresenterFactory;
import se.zendeno.postcards.updateapp.mvp.UpdateAppPresenterImpl;

public final class UpdateAppComponent implements UpdateAppInjector {
  private javax.inject.Provider<UpdateAppModelImpl> modelProvider;

  private javax.inject.Provider<RemoteMessageRepository> remoteConfigRepositoryProvider;

  private javax.inject.Provider<UpdateAppPresenterImpl> presenterProvider;

  private UpdateAppComponent(AppComponent appComponentParam) {

    initialize(appComponentParam);

  }

  public static UpdateAppComponentBuilder builder() {
    return new UpdateAppComponentBuilder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppComponent appComponentParam) {
    // The repository is looked up lazily, on the first get(), not when the component is built.
    this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(appComponentParam);
    this.modelProvider = dagger.internal.DoubleCheck.provider(UpdateAppModelFactory.create(remoteConfigRepositoryProvider));
    // The model provider is handed on as a provider of the model interface.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(UpdateAppPresenterFactory.create((javax.inject.Provider) modelProvider));
  }

  @Override
  public void inject(UpdateAppListenerFragment fragment) {
    injectUpdateAppListenerFragment(fragment);
  }

  private UpdateAppListenerFragment injectUpdateAppListenerFragment(UpdateAppListenerFragment instance) {
    // The first inject() creates the model and presenter; later calls on the same component hand
    // over the same presenter.
    UpdateAppListenerInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class RemoteConfigRepositoryProvider implements javax.inject.Provider<RemoteMessageRepository> {
    private final AppComponent appComponent;

    RemoteConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteMessageRepository get() {
      // Throws NullPointerException with this message if AppComponent returns null for the
      // repository.
      return Preconditions.checkNotNull(appComponent.getRemoteMessageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UpdateAppComponentBuilder {
    private AppComponent appComponent;

    private UpdateAppComponentBuilder() {
    }

    public UpdateAppComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UpdateAppInjector build() {
      // build() throws IllegalStateException if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UpdateAppComponent(appComponent);
    }
  }
}

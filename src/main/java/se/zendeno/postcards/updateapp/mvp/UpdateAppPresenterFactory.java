package se.zendeno.postcards.updateapp.mvp;

/**
 * Makes a new presenter on each get, using a model from the given provider.
 */
public final class UpdateAppPresenterFactory implements e.b.d_2<UpdateAppPresenterImpl> {
  private final g.a.a<UpdateAppModel> modelProvider;

  public UpdateAppPresenterFactory(g.a.a<UpdateAppModel> modelProvider) {

    this.modelProvider = modelProvider;
  }

  public static UpdateAppPresenterFactory create(g.a.a<UpdateAppModel> modelProvider) {
    return new UpdateAppPresenterFactory(modelProvider);
  }

  @Override
  public UpdateAppPresenterImpl get() {
    return new UpdateAppPresenterImpl(modelProvider.get());
  }
}

/*
 * Dagger factory that builds an EditBacksidePresenterImpl from two providers: a controls model and
 * the create-postcard flow presenter contract. Each get call pulls values from both providers and
 * constructs a new presenter, so sharing depends on how the providers passed in are scoped.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class ControlsPresenterFactory implements Factory<EditBacksidePresenterImpl> {

  private final Provider<ControlsModel> modelProvider;
  private final Provider<CreatePostcardFlowPresenterContract> viewProvider;

  public ControlsPresenterFactory(Provider<ControlsModel> modelProvider,
                                  Provider<CreatePostcardFlowPresenterContract> viewProvider) {
    super();
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  public static ControlsPresenterFactory create(
      Provider<ControlsModel> modelProvider, Provider<CreatePostcardFlowPresenterContract> viewProvider) {
    return new ControlsPresenterFactory(modelProvider, viewProvider);
  }

  @Override
  public EditBacksidePresenterImpl get() {
    // The model is resolved first, then the flow contract, in the constructor's argument order.
    return new EditBacksidePresenterImpl(modelProvider.get(), viewProvider.get());
  }
}

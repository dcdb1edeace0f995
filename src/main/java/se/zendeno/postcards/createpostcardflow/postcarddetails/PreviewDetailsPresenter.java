/*
 * Presenter for the postcard preview-details step. When started, it subscribes to the model's
 * product details and pushes the result to the view. Errors go to ErrorReporting.INSTANCE through
 * RxErrorConsumer wrapping ErrorReportingFunction. The subscription is registered with the
 * presenter's on-stop disposer, and goNext ends the step by calling onClose on the shared flow
 * presenter.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;
import se.zendeno.postcards.product.ProductDetails;

public final class PreviewDetailsPresenter extends Presenter<PreviewView, PreviewModel> implements PreviewPresenter {

    private final CreatePostcardFlowPresenterContract flowPresenter;

    public PreviewDetailsPresenter(PreviewModel previewModel, CreatePostcardFlowPresenterContract flowPresenter) {
        super(previewModel);
        Intrinsics.checkNotNullParameter(previewModel, "model");
        Intrinsics.checkNotNullParameter(flowPresenter, "flowPresenter");
        this.flowPresenter = flowPresenter;
    }

    @Override
    public void goNext() {
        // The next action closes the whole flow rather than moving to another step.
        this.flowPresenter.onClose();
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        Single<ProductDetails> productDetailsSingle = ((PreviewModel)this.model).getProductDetails();
        class ShowDetailsConsumer implements Consumer<ProductDetails> {
            @Override
            public final void accept(ProductDetails productDetails) {
                // The view is fetched when the result arrives, not at subscribe time.
                PreviewView previewView = PreviewDetailsPresenter.this.getView();
                Intrinsics.checkNotNullExpressionValue(productDetails, "it");
                previewView.showProductDetails(productDetails);
            }
        }

        // The second consumer handles errors, so a failed load is reported instead of reaching
        // RxJava's global error handler.
        Disposable disposable = productDetailsSingle.subscribe(new ShowDetailsConsumer(), new RxErrorConsumer(new ErrorReportingFunction(ErrorReporting.INSTANCE)));
        Intrinsics.checkNotNullExpressionValue(disposable, "model.productDetails\n   …rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }
}

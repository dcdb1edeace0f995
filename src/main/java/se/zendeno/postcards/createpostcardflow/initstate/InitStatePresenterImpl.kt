package se.zendeno.postcards.createpostcardflow.initstate

import android.net.Uri
import app.state.Presenter
import app.kit.base.core.state.disposeWith
import app.kit.base.core.state.getStartedScope
import app.kit.base.core.state.onStopDisposer
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.createpostcardflow.mvp.Step

class InitStatePresenterImpl(
    model: PhotoSource,
    private val flowPresenter: CreatePostcardFlowPresenterContract
) : Presenter<PhotoView, PhotoSource>(model), PhotoPresenter {

    override fun onSharedImageUriRecieved(imageUri: Uri) {
        // Tied to the started scope, so stopping the presenter cancels the setup and skips the
        // step change.
        getStartedScope().launch {
            model.setupForImportedImage(imageUri)
            // Reached once the format is chosen; the image move may still be running.
            flowPresenter.goToStep(Step.SelectSizeStep)
        }
    }

    override fun onStarted() {
        super.onStarted()
        // The subscription is disposed on stop, so a late result never reaches a stopped view.
        model.initializeStateCompletable()
            .subscribe(
                { flowPresenter.onClose() },
                { e ->
                    ErrorReporting.reportError(e)
                    view.onError()
                }
            )
            .disposeWith(onStopDisposer)
    }
}

package se.zendeno.postcards.createpostcardflow.initstate

import android.net.Uri
import app.state.Presenter
import app.state.disposeWith
import app.state.getStartedScope
import app.state.onStopDisposer
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.createpostcardflow.mvp.Step

class InitStatePresenterImpl(
    model: PhotoSource,
    private val flowPresenter: CreatePostcardFlowPresenterContract
) : Presenter<PhotoView, PhotoSource>(model), PhotoPresenter {

    /** Set on resume, after start: the shared image is loaded once the initial state is set (its format needs one). */
    private var sharedImageUri: Uri? = null

    override fun onPhotoPicked(imageUri: Uri) {
        sharedImageUri = imageUri
    }

    private fun setupForImportedImage(imageUri: Uri) {
        // Tied to the started scope, so stopping the presenter cancels the setup and skips the
        // step change.
        getStartedScope().launch {
            model.loadPhoto(imageUri)
            // Reached once the format is chosen; the image move may still be running.
            flowPresenter.goToStep(Step.SelectSizeStep.INSTANCE)
        }
    }

    override fun onStarted() {
        super.onStarted()
        // The subscription is disposed on stop, so a late result never reaches a stopped view.
        model.clear()
            .subscribe(
                // With a shared image its step follows instead: opening the next step first would stop this one.
                { sharedImageUri?.let(::setupForImportedImage) ?: flowPresenter.onClose() },
                { e ->
                    ErrorReporting.reportError(e)
                    view.onPhotoLoaded()
                }
            )
            .disposeWith(onStopDisposer())
    }
}

/*
 * Runs the photo picker inside a bottom sheet: device photos plus camera and albums tiles. On
 * every resume it checks storage permission and, once granted, calls the presenter's
 * onAddImageClicked, and the presenter later pushes the list back through showImages. Tapping a
 * photo sends its URI to the presenter, while tapping a tile launches an external camera or
 * gallery activity whose result comes back in onActivityResult. Bottom-sheet callbacks fade and
 * shift the header, list and divider, and save or restore focus. The presenter is injected in
 * onAttach and must exist before onCreate hands it the lifecycle.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.di.FragmentComponents
import app.support.FloatEquality.nearlyEqual
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.TextViewDrawablesKt.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.getCoordinatorBehavior
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardFragment
import se.zendeno.postcards.createpostcardflow.composepostcard.SelectImageBottomSheetBehavior
import se.zendeno.postcards.createpostcardflow.composepostcard.StoragePermissionRequiredDialogFragment
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageAdapter.ImageViewHolder.IconViewHolder
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageAdapter.ImageViewHolder.PhotoViewHolder
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem.PlaceholderItem
import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.ImagePickerView
import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.SelectImageView
import se.zendeno.postcards.ui.BottomSheetBehavior
import se.zendeno.postcards.ui.BottomSheetBehavior.State.COLLAPSED
import se.zendeno.postcards.ui.BottomSheetBehavior.State.DRAGGING
import se.zendeno.postcards.ui.BottomSheetBehavior.State.EXPANDED
import se.zendeno.postcards.ui.BottomSheetBehavior.State.PEEK
import se.zendeno.postcards.ui.BottomSheetBehavior.State.SETTLING
import se.zendeno.postcards.ui.RoundedTopBackgroundDrawable
import se.zendeno.postcards.util.CoroutineFragment
import se.zendeno.postcards.util.ImageSource
import se.zendeno.postcards.util.PhotoFileManager

class SelectImageFragment : CoroutineFragment(), ImagePickerView, BottomSheetBehavior.Callback,
    StoragePermissionRequiredDialogFragment.Callback {
    /**
     * Injected by bindTo in onAttach. It must be set before onCreate, because manageLifecycleOf
     * reads it there.
     */
    lateinit var presenter: SelectImageView

    private val grabber by findView<View>(R.id.grabber)
    private val photosTitle by findView<TextView>(R.id.my_photos_title)
    private val divider by findView<View>(R.id.middle_divider)
    private val imagesRecyclerView by findView<RecyclerView>(R.id.recycler_view_images)
    private val loadingImagesView by findView<LottieAnimationView>(R.id.images_loading)

    private lateinit var imagesAdapter: SelectImageAdapter

    override fun onResume() {
        super.onResume()
        // Only WRITE_EXTERNAL_STORAGE is checked. When it is granted, the presenter is asked again
        // on every resume, including when the camera or gallery activity returns.
        if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted()
        } else {
            requestStoragePermissions()
        }
    }

    private fun requestStoragePermissions() {
        // Requests both permissions at once. The answer arrives in onRequestPermissionsResult
        // under PERMISSIONS_REQUEST.
        requestPermissions(arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), PERMISSIONS_REQUEST)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        tintCompoundDrawablesWithTextColor(photosTitle)

        // The hotspot is a 24dp square placed 16dp from the right edge. At density 2 this gives a
        // margin of 32px and a diameter of 48px.
        val margin = dp2pxSize(requireContext().resources, SELECTED_IMAGE_OVERLAY_MARGIN_DP).toInt()
        val diameter = dp2pxSize(requireContext().resources, SELECTED_IMAGE_OVERLAY_SIZE_DP).toInt()
        photosTitle.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            @Suppress("LocalVariableName")
            val _height = bottom - top
            // The square is right-aligned with the margin and centred vertically. Example: with
            // width 400, height 100, diameter 48 and margin 32, the bounds are left 320, top 26,
            // right 368 and bottom 74.
            photosTitle.background.setHotspotBounds(
                    (right - left) - margin - diameter,
                    (_height - diameter) / 2,
                    right - left - margin,
                    (_height + diameter) / 2)
        }

        photosTitle.setOnClickListener {
            val behavior = this@SelectImageFragment.view!!.getCoordinatorBehavior<SelectImageBottomSheetBehavior>()
            // A tap on the title only opens a collapsed sheet to PEEK; in any other state the tap
            // does nothing.
            if (behavior.currentState == COLLAPSED) {
                behavior.moveToState(PEEK)
            }
        }

        view.background = RoundedTopBackgroundDrawable(requireContext())

        imagesAdapter = SelectImageAdapter(requireContext())
        imagesRecyclerView.adapter = imagesAdapter

        imagesAdapter.setDefaultClickListener { holder: SelectImageAdapter.ImageViewHolder ->
            when (holder) {
                is PhotoViewHolder -> {
                    // Selecting a listed photo is tracked as CAMERA_ROLL, its URI is sent to the
                    // presenter, and a fully expanded sheet is lowered to PEEK.
                    presenter.trackSelectImage(ImageSource.CAMERA_ROLL)
                    presenter.selectImageUri(holder.imageItem.uri)
                    val behavior = this@SelectImageFragment.view!!.getCoordinatorBehavior<SelectImageBottomSheetBehavior>()
                    if (behavior.currentState == EXPANDED) {
                        behavior.moveToState(PEEK)
                    }
                }
                is IconViewHolder -> {
                    // The icon holder's bound item decides the action: the PlaceholderItem
                    // singleton opens the camera, and any other item opens albums.
                    if (holder.item == PlaceholderItem.INSTANCE) openCamera() else openAlbums()
                }
            }
        }
    }

    override fun showFocusedImage() {
        val behavior = view!!.getCoordinatorBehavior<SelectImageBottomSheetBehavior>()
        // Lifts the sheet only when it is collapsed and leaves the other states alone.
        if (behavior.currentState == COLLAPSED) {
            behavior.moveToState(PEEK)
        }
    }

    override fun showImages(images: List<SelectImageItem>) {
        imagesAdapter.setImages(images)
        // The loading animation is hidden and stopped as soon as a list arrives, even an empty
        // one.
        loadingImagesView.apply {
            visibility = View.GONE
            cancelAnimation()
        }
    }

    private fun openAlbums() {
        try {
            // Asks for any openable image and wraps the request in a chooser. If no activity can
            // handle it, the exception is recorded and nothing else happens.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            val chooserIntent =
                Intent.createChooser(intent, getString(R.string.choose_image_albums_title))
            startActivityForResult(
                chooserIntent,
                OPEN_IMAGE_REQUEST_CODE
            )
        } catch (e: ActivityNotFoundException) {
            ErrorReporting.recordException(e)
        }
    }

    private fun openCamera() {
        // The output URI is created before launching, so the camera writes into a file
        // PhotoFileManager holds as pending. That file is later saved or deleted in
        // onActivityResult.
        val photoUri = PhotoFileManager.instance.createImageUri(requireContext())
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(
                intent,
                TAKE_PHOTO_REQUEST_CODE
            )
        } catch (e: ActivityNotFoundException) {
            ErrorReporting.recordException(e)
        }
    }

    override fun onBottomSheetCollapseDistanceChanged(
        newState: Int,
        collapseDistance: Float
    ) {
        // Bottom-sheet callbacks can arrive while the fragment is not attached, and in that case
        // views and the presenter are left untouched.
        if (!isAdded) return
        // At a collapseDistance of 0 the grabber is opaque and the title hidden, and at 1 the
        // reverse. The list and divider shift by distance times (title height minus grabber
        // height): with a title of 56 and a grabber of 24, that is 16px at 0.5 and 32px at 1.
        grabber.alpha = 1 - collapseDistance
        photosTitle.alpha = collapseDistance
        val translate = collapseDistance * (photosTitle.height - grabber.height)
        imagesRecyclerView.translationY = translate
        divider.translationY = translate
        // The divider is hidden only when the sheet is fully collapsed. nearlyEqual absorbs float
        // rounding near 1.
        divider.alpha = if (nearlyEqual(collapseDistance, 1f)) 0f else 1f
    }

    override fun onBottomSheetStateReached(state: BottomSheetBehavior.State) {
        if (!isAdded) return
        when (state) {
            // Collapsing saves and clears focus. DRAGGING and SETTLING are transient and ignored,
            // and every other settled state restores focus.
            COLLAPSED -> presenter.rememberAndClearFocus()
            DRAGGING, SETTLING -> {
            }
            else -> presenter.restoreFocus()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            OPEN_IMAGE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result without a URI is recorded, and the presenter is given null. A
                    // cancelled pick is ignored.
                    val result = data?.data
                    if (result == null) {
                        ErrorReporting.recordException(IllegalArgumentException("Got null data from select photo from album"))
                        presenter.selectImageUri(null)
                    } else {
                        presenter.trackSelectImage(ImageSource.ALBUM)
                        presenter.showPickedImage(result)
                    }
                }
            }
            TAKE_PHOTO_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On OK, the pending photo is saved to the gallery and the callback sends the
                    // resulting URI as CAMERA. Any other result discards the pending file.
                    PhotoFileManager.instance
                        .saveToGallery(requireContext()) {
                            presenter.trackSelectImage(ImageSource.CAMERA)
                            presenter.selectImageUri(it.toString())
                        }
                } else {
                    PhotoFileManager.instance.deletePendingPhoto()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        private const val SELECTED_IMAGE_OVERLAY_SIZE_DP = 24f
        private const val SELECTED_IMAGE_OVERLAY_MARGIN_DP = 16f

        /**
         * These codes tell the two external activities apart in onActivityResult.
         */
        private const val OPEN_IMAGE_REQUEST_CODE = 2
        private const val TAKE_PHOTO_REQUEST_CODE = 1

        private const val PERMISSIONS_REQUEST = 10
    }

    override fun onStoragePermissionGranted() {
        presenter.onAddImageClicked()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        timber.log.Timber.d("Permissions result")
        when (requestCode) {
            PERMISSIONS_REQUEST -> {
                // An empty grantResults, which happens when the request is interrupted, counts as
                // a denial, as does any single denial, and both show the permission dialog.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    onStoragePermissionGranted()
                } else {
                    StoragePermissionRequiredDialogFragment.show(childFragmentManager)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component comes from the parent fragment, which must be a ComposePostcardFragment or
        // the cast throws. bindTo injects the presenter here, before onCreate runs.
        FragmentComponents.getComponent(this) {
            (parentFragment as ComposePostcardFragment)
                .component
                .imagesProvider
                .listener
        }.bindTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on the presenter injected in onAttach, which Android calls before onCreate.
        manageLifecycleOf(presenter, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_image, container, false)
    }
}

/*
 * Shows a full-screen, non-cancelable dialog that stays up until write-storage permission is
 * granted. Its main button either requests the read and write storage permissions or opens this
 * app's settings screen, and cancel finishes the whole activity. Every resume rechecks the
 * permission, so coming back from the system prompt or from settings either reports success to the
 * parent fragment and dismisses, or refreshes the button label. It must be shown as a child of a
 * fragment that implements Callback.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.ContextExtensionsKt.appSettingsIntent
import com.melsanor.apputils.common.ui.ContextExtensionsKt.tryOpen
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.util.ThemedDialogFragment

class StoragePermissionRequiredDialogFragment : ThemedDialogFragment() {
	private val cancelButton by findView<View>(R.id.button_cancel)
	private val askButton by findView<TextView>(R.id.button_prompt)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen_FadeIn)
		isCancelable = false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_storage_permission_required, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		cancelButton.setOnClickListener { activity?.finish() }
		askButton.setOnClickListener {
			// When the system says a rationale should be shown, the permission prompt is requested
			// again; otherwise the user is sent to app settings. No result callback is overridden,
			// so the outcome is read in onResume.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
			} else {
				tryOpen(requireContext(), appSettingsIntent(requireContext()))
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Only WRITE_EXTERNAL_STORAGE is checked, even though the request above also asks for
		// read.
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
			(parentFragment as Callback).onStoragePermissionGranted()
			dismiss()
		} else {
			// Uses the same rationale test as the click handler, so the label names the action the
			// next click will take.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				askButton.setText(R.string.choose_image_photos_permission_grant_permission)
			} else {
				askButton.setText(R.string.choose_image_photos_permission_change_settings)
			}
		}
	}

	interface Callback {
		fun onStoragePermissionGranted()
	}

	companion object {
		fun show(fragmentManager: FragmentManager) {
			// A fixed tag is used for every instance.
			StoragePermissionRequiredDialogFragment().show(fragmentManager, "StoragePermissionRequiredDialogFragment")
		}
	}
}

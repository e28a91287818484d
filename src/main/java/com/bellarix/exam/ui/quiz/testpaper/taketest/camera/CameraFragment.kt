/*
 * Shows a small dialog with two rows, Camera and Gallery, built in code from the bottom-sheet menu
 * item layout. Camera creates a temporary cache file, exposes it through FileProvider and asks the
 * camera app to write to it. Gallery asks for any image. In both cases a result goes through
 * onImagePicked, which passes the Uri to the shared view model and closes the dialog. photoUri is
 * saved and restored so a camera result can still find its file after the fragment is recreated.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.bellarix.exam.databinding.ItemBottomSheetMenuBinding
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel
import java.io.File

/**
 * Lets the student take a photo of an answer or pick one from the gallery. The image Uri goes to
 * AttemptQuizViewModel.setUri, where AttemptQuizFragment picks it up for cropping and upload.
 */
class CameraFragment : DialogFragment() {
    /**
     * This is the activity's instance, so AttemptQuizFragment sees the Uri set here.
     */
    private val viewModel: AttemptQuizViewModel by activityViewModels()

    /** Where the camera writes the photo: a file in the cache dir, shared through GenericFileProvider. */
    private var photoUri: Uri? = null

    /**
     * Launchers are registered as property initialisers because the Activity Result API requires
     * registration before the fragment is started.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri
        // saved is false when the user backs out of the camera, and then nothing is sent.
        if (saved == true && uri != null) {
            onImagePicked(uri)
        }
    }

    /**
     * A null Uri means the user picked nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onImagePicked(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The camera app may outlive this screen, so the target Uri is kept across recreation.
        photoUri = savedInstanceState?.getParcelable(PHOTO_URI)
        dialog?.setTitle("Upload image")
        val menu = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }

        // With attach true each row is added to menu at once, so Camera appears above Gallery.
        val camera = ItemBottomSheetMenuBinding.inflate(inflater, menu, true)
        camera.bottomMenuIcon.setImageResource(android.R.drawable.ic_menu_camera)
        camera.bottomMenuTitle.text = "Camera"
        camera.root.setOnClickListener { openCamera() }

        val gallery = ItemBottomSheetMenuBinding.inflate(inflater, menu, true)
        gallery.bottomMenuIcon.setImageResource(android.R.drawable.ic_menu_gallery)
        gallery.bottomMenuTitle.text = "Gallery"
        gallery.root.setOnClickListener { pickImage.launch("image/*") }

        return menu
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The Uri is written even while it is still null, which leaves the restored value null.
        outState.putParcelable(PHOTO_URI, photoUri)
    }

    private fun openCamera() {
        val context = requireContext()
        // createTempFile puts random digits between the prefix and the suffix, for example
        // answer_123456.jpg, so each photo gets a file of its own.
        val file = File.createTempFile("answer_", ".jpg", context.cacheDir)
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        val uri = FileProvider.getUriForFile(context, AUTHORITY, file)
        photoUri = uri
        takePicture.launch(uri)
    }

    private fun onImagePicked(uri: Uri) {
        viewModel.setUri(uri)
        // Dismissing happens only after setUri, so the value is posted before the dialog goes
        // away.
        dismiss()
    }

    companion object {
        /** The authority the manifest gives GenericFileProvider. */
        const val AUTHORITY = "com.bellarix.exam.provider"
        private const val PHOTO_URI = "photoUri"
    }
}

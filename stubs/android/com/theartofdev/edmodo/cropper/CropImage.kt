// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper), which Maven
// Central does not serve. Written from the app's callers: activity(uri) gives a builder whose
// start(context, fragment) opens CropImageActivity for CROP_IMAGE_ACTIVITY_REQUEST_CODE; the
// result Intent carries the cropped JPEG as a file Uri (its path is a readable file) in
// Intent.data, or, with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, the error. getActivityResult reads it.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object CropImage {

    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 2030
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 2040

    internal const val EXTRA_SOURCE = "com.theartofdev.edmodo.cropper.SOURCE"
    internal const val EXTRA_QUALITY = "com.theartofdev.edmodo.cropper.QUALITY"
    internal const val EXTRA_WIDTH = "com.theartofdev.edmodo.cropper.WIDTH"
    internal const val EXTRA_HEIGHT = "com.theartofdev.edmodo.cropper.HEIGHT"
    internal const val EXTRA_ERROR = "com.theartofdev.edmodo.cropper.ERROR"

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    /** The result of CropImageActivity; uri and error are null when there is none (e.g. cancelled). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult =
        ActivityResult(data?.data, data?.getSerializableExtra(EXTRA_ERROR) as Exception?)

    /**
     * Carries only the uri and error; the library's ActivityResult also has the original uri, crop
     * rectangle and rotation. The library's getActivityResult gives null for a null Intent, where
     * this one gives a result of nulls.
     */
    class ActivityResult(val uri: Uri?, val error: Exception?)

    class ActivityBuilder internal constructor(private val source: Uri?) {
        private var quality = 90
        private var width = 0
        private var height = 0

        /** The stand-in shows no crop window, so there are no guide lines to draw. */
        @Suppress("UNUSED_PARAMETER")
        fun setGuidelines(guidelines: CropImageView.Guidelines): ActivityBuilder = this

        /** RECTANGLE is the only shape, and the one every result has. */
        @Suppress("UNUSED_PARAMETER")
        fun setCropShape(cropShape: CropImageView.CropShape): ActivityBuilder = this

        /** JPEG quality, 0..100. */
        fun setOutputCompressQuality(quality: Int): ActivityBuilder = apply {
            this.quality = quality
        }

        /** The result fits inside width x height (aspect kept, never enlarged); 0 keeps the size. */
        fun setRequestedSize(width: Int, height: Int): ActivityBuilder = apply {
            this.width = width
            this.height = height
        }

        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            val intent = Intent(context, CropImageActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_QUALITY, quality)
                .putExtra(EXTRA_WIDTH, width)
                .putExtra(EXTRA_HEIGHT, height)
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }
}

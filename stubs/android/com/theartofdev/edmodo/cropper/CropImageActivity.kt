// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper), which
// Maven Central does not serve. A plain activity with no screen of its own: it decodes the source
// image, scales it to fit the requested size, writes it as a JPEG of the requested quality into
// the app's cache dir and finishes with RESULT_OK and the file Uri as Intent.data (see CropImage),
// or with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error. The whole image is the crop.
// Manifest: <activity android:name="com.theartofdev.edmodo.cropper.CropImageActivity" android:exported="false" />
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val file = crop()
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        } catch (e: Exception) {
            setResult(
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                Intent().putExtra(CropImage.EXTRA_ERROR, e)
            )
        }
        finish()
    }

    private fun crop(): File {
        @Suppress("DEPRECATION")
        val source = intent.getParcelableExtra<Uri>(CropImage.EXTRA_SOURCE)
            ?: throw IOException("No image to crop")
        // The image is decoded as stored, with no EXIF rotation applied; the library turns the
        // image by its EXIF orientation.
        val bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode $source")
        val scaled = scaleToFit(
            bitmap,
            intent.getIntExtra(CropImage.EXTRA_WIDTH, 0),
            intent.getIntExtra(CropImage.EXTRA_HEIGHT, 0)
        )
        val file = File(cacheDir, "cropped-${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use {
            val quality = intent.getIntExtra(CropImage.EXTRA_QUALITY, 90).coerceIn(0, 100)
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, quality, it)) {
                throw IOException("Cannot write $file")
            }
        }
        return file
    }

    private fun scaleToFit(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (width <= 0 || height <= 0 || (bitmap.width <= width && bitmap.height <= height)) {
            return bitmap
        }
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true
        )
    }
}

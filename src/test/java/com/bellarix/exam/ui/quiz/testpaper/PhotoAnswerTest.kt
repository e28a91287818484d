/*
 * Follows a photo answer to question 7005 from the camera permission request, through the camera
 * intent and the cropper activity, to the stored upload and the page preview. The test plays each
 * outside step itself. It grants the permission, writes a JPEG to the camera's output Uri, runs
 * the cropper activity under Robolectric and hands its result back. It then checks the backend's
 * stored file, the last call made on the page and the question's attempted flag.
 */
package com.bellarix.exam.ui.quiz.testpaper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.ViewGroup
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizFragment
import com.bellarix.exam.ui.quiz.testpaper.taketest.camera.CameraFragment
import com.theartofdev.edmodo.cropper.CropImageActivity
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A photo answer to 501's question 7005, from the camera through the cropper to the presigned upload. */
class PhotoAnswerTest : AppTest() {
    @Test
    fun photoIsCroppedUploadedAndPreviewed() {
        signIn()
        val quiz = QuizPage(this)
        quiz.start()
        (quiz.view(R.id.showSection) as ViewGroup).getChildAt(1).performClick()
        quiz.click(R.id.btn_next)
        assertEquals(7005, quiz.question().getInt("questionID"))

        // Add photo: the camera permission is asked for first; once granted, the next tap opens the chooser.
        AttemptQuizFragment.CAMERA_PERMISSION = false
        quiz.page("uploadImage", true)
        assertEquals(Manifest.permission.CAMERA, shadowOf(quiz.activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The permission is granted on the shadow app first, then the result is delivered with the
        // fragment's own request code, as the system would deliver it after the dialog.
        quiz.activity.onRequestPermissionsResult(AttemptQuizFragment.REQUEST_PERMISSION, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        quiz.page("uploadImage", true)
        // With the permission now granted, the second tap shows the chooser fragment; its first
        // child is tapped as the camera choice.
        val chooser = quiz.activity.supportFragmentManager.fragments.single { it is CameraFragment }
        (chooser.requireView() as ViewGroup).getChildAt(0).performClick()

        // The camera app writes its photo to the Uri it was given.
        val camera = shadowOf(quiz.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        @Suppress("DEPRECATION")
        val target = camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(target)!!.use {
            // At 1600 by 1200 the photo is larger than what the upload keeps, so the size check
            // below shows that the app scaled it.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366aa.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // No data intent is returned, so the app must read the photo back from the Uri it
        // supplied.
        shadowOf(quiz.activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitFor { true }

        // The cropper stand-in runs and hands its file back to the fragment.
        val crop = shadowOf(quiz.activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        // The cropper is built and set up from the very intent the app started, and its result
        // code and intent are passed back unchanged.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(quiz.activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        // Uploaded to the presigned url, then previewed on the page.
        waitFor { quiz.lastRawCall().first == "ShowImage1Preview" }
        val attempt = synchronized(backend) { backend.attempts.single { it.paper == 501 } }
        // The storage key holds both the attempt id and the question id, with 1.jpg as the first
        // image.
        val stored = synchronized(backend) { backend.files["answers/${attempt.id}/7005/1.jpg"] }
        assertNotNull(stored)
        val photo = BitmapFactory.decodeByteArray(stored!!.bytes, 0, stored.bytes.size)
        // The aspect ratio is kept: 1600 by 1200 scaled by 0.64 gives 1024 by 768.
        assertEquals(listOf(1024, 768), listOf(photo.width, photo.height))
        // The preview argument is the stored bytes in Base64 without line breaks, so the page
        // shows exactly what was uploaded.
        assertEquals("ShowImage1Preview" to Base64.encodeToString(stored.bytes, Base64.NO_WRAP), quiz.lastRawCall())
        // Section 1, question 1 is 7005; its attempted flag becomes "1" once the photo is
        // uploaded.
        assertEquals("1", quiz.viewModel.testPaper.value!!.sections!![1].questions!![1].attemptedQuestion)
    }
}

package com.bellarix.exam.ui.home

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.view.View
import androidx.browser.customtabs.CustomTabsService
import com.android.chrome.CustomTabsHostService
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.SplashScreenActivity
import com.bellarix.exam.backend.BackendStandIn
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.service.fcm.FirebaseService
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.quiz.QuizDashboardActivity
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push opt-in and token upload, the teacher's web dashboard in a custom tab, a push delivered. */
class PushTest : AppTest() {

    /**
     * Read on every use from FirebaseMessaging's token task, so each comparison sees the token the
     * app itself can get.
     */
    private val token get() = FirebaseMessaging.getInstance().token.result

    /**
     * Unlike the plain signIn(), this passes the teacher user type, which the teacher dashboard
     * screens depend on.
     */
    private fun signInTeacher() = signIn("teacher@example.com", "teacher123", AppConstants.USER_TYPE_TEACHER)

    /** Chrome's custom-tabs service, as the host browser would offer it. */
    private fun installChrome() {
        // Registers a service under the Chrome package that answers the custom-tabs connection
        // action, so package queries for a custom-tabs browser return Chrome.
        val chrome = ComponentName("com.android.chrome", CustomTabsHostService::class.java.name)
        shadowOf(app.packageManager).addServiceIfNotPresent(chrome)
        shadowOf(app.packageManager).addIntentFilterForService(chrome, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        // A real CustomTabsHostService binder is handed to the shadow app, so a bindService call
        // for the Chrome component reaches it instead of failing to connect.
        val binder = Robolectric.setupService(CustomTabsHostService::class.java).onBind(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        shadowOf(app).setComponentNameAndServiceForBindService(chrome, binder)
    }

    /** The opt-in dialog's "Enable", then the system's permission prompt answered "Allow". */
    private fun enablePushes(activity: Activity) {
        // Takes the most recent dialog, which assumes the opt-in dialog was the last one shown
        // when the activity started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_Yes_enable).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant has to come before the callback, so that any permission check the activity
        // runs inside onRequestPermissionsResult sees it as granted.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
    }

    /**
     * The started intent may only appear after asynchronous work, so it is polled for; the
     * assertion after waitFor guarantees tab is set by the time it is returned.
     */
    private fun openedTab(activity: Activity): Intent {
        var tab: Intent? = null
        waitFor { tab = nextStarted(activity); tab != null }
        return tab!!
    }

    @Test
    fun studentEnablesPushes_tokenUploaded() {
        signIn()
        // Set before the launch, because the dashboard reads it while starting up.
        AppPreferences.instituteId = "101"
        val dash = launch(DashboardActivity::class.java).get()
        enablePushes(dash)
        // The preference is written once the app has the token; the backend is only checked after
        // that, so the upload can be compared.
        waitFor { AppPreferences.firebaseToken == token }
        println("student enabled pushes, server has token ${backend.fcmToken("student@example.com")}")
        assertEquals(token, backend.fcmToken("student@example.com"))
    }

    @Test
    fun teacherEnablesPushes_tokenUploadedThenDashboardOpens() {
        signInTeacher()
        installChrome()
        val teacher = launch(TeacherDashboardActivity::class.java).get()
        enablePushes(teacher)
        // The tab must appear only after the token reaches the backend; openedTab is checked after
        // this wait, so the test asserts that order.
        waitFor { backend.fcmToken("teacher@example.com") == token }
        println("teacher enabled pushes, server has token $token")
        assertEquals("https://app.quizportal.example", openedTab(teacher).dataString)
    }

    @Test
    fun teacherDashboardOpensInACustomTabWithTheAuthHeader() {
        signInTeacher()
        // An empty stored token stands for pushes declined earlier, so no opt-in dialog should
        // hold up the dashboard.
        AppPreferences.firebaseToken = "" // pushes declined earlier
        installChrome()
        val splash = launch(SplashScreenActivity::class.java).get()
        // Launches the teacher screen with the exact intent the splash screen started, so the test
        // follows the real route from app start.
        val teacher = launch(TeacherDashboardActivity::class.java, openedTab(splash)).get()
        val tab = openedTab(teacher)
        println("${tab.`package`} opens ${tab.dataString} with ${tab.getBundleExtra("com.android.browser.headers")}")
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("com.android.chrome", tab.`package`)
        assertEquals("https://app.quizportal.example", tab.dataString)
        // The header bundle under com.android.browser.headers carries the saved auth token as
        // "Token <token>", so the web dashboard opens already signed in.
        assertEquals("Token ${AppPreferences.token}", tab.getBundleExtra("com.android.browser.headers")!!.getString("Authorization"))
    }

    @Test
    fun pushPostsANotificationThatOpensItsTarget() {
        // An 8×5 RGB PNG whose width of 8 is checked on the posted big picture, which proves the
        // image was fetched from the backend URL and decoded.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 5, BufferedImage.TYPE_INT_RGB), "png", it) }
        backend.files["push/banner.png"] = BackendStandIn.StoredFile(png.toByteArray(), "image/png", Instant.now())
        val service = Robolectric.setupService(FirebaseService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // A push that has an image but no click action.
        service.onMessageReceived(RemoteMessage(mapOf("image" to backend.fileUrl("push/banner.png")),
            RemoteMessage.Notification("New test", "Science Unit Test 1 is open")))
        // The notification is looked up under id 1.
        val shown = notifications.getNotification(1)
        println("${shown.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${shown.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        assertEquals("New test", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Science Unit Test 1 is open", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(8, (shown.extras.get(Notification.EXTRA_PICTURE) as Bitmap).width)
        // With no click action the tap opens DashboardActivity.
        assertEquals(DashboardActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        val targets = mapOf("TEACHER_DASHBOARD" to TeacherDashboardActivity::class.java, "QUIZ_DASHBOARD" to QuizDashboardActivity::class.java,
            "QUIZ_RESULT" to QuizResultActivity::class.java)
        val page = "https://app.quizportal.example/testpaper/501/"
        // Each push is posted under the same id 1 and replaces the one before, so its tap intent
        // is read straight after sending, before the next action is tried.
        val taps = targets.mapValues { (action, _) ->
            service.onMessageReceived(RemoteMessage(mapOf("ACTION_URL" to page), RemoteMessage.Notification("Results", "Out now", null, action)))
            shadowOf(notifications.getNotification(1).contentIntent).savedIntent
        }
        // Each tap intent must resolve through the package manager to the activity named for its
        // click action, e.g. QUIZ_RESULT to QuizResultActivity.
        taps.forEach { (action, tap) -> assertEquals(targets[action]!!.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name) }

        // The teacher's tap opens the page the push names.
        signInTeacher()
        AppPreferences.firebaseToken = ""
        installChrome()
        // The tap intent is copied and given an explicit class so the launch uses its data and
        // extras unchanged, and the tab must open the push's ACTION_URL page, not the default
        // dashboard address.
        val teacher = launch(TeacherDashboardActivity::class.java, Intent(taps["TEACHER_DASHBOARD"]).setClass(app, TeacherDashboardActivity::class.java)).get()
        assertEquals(page, openedTab(teacher).dataString)
    }
}

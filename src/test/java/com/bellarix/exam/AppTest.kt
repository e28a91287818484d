/*
 * Each test waits with waitFor, signs in with signIn, and reads navigation with launch and
 * nextStarted. waitFor alternates between running the main looper and sleeping, so results posted
 * from io threads get delivered. BackendStandIn is shared through a companion field for all tests
 * of one class. Every test ends by letting pending snackbars time out.
 */
package com.bellarix.exam

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bellarix.exam.backend.BackendStandIn
import com.bellarix.exam.core.constants.AppConstants
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Shared setup of the app's tests: the backend stand-in runs for each test class and the app
 * (Examin8Application, built by Robolectric for every test) reaches it through "exam.api.url".
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Examin8Application get() = RuntimeEnvironment.getApplication() as Examin8Application
    val backend: BackendStandIn get() = standIn!!

    /** Runs the main looper until [done] holds: network calls finish on RxJava's io threads. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        // The deadline is counted from the call, so seconds bounds the whole wait.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Idling runs the tasks already posted to the main looper, which includes LiveData
            // postValue deliveries.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // check throws IllegalStateException, which fails the test once the deadline has
            // passed.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The short sleep gives io threads time to finish before the looper is checked again.
            Thread.sleep(20)
        }
    }

    /** Signs in through the backend as the app does after a login, keeping the session in AppPreferences. */
    fun signIn(email: String = "student@example.com", password: String = "student123", type: String = AppConstants.USER_TYPE_STUDENT) {
        // blockingFirst blocks the test thread until the response arrives and rethrows a request
        // failure as an exception.
        val data = app.retrofit.create(com.bellarix.exam.api.ApiService::class.java)
            .loginWithEmail(com.bellarix.exam.api.model.auth.email.LoginWithEmailRequest(email = email, password = password))
            .blockingFirst().data
        AppPreferences.token = data.token
        AppPreferences.expiresAt = data.expiresAt
        AppPreferences.userId = data.userId
        AppPreferences.email = data.email
        AppPreferences.isLoggedIn = true
        // type decides the user type AppPreferences reports, independently of the account whose
        // credentials were used.
        AppPreferences.appUserType = type
    }

    /** Lets shown snackbars time out: material's SnackbarManager (a static) would hold one into the next test. */
    @After
    fun letSnackbarsGo() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /**
     * setup drives the activity through create, start and resume, so its onCreate observers are
     * already in place when this returns.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup()

    /** The next activity the given one started, as an Intent (null when none). */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    companion object {
        /**
         * This is static, so one backend serves every test in the class.
         */
        private var standIn: BackendStandIn? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            standIn = BackendStandIn.start()
            // The property is set before any test in the class builds the application, so the app
            // picks up this URL.
            System.setProperty("exam.api.url", standIn!!.url.toString())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call skips stopping when startBackend left no instance.
            standIn?.stop()
        }
    }
}

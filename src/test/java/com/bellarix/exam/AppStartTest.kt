/*
 * Checks that the splash screen sends the user to the screen that matches the stored session: the
 * user-type screen with no session, the student dashboard after a student sign-in, and the teacher
 * dashboard after a teacher sign-in. screenAfterSplash launches the splash again each time and
 * waits until it has both started a screen and begun finishing.
 */
package com.bellarix.exam

import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.home.user.UserTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class AppStartTest : AppTest() {
    private fun screenAfterSplash(): String {
        val splash = launch(SplashScreenActivity::class.java).get()
        var next: android.content.Intent? = null
        // The splash's thread starts the next screen, then finishes itself.
        waitFor(8) { next = next ?: nextStarted(splash); next != null && splash.isFinishing }
        println("Start: SplashScreenActivity opened ${next!!.component!!.shortClassName}")
        return next!!.component!!.className
    }

    @Test
    fun splashOpensTheScreenOfTheStoredSession() {
        assertNotNull(Examin8Application.typeface)
        assertEquals(UserTypeActivity::class.java.name, screenAfterSplash())

        // signIn only changes AppPreferences, so it is the same splash code that now routes
        // differently.
        signIn()
        assertEquals(DashboardActivity::class.java.name, screenAfterSplash())

        signIn("teacher@example.com", "teacher123", AppConstants.USER_TYPE_TEACHER)
        assertEquals(TeacherDashboardActivity::class.java.name, screenAfterSplash())
    }
}

/*
 * Lets the countdown of paper 501 run out while the backend is unreachable, checks that the failed
 * submit leaves 501.json in the cache, then reopens the dashboard with the backend reachable and
 * the server clock moved forward. The upcoming tab must offer only Resubmit. After confirming, the
 * cache file is gone, the dashboard finishes, and the server's result reflects the one selected
 * option and the full duration.
 */
package com.bellarix.exam.ui.quiz.testpaper

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.rows
import com.bellarix.exam.R
import com.bellarix.exam.ui.quiz.QuizDashboardActivity
import com.bellarix.exam.ui.quiz.QuizDashboardUpcomingFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Time runs out while the network is down; the cached attempt is re-submitted later from the upcoming tab. */
class ResubmitTest : AppTest() {
    @Test
    fun timedOutAttemptIsResubmittedFromTheUpcomingTab() {
        signIn()
        AppPreferences.instituteId = "101"
        val quiz = QuizPage(this)
        quiz.start()
        quiz.page("onSelectOption", 1)

        // The 30 minutes run out with the network down: the countdown submits on its own, which fails.
        backend.unreachable = true
        // Advancing the main looper by 30 minutes runs the countdown's scheduled ticks to the end,
        // which triggers the automatic submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        waitFor { quiz.dialog().isShowing && quiz.message() == app.getString(R.string.error_submit_quiz) }
        val cached = File(quiz.activity.cacheDir, "501.json")
        assertTrue(cached.exists())
        // Declining the retry leaves for the dashboard, whose intent is read next.
        quiz.answerDialog(positive = false)
        val dashboard = nextStarted(quiz.activity)!!
        assertEquals(QuizDashboardActivity::class.java.name, dashboard.component!!.className)

        // Later, online, with the paper's time over on the server too.
        backend.unreachable = false
        // The shift of 30 minutes and 20 seconds puts the server past the paper's end, so the row
        // offers Resubmit rather than Resume or Take Test.
        backend.clockShift = Duration.ofMinutes(30).plusSeconds(20)
        // Launched from the very intent the quiz screen started, so it carries the same extras.
        val activity = launch(QuizDashboardActivity::class.java, dashboard).get()
        val upcoming = activity.supportFragmentManager.fragments.first { it is QuizDashboardUpcomingFragment }
        val list = upcoming.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val row = list.rows()[0]
        assertEquals("Status: " + app.getString(R.string.re_submit_test), row.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.tv_resubmit, R.id.tv_take_test, R.id.tv_resume_test).map { row.findViewById<View>(it).visibility })
        row.findViewById<View>(R.id.tv_resubmit).performClick()
        // quiz.answerDialog reads the latest dialog globally, so here it confirms the dialog the
        // dashboard opened.
        quiz.answerDialog()
        waitFor { ShadowToast.getTextOfLatestToast() == "Test paper submitted successfully" }
        assertFalse(cached.exists())
        assertTrue(activity.isFinishing)

        // Scored as sent: question 7001 right (+4), the full 30 minutes taken.
        val result = app.retrofitWithAuth.create(com.bellarix.exam.api.ApiService::class.java)
            .getQuizTestPaperResult(501, 734215, AppPreferences.userId, "").blockingFirst()
        // 1800 seconds is the whole 30 minutes, not the time shown on the shifted server clock.
        assertEquals(listOf(4.0, 1800.0), listOf(result.marksObtained, result.timeTaken.toDouble()))
    }
}

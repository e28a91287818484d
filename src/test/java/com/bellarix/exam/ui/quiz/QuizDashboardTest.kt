/*
 * Tests the quiz dashboard's three tabs and the quiz info screen against seeded papers. The
 * dashboard test loads the upcoming tab across two pages and opens the instructions dialog. It
 * follows each tab's row buttons to the intent they start. It then runs a stop–restart cycle to
 * check that no tab's list is reloaded twice. The helpers at the end reach a fragment's
 * RecyclerView and its Groupie adapter, reading paper titles from ItemQuizTestPaperList items and
 * row views through rows().
 */
package com.bellarix.exam.ui.quiz

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppTest
import com.bellarix.exam.rows
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.list.ItemQuizTestPaperList
import com.bellarix.exam.ui.quiz.info.QuizInfoActivity
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.bellarix.exam.ui.quiz.testpaper.review.QuizReviewActivity
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizActivity
import com.google.android.material.tabs.TabLayout
import com.xwray.groupie.GroupAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The quiz dashboard and quiz info, against the seed (batch 11: papers 501, 503, 504 upcoming, 502 and 505 past). */
class QuizDashboardTest : AppTest() {
    @Test
    fun dashboardTabsPageShowInstructionsAndKeepRowsOnReturn() {
        signIn()
        // As DashBoardFragmentNew.openPage starts it from the batch's test series tile.
        val intent = Intent(app, QuizDashboardActivity::class.java).putExtra("instituteId", 101).putExtra("batchId", 11)
        val controller = launch(QuizDashboardActivity::class.java, intent)
        val activity = controller.get()
        // Finds a tab's fragment by its type, not by position in the fragment manager, so the
        // lookup does not depend on the order the tabs were created in.
        val tab = { type: Class<*> -> activity.supportFragmentManager.fragments.first { type.isInstance(it) } }
        val upcoming = tab(QuizDashboardUpcomingFragment::class.java)
        // Page size 2: the third paper comes with the second page, asked for by the scroll listener.
        waitFor { titles(upcoming).size == 3 }
        assertEquals(listOf("Science Unit Test 1", "Science Practical (Offline)", "Science Quick Check"), titles(upcoming))

        row(upcoming, 0).findViewById<View>(R.id.tv_test_info).performClick()
        val info = ShadowDialog.getLatestDialog()
        assertEquals("Answer all questions. Wrong answers in Section A lose marks.", info.findViewById<TextView>(android.R.id.message).text.toString().trim())
        info.dismiss()

        row(upcoming, 0).findViewById<View>(R.id.tv_take_test).performClick()
        val take = nextStarted(activity)!!
        assertEquals(AttemptQuizActivity::class.java.name, take.component!!.className)
        // batchId is read with getSerializableExtra because it may be put as a boxed Int; the list
        // compares 501, the code "734215" and 11 together.
        assertEquals(listOf(501, "734215", 11), listOf(take.getIntExtra("testPaperId", 0), take.getStringExtra("accessToken"), take.getSerializableExtra("batchId")))

        // Selecting the tab is what creates the past fragment, so it is looked up only after this.
        activity.selectTab(1)
        val past = tab(QuizDashboardPastFragment::class.java)
        waitFor { titles(past).isNotEmpty() }
        assertEquals(listOf("Maths Weekly Quiz", "Lab Skills Test (Offline)"), titles(past))
        row(past, 0).findViewById<View>(R.id.tv_result).performClick()
        assertEquals(QuizResultActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        activity.selectTab(2)
        val attempted = tab(QuizDashboardAttemptedFragment::class.java)
        waitFor { titles(attempted).isNotEmpty() }
        row(attempted, 0).findViewById<View>(R.id.tv_review).performClick()
        val review = nextStarted(activity)!!
        assertEquals(listOf(QuizReviewActivity::class.java.name, 502), listOf(review.component!!.className, review.getIntExtra("testPaperId", 0)))

        // Back from the opened screen: the tabs keep their rows, once each.
        controller.pause().stop().restart().start().resume()
        (0..2).forEach { activity.selectTab(it) }
        // There is nothing to wait on here, so a fixed 1.5 s delay lets any duplicate load arrive
        // before the counts are taken.
        val settled = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > settled }
        val now = activity.supportFragmentManager.fragments
        assertEquals(3, now.size)
        // 3 upcoming, 2 past and 2 attempted rows, the same as before the return; a doubled list
        // would show 6, 4 or 4.
        assertEquals(listOf(3, 2, 2), now.map { titles(it).size })
    }

    @Test
    fun quizInfoOffersWhatThePaperAllows() {
        signIn()
        // As DashBoardFragmentNew opens it after an access code is found.
        val open = { id: Int, code: String ->
            val intent = Intent(app, QuizInfoActivity::class.java).putExtra("testPaperId", id).putExtra("accessToken", code)
            val activity = launch(QuizInfoActivity::class.java, intent).get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
            waitFor { adapter(fragment).itemCount == 1 }
            activity to row(fragment, 0)
        }
        // The visibility of take test, result and review, in that order.
        val shown = { row: View -> listOf(R.id.tv_take_test, R.id.tv_result, R.id.tv_review).map { row.findViewById<View>(it).visibility == View.VISIBLE } }

        val (openActivity, openRow) = open(501, "734215")
        // An open paper (501) offers only Take Test.
        assertEquals(listOf(true, false, false), shown(openRow))
        openRow.findViewById<View>(R.id.tv_take_test).performClick()
        val take = nextStarted(openActivity)!!
        assertEquals(listOf(AttemptQuizActivity::class.java.name, 501, "734215"), listOf(take.component!!.className, take.getIntExtra("testPaperId", 0), take.getStringExtra("accessToken")))

        val (doneActivity, doneRow) = open(502, "582931")
        // A paper with a declared result (502) offers result and review but not the test.
        assertEquals(listOf(false, true, true), shown(doneRow))
        assertTrue(doneRow.findViewById<TextView>(R.id.tv_status).text.contains("Result declared"))
        doneRow.findViewById<View>(R.id.tv_result).performClick()
        assertEquals(QuizResultActivity::class.java.name, nextStarted(doneActivity)!!.component!!.className)
    }

    private fun QuizDashboardActivity.selectTab(index: Int) = findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.select()
    private fun list(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.list)!!
    private fun adapter(f: Fragment) = list(f).adapter as GroupAdapter<*>
    /**
     * Every adapter item must be an ItemQuizTestPaperList; any other item type would fail the
     * cast.
     */
    private fun titles(f: Fragment) = (0 until adapter(f).itemCount).map { (adapter(f).getItem(it) as ItemQuizTestPaperList).testpaperName }
    private fun row(f: Fragment, position: Int) = list(f).rows()[position]
}

/*
 * Tests the result, review and my-attempts screens against paper 501, as submitted by the student
 * before each test. submit() drives the API in order. It starts the paper and saves each answer.
 * It then turns the take-test model into the cleaned model through a Moshi JSON round trip, so
 * seconds for unanswered questions can be set, and submits. The tests open the screens with the
 * same extras the paper lists use. They check the figures that follow from the seeded answers:
 * score cards and charts, per-question review with section navigation, the answer grid, and paged
 * attempt cards.
 */
package com.bellarix.exam.ui.quiz

import android.content.Intent
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.QuizTestPaperTakeTestCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperQuestionAttemptCleaned
import com.bellarix.exam.core.ui.list.ItemAccuracyCard
import com.bellarix.exam.core.ui.list.ItemDynamicSection
import com.bellarix.exam.core.ui.list.ItemQuizReviewStatus
import com.bellarix.exam.core.ui.list.ItemScoreCard
import com.bellarix.exam.databinding.ActivityTestPaperReviewBinding
import com.bellarix.exam.databinding.ItemAccuracyCardBinding
import com.bellarix.exam.databinding.ItemDetailedPerformanceBinding
import com.bellarix.exam.databinding.ItemDynamicSectionBinding
import com.bellarix.exam.databinding.ItemQuizTestpaperListBinding
import com.bellarix.exam.databinding.ItemScoreCardBinding
import com.bellarix.exam.ui.quiz.attempts.QuizAttemptByIDActivity
import com.bellarix.exam.ui.quiz.testpaper.offline.OfflineResultActivity
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.bellarix.exam.ui.quiz.testpaper.review.QuizReviewActivity
import com.bellarix.exam.boundRows
import com.bellarix.exam.texts
import com.google.gson.JsonParser
import com.squareup.moshi.Moshi
import com.xwray.groupie.GroupAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Result, review answers and my attempts: paper 501 as the student submitted it. */
class QuizResultJobsTest : AppTest() {

    /** 501 answered once per backend: 7001 right (20 s), 7002 wrong (15 s), 7004 right (5 s); 7003 left after 10 s, 7005 left. */
    @Before
    fun submitPaper501() {
        // Runs before each test, so the student is signed in and 501 is submitted whenever a test
        // starts.
        signIn()
        submit(501, 734215L, listOf(
            TestPaperQuestionAttemptCleaned(null, 70012, emptyList(), 7001, "20"),
            TestPaperQuestionAttemptCleaned(null, null, listOf(70021), 7002, "15"),
            TestPaperQuestionAttemptCleaned("100", null, emptyList(), 7004, "5")
        ), mapOf(7003 to "10"))
    }

    /** [viewed]: seconds spent on questions left unanswered, as the app sends them with the paper. */
    private fun submit(id: Int, code: Long, answers: List<TestPaperQuestionAttemptCleaned>, viewed: Map<Int, String> = emptyMap()) {
        val api = app.retrofitWithAuth.create(ApiService::class.java)
        // Starting the paper returns the paper the submission is built from. If the start fails,
        // submit returns without saving or submitting anything.
        val paper = runCatching { api.startQuizTestPaper(id, code).blockingFirst() }.getOrNull() ?: return
        // Each answer is saved after the paper is started and before the submission, one blocking
        // call at a time.
        answers.forEach { api.saveQuizTestPaperAttempt(it, id, code).blockingFirst() }
        val moshi = Moshi.Builder().build()
        val json = moshi.adapter(QuizTestPaperTakeTest::class.java).toJson(paper)
        val cleaned = moshi.adapter(QuizTestPaperTakeTestCleaned::class.java).fromJson(json)!!
        // Times apply only to questions named in viewed, e.g. 7003 gets "10"; all other questions
        // keep the time the round trip gave them.
        cleaned.sections!!.flatMap { it.questions!! }.forEach { q -> viewed[q.questionID]?.let { q.timeTaken = it } }
        api.submitQuizTestPaper(cleaned, id, code).blockingFirst()
    }

    /** As the paper lists open a result or review: Int testPaperId, String accessToken. */
    private fun <T : AppCompatActivity> open(type: Class<T>) =
        launch(type, Intent(app, type).putExtra("testPaperId", 501).putExtra("accessToken", "734215")).get()

    @Test
    fun resultShowsScoresChartsAndTimePerQuestionBySection() {
        val activity = open(QuizResultActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // More than two items means the loaded result rows have replaced any placeholder content.
        waitFor { list.adapter!!.itemCount > 2 }
        val adapter = list.adapter as GroupAdapter<*>
        val views = boundRows(list)
        // Picks the bound view of the first adapter item of a given type, so rows can be found no
        // matter their order.
        val row = { type: Class<*> -> views[(0 until adapter.itemCount).first { type.isInstance(adapter.getItem(it)) }] }
        println("result rows: ${views.flatMap { it.texts() }}")

        val score = ItemScoreCardBinding.bind(row(ItemScoreCard::class.java))
        assertEquals(listOf("Correct: 2", "Incorrect: 1", "Not answered: 2"),
            listOf(score.titleCorrect, score.titleIncorrect, score.titleUnanswered).map { it.text.toString() })
        // 5 marks of 17 give 5 / 17 × 100 = 29.41 %. The two section totals make them up: Section
        // A gives 3 of 10 and Section B 2 of 7, which is 2 / 7 = 28.57 %.
        assertEquals("Marks: 5.0 / 17.0  Score: 29.41 %", score.piechart.data!!.dataSet.label)
        assertTrue(views.flatMap { it.texts() }.containsAll(listOf("Section A", "3 / 10 (30 %)", "Section B", "2 / 7 (28.57 %)")))
        // 2 right out of the 3 answered gives 66.67 %.
        assertEquals("Accuracy: 66.67 %", ItemAccuracyCardBinding.bind(row(ItemAccuracyCard::class.java)).piechart.data!!.dataSet.label)

        // Re-binds the last row each time it is called, so the bars can be read again after the
        // section changes.
        val bars = { ItemDetailedPerformanceBinding.bind(boundRows(list)[adapter.itemCount - 1]).timeTaken.data!!.dataSet.entries.map { it.x to it.y } }
        // Section A's times per question: 20 s for 7001, 15 s for 7002 and 10 s for 7003, the time
        // given for the unanswered question.
        assertEquals(listOf(0f to 20f, 1f to 15f, 2f to 10f), bars())
        val buttons = ItemDynamicSectionBinding.bind(row(ItemDynamicSection::class.java)).showSection
        assertEquals(listOf("Section A", "Section B"), buttons.texts())
        buttons.getChildAt(1).performClick()
        // After switching to Section B, the bars show 5 s for 7004 and 0 for 7005, which had no
        // time given.
        waitFor { bars() == listOf(0f to 5f, 1f to 0f) }
    }

    @Test
    fun reviewShowsEachQuestionWithSectionsTimesAndTheAnswerGrid() {
        val activity = open(QuizReviewActivity::class.java)
        val b = ActivityTestPaperReviewBinding.bind(activity.findViewById(R.id.constraintLayout))
        val web = shadowOf(b.webView)
        // The review page loads from the app's assets first; questions are sent to it only after
        // onPageFinished, which the test calls itself.
        assertEquals("file:///android_asset/test_series_review.html", web.lastLoadedUrl)
        web.webViewClient.onPageFinished(b.webView, web.lastLoadedUrl)
        waitFor { web.lastLoadedUrl.startsWith("javascript:showQuestion('") }
        // Each question is sent as base64 JSON inside the javascript:showQuestion call; the lambda
        // cuts out the argument between "('" and "')", decodes it and parses it.
        val page = { JsonParser.parseString(String(Base64.decode(web.lastLoadedUrl.substringAfter("('").substringBefore("')"), 0))).asJsonObject }
        // What the screen shows now: question id, counter, time taken, previous / next shown.
        val state = { listOf(page()["questionID"].asInt, "${b.currentQuestion.text}/${b.totalQuestion.text}", b.currentQuestionTimer.text.toString(),
            b.btnPrevious.isShown, b.btnNext.isShown) }
        println("first question sent to the page: ${page()}")
        assertEquals(listOf(0, 1, 0, 0), page()["options"].asJsonArray.map { it.asJsonObject["isCorrectOption"].asInt })
        assertEquals("Plants take in carbon dioxide and give out oxygen.", page()["explanation"].asString)
        assertEquals(listOf("Section A", "Section B"), b.showSection.texts())
        // The first question has no Previous; the counter reads within the section, 1 of Section
        // A's 3.
        assertEquals(listOf(7001, "1/3", "00:20", false, true), state())

        // Four Next clicks cross into Section B, where the counter restarts at 1/2, and Next is
        // hidden on the last question, 7005.
        val seen = (1..4).map { b.btnNext.performClick(); state() }
        assertEquals(listOf(listOf(7002, "2/3", "00:15", true, true), listOf(7003, "3/3", "00:10", true, true),
            listOf(7004, "1/2", "00:05", true, true), listOf(7005, "2/2", "00:00", true, false)), seen)
        // The current section's button, Section B, is drawn with white text.
        assertEquals(Color.WHITE, (b.showSection.getChildAt(1) as Button).currentTextColor)
        b.btnPrevious.performClick(); b.btnPrevious.performClick()
        // Two Previous clicks from 7005 cross back over the section boundary to 7003.
        assertEquals(listOf(7003, "3/3", "00:10", true, true), state())
        b.showSection.getChildAt(1).performClick()
        // A section button jumps to that section's first question.
        assertEquals(listOf(7004, "1/2", "00:05", true, true), state())

        b.btnReview.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ResultReviewFragment")?.view != null }
        val grid = activity.supportFragmentManager.findFragmentByTag("ResultReviewFragment")!!.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = grid.adapter as GroupAdapter<*>
        val cells = boundRows(grid)
        val colours = (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? ItemQuizReviewStatus)?.imageResourceId }
        assertEquals(listOf("Section A", "1", "2", "3", "Section B", "1", "2"), cells.flatMap { it.texts() })
        // Green for the right answers 7001 and 7004, red for the wrong 7002, grey for the
        // unanswered 7003 and 7005.
        assertEquals(listOf(R.drawable.ic_circle_green, R.drawable.ic_circle_red, R.drawable.ic_circle_grey,
            R.drawable.ic_circle_green, R.drawable.ic_circle_grey), colours)
        // Cell 2 is question "2" of Section A, after the header and question "1", so tapping it
        // should close the grid and show 7002.
        cells[2].findViewById<View>(R.id.CLayout).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ResultReviewFragment") == null && page()["questionID"].asInt == 7002 }
        assertEquals(listOf(7002, "2/3", "00:15", true, true), state())
    }

    @Test
    fun resultOfAPaperSubmittedWithNoAnswerSaysItWasNotAttempted() {
        // A second user, who submits 501 with no answers, so the result shown is theirs, not the
        // student's from the @Before step.
        signIn("teacher@example.com", "teacher123")
        submit(501, 734215L, emptyList())
        val list = open(QuizResultActivity::class.java).findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("You have not attempted this test"), boundRows(list).flatMap { it.texts() })
    }

    @Test
    fun myAttemptsListsThePapersStartedPageByPage() {
        // No sign-in is needed here; the student from @Before is still signed in.
        AppPreferences.instituteId = "101"
        // Starting offline paper 503 makes it one of the papers the student has started.
        app.retrofitWithAuth.create(ApiService::class.java).startOfflineTest(503, 419608L, 1).blockingFirst()
        // As the dashboard's attempt card opens it.
        val activity = launch(QuizAttemptByIDActivity::class.java,
            Intent(app, QuizAttemptByIDActivity::class.java).putExtra("instituteId", AppPreferences.instituteId)).get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The first page holds at least two cards; scrolling then asks for the next page, giving
        // four in total.
        waitFor { list.adapter!!.itemCount >= 2 }
        list.scrollBy(0, 2000)
        waitFor { list.adapter!!.itemCount == 4 }
        val cards = boundRows(list).map { ItemQuizTestpaperListBinding.bind(it) }
        println("attempts: ${cards.map { it.root.texts() }}")
        assertEquals(listOf("Science Unit Test 1", "Science Practical (Offline)", "Maths Weekly Quiz", "Lab Skills Test (Offline)"),
            cards.map { it.tvTestpaperTitle.text.toString() })
        // Paper 502's card ends with its status and the Result and Review buttons.
        assertEquals(listOf("Status: Result declared", "Result", "Review"), cards[2].root.texts().takeLast(3))
        cards[2].tvResult.performClick()
        val next = nextStarted(activity)!!
        assertEquals(QuizResultActivity::class.java.name, next.component!!.className)
        assertEquals(502 to "582931", next.getIntExtra("testPaperId", 0) to next.getStringExtra("accessToken"))
        // The evaluated answer sheet of offline paper 505 opens its result page.
        assertEquals(listOf("Status: Result declared", "Offline Result"), cards[3].root.texts().takeLast(2))
        cards[3].tvResultOffline.performClick()
        val offline = nextStarted(activity)!!
        // Offline paper 505 opens OfflineResultActivity with pageTypeId 0, its result page; the -1
        // default shows if the extra is missing.
        assertEquals(listOf(OfflineResultActivity::class.java.name, 505, 0),
            listOf(offline.component!!.className, offline.getIntExtra("testPaperId", 0), offline.getIntExtra("pageTypeId", -1)))
    }
}

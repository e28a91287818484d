/*
 * Runs paper 501 end to end. It starts the paper, answers every question type, exits, and resumes
 * with the saved answers restored. It then moves between sections and through the review sheet,
 * clears an answer, and makes a failed submit that caches the paper before a retried submit opens
 * the result. Each answer is checked on the backend after Next or a review button moves on,
 * because the save happens when the user leaves a question. The last lines compare the backend's
 * scoring with what was sent.
 */
package com.bellarix.exam.ui.quiz.testpaper

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.rows
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.list.ItemQuizReviewStatus
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizActivity
import com.xwray.groupie.GroupAdapter
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Take paper 501 (5 questions in sections A and B) from start to result, with a resume on the way. */
class TakeTestTest : AppTest() {
    /**
     * These are the same extras as QuizPage's default intent plus canResumeTest, which decides
     * whether the screen shows Start or Resume.
     */
    private fun intent(resume: Boolean) = Intent(app, AttemptQuizActivity::class.java)
        .putExtra("testPaperId", 501).putExtra("accessToken", "734215").putExtra("batchId", 11)
        .putExtra("canResumeTest", resume)
    private fun saved(question: Int) = synchronized(backend) { backend.attempts.single { it.paper == 501 }.answers[question] }
    private fun savedOptions(question: Int) = saved(question)?.options
    /**
     * The id of the question the page was last told to show; it throws if the last call was not
     * showQuestion.
     */
    private fun QuizPage.shown() = question().getInt("questionID")

    @Test
    fun takeAPaperResumeItAndSubmit() {
        signIn()
        var quiz = QuizPage(this, intent(resume = false))
        waitFor { quiz.view(R.id.btn_start_test).visibility == View.VISIBLE }
        // Before start, the last call to the page carries the instructions, already decoded from
        // Base64.
        assertEquals("showInstruction" to "<p>Answer all questions. Wrong answers in Section A lose marks.</p>", quiz.lastCall())
        quiz.start()
        assertEquals(7001, quiz.shown())

        // Single choice: the page unselects the old option before selecting the new one.
        quiz.page("onSelectOption", 0)
        quiz.page("onUnSelectOption", 0)
        quiz.page("onSelectOption", 1)
        quiz.click(R.id.btn_next)
        // Only option 1 is saved, because option 0 was unselected before option 1 was selected.
        waitFor { savedOptions(7001) == listOf(70012) }
        // Multiple response: unselecting one of three keeps the question attempted.
        quiz.page("onSelectOption", 0)
        quiz.page("onSelectOption", 1)
        quiz.page("onSelectOption", 2)
        quiz.page("onUnSelectOption", 2)
        // Index [0][1] is 7002; with options 0 and 1 still selected, it stays attempted.
        assertEquals("1", quiz.viewModel.testPaper.value!!.sections!![0].questions!![1].attemptedQuestion)
        quiz.page("onSelectOption", 3)
        quiz.click(R.id.btn_next)
        // Options 0, 1 and 3 remain after 2 was removed, and they are saved as ids in ascending
        // order.
        waitFor { savedOptions(7002) == listOf(70021, 70022, 70024) }
        assertEquals(7003, quiz.shown())
        quiz.click(R.id.btn_exit_test)
        quiz.answerDialog()
        // Exiting after the confirmation finishes the activity, while the answers to 7001 and 7002
        // stay on the server.
        assertTrue(quiz.activity.isFinishing)

        // Resume, as the upcoming tab's Resume button opens it: the saved answers come back.
        quiz = QuizPage(this, intent(resume = true))
        waitFor { quiz.view(R.id.btn_resume_test).visibility == View.VISIBLE }
        quiz.click(R.id.btn_resume_test)
        quiz.answerDialog()
        waitFor { quiz.view(R.id.questionHeader).visibility == View.VISIBLE }
        assertEquals("1", quiz.question().getJSONArray("options").getJSONObject(1).getString("selected"))

        // Section B's button, then Previous back to section A's last question.
        quiz.view(R.id.showSection).let { (it as android.view.ViewGroup).getChildAt(1).performClick() }
        assertEquals(7004, quiz.shown())
        quiz.click(R.id.btn_previous)
        assertEquals(7003, quiz.shown())
        quiz.page("getNumericalAnswer", "7")
        quiz.click(R.id.btn_next)
        // The wait comes before the next action because the save of 7003 completes on the server
        // asynchronously.
        waitFor { saved(7003)?.text == "7" }
        // Fill-in, marked for review before it is answered.
        quiz.click(R.id.btn_review_later_test)
        assertEquals(7005, quiz.shown())
        // The typed answer of the subjective question, through the page's Type answer button.
        quiz.page("enterAnswer")
        val typed = quiz.activity.supportFragmentManager.findFragmentByTag("SubmitAnswerFragment")!!.requireView()
        typed.findViewById<EditText>(R.id.edittext_answer).setText("Through the stomata")
        typed.findViewById<View>(R.id.send_button).performClick()
        waitFor { quiz.lastCall() == "updateObjectiveAnswer" to "Through the stomata" }

        // The review sheet: answered green, marked-for-review orange; a number jumps to its question.
        quiz.click(R.id.btn_review)
        waitFor { quiz.activity.supportFragmentManager.findFragmentByTag("QuizReviewFragment")?.view != null }
        val sheet = quiz.activity.supportFragmentManager.findFragmentByTag("QuizReviewFragment")!!.requireView()
        val grid = sheet.findViewById<RecyclerView>(R.id.list).adapter as GroupAdapter<*>
        val cells = (0 until grid.itemCount).mapNotNull { grid.getItem(it) as? ItemQuizReviewStatus }
        // Trace of the colours: 7001 to 7003 and 7005 are answered and green, while 7004 was
        // marked for review before it had an answer and is orange.
        assertEquals(
            listOf(R.drawable.ic_circle_green, R.drawable.ic_circle_green, R.drawable.ic_circle_green, R.drawable.ic_circle_orange, R.drawable.ic_circle_green),
            cells.map { it.imageResourceId }
        )
        // The grid also holds items that are not status cells, which cells skips and rows counts,
        // so row 3 opens 7003 while cell 3 is 7004.
        sheet.findViewById<RecyclerView>(R.id.list).rows()[3].performClick()
        waitFor { quiz.shown() == 7003 }
        // Clear: the page empties the field and asks to reset the attempt, which the server drops.
        quiz.page("getNumericalAnswer", "")
        quiz.page("resetQuestionAttempt")
        // The reset removes 7003's stored answer before 6 is given in its place.
        waitFor { saved(7003) == null }
        quiz.page("getNumericalAnswer", "6")
        quiz.click(R.id.btn_next)
        waitFor { saved(7003)?.text == "6" }
        assertEquals(7004, quiz.shown())
        quiz.page("getFillUpAnswer", "hundred")
        quiz.click(R.id.btn_review_later_done)

        // Two minutes pass on the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        // A failed submit (the network is down) keeps the paper on the device and offers Resubmit.
        backend.unreachable = true
        quiz.click(R.id.btn_submit)
        // All five count as attempted, since 7004 received its fill-in before its review was
        // marked done.
        assertTrue(quiz.message().endsWith("Attempted: 5\nNot Attempted: 0"))
        quiz.answerDialog()
        waitFor { quiz.dialog().isShowing && quiz.message() == app.getString(R.string.error_submit_quiz) }
        val cached = File(quiz.activity.cacheDir, "501.json")
        assertTrue(cached.exists())
        backend.unreachable = false
        // With the backend back, the positive answer to the error dialog retries the submit.
        quiz.answerDialog()
        // (The camera permission request the screen made at start is also among the started intents.)
        var next: Intent? = null
        // Started intents are drained until one names a component, which skips the permission
        // request intent.
        waitFor { next = generateSequence { nextStarted(quiz.activity) }.firstOrNull { it.component != null }; next != null }

        // Result shown at once for this paper; the stand-in scored what was sent: 4 + 4 + 2 + 2, photo/typed answer unmarked.
        assertEquals(listOf(QuizResultActivity::class.java.name, 501, "734215"),
            listOf(next!!.component!!.className, next!!.getIntExtra("testPaperId", 0), next!!.getStringExtra("accessToken")))
        assertFalse(cached.exists())
        val result = app.retrofitWithAuth.create(com.bellarix.exam.api.ApiService::class.java)
            .getQuizTestPaperResult(501, 734215, AppPreferences.userId, "").blockingFirst()
        assertEquals(12.0, result.marksObtained, 1e-9)
        // Four correct answers, none wrong or blank, and one awaiting evaluation: the typed answer
        // of 7005.
        assertEquals(listOf(4, 0, 0, 1), listOf(result.correctAnswered, result.incorrectAnswered, result.notAnswered, result.notEvaluated))
        // The countdown advanced 120 seconds, and the range leaves up to 30 seconds for the time
        // the remaining steps take.
        assertTrue(synchronized(backend) { backend.attempts.single { it.paper == 501 }.timeTaken } in 120..150)
    }
}

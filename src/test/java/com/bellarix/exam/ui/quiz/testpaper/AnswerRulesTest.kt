/*
 * Checks on paper 501 which answer changes the quiz fragment sends to the server and which it
 * skips, how the submit dialog counts attempted questions, and which fields a finished paper keeps
 * when it is serialised for submission. The first test sets the view model's section and question
 * indices by hand, drives the page bridge through QuizPage, and reads back what the backend
 * stored. The second test builds the cleaned submission through reflection and inspects its JSON.
 */
package com.bellarix.exam.ui.quiz.testpaper

import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.QuizTestPaperTakeTestCleaned
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizFragment
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel
import com.squareup.moshi.Moshi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules answering and submitting rest on: what each question type sends, what is counted, what is submitted. */
class AnswerRulesTest : AppTest() {
    /**
     * Signs in before the page object is built, because QuizPage launches the activity in its
     * constructor; the returned page already shows the first question.
     */
    private fun startPaper(): QuizPage {
        signIn()
        val quiz = QuizPage(this)
        quiz.start()
        return quiz
    }

    /**
     * Reads the answer the backend holds for one question of paper 501, under the backend's lock;
     * single throws unless exactly one attempt on that paper exists.
     */
    private fun saved(question: Int) = synchronized(backend) { backend.attempts.single { it.paper == 501 }.answers[question] }

    @Test
    fun eachTypeSendsItsChangedAnswerAndTheSubmitDialogCountsAttempts() {
        val quiz = startPaper()
        val fragment = quiz.activity.supportFragmentManager.findFragmentById(R.id.fragment) as AttemptQuizFragment
        // Sets the view model's indices directly without navigating, so saveQuestionAttempt works
        // on that question; section 1, question 1 is the fifth question, 7005.
        val at = { section: Int, question: Int -> quiz.viewModel.currentSection = section; quiz.viewModel.currentQuestion = question }
        // Saves the current question; true when a request was sent, which is then awaited on the server.
        val save = { question: Int, expected: Any? ->
            val sent = fragment.saveQuestionAttempt()
            if (sent) waitFor { saved(question)?.let { it.text ?: it.options } == expected }
            sent
        }

        at(0, 0)
        quiz.page("onSelectOption", 1)
        assertTrue(save(7001, listOf(70012)))
        // With no change, nothing is sent, so save returns false and never waits on the server.
        assertFalse(save(7001, null))
        // Unselected: the empty choice is sent, since an option was sent before.
        quiz.page("onUnSelectOption", 1)
        assertTrue(save(7001, emptyList<Int>()))

        at(0, 1)
        quiz.page("onSelectOption", 3)
        quiz.page("onSelectOption", 0)
        // Options 3 and 0 were clicked in that order, but the expected ids are sorted, so click
        // order does not matter.
        assertTrue(save(7002, listOf(70024, 70021).sorted()))
        // The same set again is not sent; an empty one never is.
        quiz.page("onUnSelectOption", 3)
        quiz.page("onSelectOption", 3)
        assertFalse(save(7002, null))
        quiz.page("onUnSelectOption", 0)
        quiz.page("onUnSelectOption", 3)
        // Both options unselected leaves an empty set, so 7002 also counts as not attempted at
        // submit.
        assertFalse(save(7002, null))

        at(0, 2)
        quiz.page("getNumericalAnswer", "6")
        assertTrue(save(7003, "6"))
        // Cleared on the page, then the same answer again: it is sent anew, so the server has it back.
        quiz.page("resetQuestionAttempt")
        // Waiting for the stored answer to disappear means the next save of "6" starts from a
        // server with nothing for 7003.
        waitFor { saved(7003) == null }
        quiz.page("getNumericalAnswer", "6")
        assertTrue(save(7003, "6"))
        quiz.page("getNumericalAnswer", "")
        // An empty number is not sent, just like an empty choice set.
        assertFalse(save(7003, null))

        at(1, 0)
        quiz.page("getFillUpAnswer", "100")
        assertTrue(save(7004, "100"))

        at(1, 1)
        // The typed answer of 7005 comes from objectiveAnswer directly, not from a page call.
        quiz.viewModel.objectiveAnswer.value = "Through the stomata"
        assertTrue(save(7005, "Through the stomata"))

        // Attempted now: the fill-in and the typed answer; cleared choices and the emptied number are not.
        quiz.click(R.id.btn_submit)
        // Trace: 7004 and 7005 hold text, 7001 and 7002 end with no option selected, and 7003 was
        // emptied, which gives 2 attempted and 3 not attempted out of five.
        assertTrue(quiz.message().endsWith("Attempted: 2\nNot Attempted: 3"))
    }

    @Test
    fun submittedPaperKeepsTheAnswersAndDropsTheRest() {
        signIn()
        val api = app.retrofitWithAuth.create(com.bellarix.exam.api.ApiService::class.java)
        // Starts the paper through the API with the same paper id and access token the quiz intent
        // carries, without any screen.
        val paper = api.startQuizTestPaper(501, 734215).blockingFirst()
        // Sections are flattened in order, so indices 1, 3 and 4 are section A's second question
        // and the two questions of section B.
        val questions = paper.sections!!.flatMap { it.questions!! }
        questions[1].options!![2].selected = "1"
        questions[3].alternateSolutions!![0].userAnswer = "hundred"
        questions[4].solutions!![0].apply { userAnswer = "typed"; imageUploaded = true }
        paper.timeTaken = 95

        // removeUnnecessaryFieldsFromJSON is private, so it is reached by reflection and invoked
        // on a fresh view model built with the same api and app.
        val clean = AttemptQuizViewModel::class.java.getDeclaredMethod("removeUnnecessaryFieldsFromJSON", QuizTestPaperTakeTest::class.java)
            .apply { isAccessible = true }.invoke(AttemptQuizViewModel(api, app), paper) as QuizTestPaperTakeTestCleaned
        // A plain Moshi adapter gives the field names the submission uses, such as user_answer and
        // image_uploaded.
        val json = JSONObject(Moshi.Builder().build().adapter(QuizTestPaperTakeTestCleaned::class.java).toJson(clean))
        assertEquals(95, json.getInt("timeTaken"))
        val sent = json.getJSONArray("sections").let { s -> (0 until s.length()).flatMap { i -> s.getJSONObject(i).getJSONArray("questions").let { q -> (0 until q.length()).map(q::getJSONObject) } } }
        // Unset options come out as "0", so every option still carries a selected flag even when
        // only one is chosen.
        assertEquals(listOf("0", "0", "1", "0"), sent[1].getJSONArray("options").let { o -> (0 until o.length()).map { o.getJSONObject(it).getString("selected") } })
        assertEquals("hundred", sent[3].getJSONArray("alternate_solutions").getJSONObject(0).getString("user_answer"))
        assertEquals(listOf("typed", true), sent[4].getJSONArray("solutions").getJSONObject(0).let { listOf(it.getString("user_answer"), it.getBoolean("image_uploaded")) })
        // Question text, option text and upload forms stay on the device.
        assertFalse(sent.any { it.has("question") || it.has("aws") })
        assertFalse(sent[1].getJSONArray("options").getJSONObject(0).has("option"))
    }
}

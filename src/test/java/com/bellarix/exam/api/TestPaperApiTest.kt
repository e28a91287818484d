/*
 * Runs a test paper through the authenticated client. It starts paper 501 with access code 734215,
 * saves one attempt per question, and submits the paper. It then fetches the result and compares
 * it with marks worked out from the started paper's own question data rather than fixed numbers.
 */
package com.bellarix.exam.api

import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.QuizTestPaperTakeTestCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperQuestionAttemptCleaned
import com.squareup.moshi.Moshi
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** A paper started, answered, submitted and scored through Examin8Application's own clients. */
class TestPaperApiTest : AppTest() {
    @Test
    fun submittedPaperScoresTheSavedAnswers() {
        signIn()
        val api = app.retrofitWithAuth.create(ApiService::class.java)
        val (id, code) = 501 to 734215L
        val paper = api.startQuizTestPaper(id, code).blockingFirst()
        // Questions from all sections, indexed by question ID so their marks can be read below.
        val q = paper.sections!!.flatMap { it.questions!! }.associateBy { it.questionID }
        // Answer key in seed.json: 7001 -> option 70012, 7002 -> 70021 + 70022 + 70024, 7003 -> 6, 7004 -> 100.
        listOf(
            TestPaperQuestionAttemptCleaned(null, 70012, emptyList(), 7001, "20"),
            TestPaperQuestionAttemptCleaned(null, null, listOf(70021), 7002, "15"),
            TestPaperQuestionAttemptCleaned("6", null, emptyList(), 7003, "9"),
            TestPaperQuestionAttemptCleaned("100", null, emptyList(), 7004, "5")
        ).forEach { api.saveQuizTestPaperAttempt(it, id, code).blockingFirst() }

        // The app sends the paper through its cleaned model (AttemptQuizViewModel.submitTestPaper).
        val moshi = Moshi.Builder().build()
        // The started paper is written to JSON and read back as the cleaned model, the type
        // submitQuizTestPaper takes.
        val json = moshi.adapter(QuizTestPaperTakeTest::class.java).toJson(paper)
        api.submitQuizTestPaper(moshi.adapter(QuizTestPaperTakeTestCleaned::class.java).fromJson(json)!!, id, code).blockingFirst()

        val result = api.getQuizTestPaperResult(id, code, AppPreferences.userId, "").blockingFirst()
        // 7002 is answered with only 70021 of its three correct options, so it costs its negative
        // mark while 7001, 7003 and 7004 earn their full marks.
        val expected = q.getValue(7001).questionMark - q.getValue(7002).negativeMark.toDouble() +
            q.getValue(7003).questionMark + q.getValue(7004).questionMark
        assertEquals(expected, result.marksObtained, 1e-9)
        assertEquals(listOf(3, 1, 1), listOf(result.correctAnswered, result.incorrectAnswered, result.notAnswered))
        // score is a percentage: marks obtained times 100 over totalMarks, compared with a
        // tolerance of 0.01.
        assertEquals(expected * 100 / result.totalMarks, result.score, 0.01)
    }
}

/*
 * Renders one quiz report row from flat constructor values, with three flags (quizSubmitted,
 * canShowResult, canShowResultPdf) deciding what the card shows. bind runs fixed stages in order:
 * it sets count and score visibility, then the status and submitted messages, then the texts. The
 * last stage can override visibility set by the earlier ones. Dates pass through getFormattedDate,
 * which falls back to Util.getFormattedDateBackupMethod when parsing fails.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.databinding.ItemQuizReportCardBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date fields are strings parsed at bind time, score, totalMarks and marksObtained are shown as
 * given, and status is not read by bind.
 */
class ItemQuizReportCard(
    val testpaperName: String,
    val catName: String,
    val attemptedAt: String,
    val correct: Int,
    val incorrect: Int,
    val notAttempted: Int,
    val notEvaluated: Int,
    val score: String,
    val assignedOn: String,
    val totalMarks: String,
    val marksObtained: String,
    val quizSubmitted: Boolean,
    val canShowResult: Boolean,
    val canShowResultPdf: Boolean = false,
    val status: String?
) : BaseBindableItem<ItemQuizReportCardBinding>() {

    override fun bind(viewBinding: ItemQuizReportCardBinding, position: Int) {

        // && binds tighter than ||, so the three count views show for a submitted quiz with
        // results, or whenever canShowResultPdf is set, because the PDF stage reuses them for
        // totals.
        if (quizSubmitted && canShowResult || canShowResultPdf) {
            viewBinding.tvCorrectCount.visibility = View.VISIBLE
            viewBinding.tvIncorrectCount.visibility = View.VISIBLE
            viewBinding.tvNotAttemptedCount.visibility = View.VISIBLE
        } else {
            viewBinding.tvCorrectCount.visibility = View.GONE
            viewBinding.tvIncorrectCount.visibility = View.GONE
            viewBinding.tvNotAttemptedCount.visibility = View.GONE
        }

        // These three need both a submitted quiz and canShowResult, so the PDF layout never shows
        // them.
        if (quizSubmitted && canShowResult) {
            viewBinding.tvNotEvaluatedCount.visibility = View.VISIBLE
            viewBinding.tvScore.visibility = View.VISIBLE
            viewBinding.tvMarksObtained.visibility = View.VISIBLE
        } else {
            viewBinding.tvNotEvaluatedCount.visibility = View.GONE
            viewBinding.tvScore.visibility = View.GONE
            viewBinding.tvMarksObtained.visibility = View.GONE
        }



        // For a submitted quiz, tvStatus shows only when results are withheld, and tvTestSubmitted
        // always hides. For an unsubmitted quiz, any result flag shows tvTestSubmitted and hides
        // tvStatus; with no flag it is the reverse.
        if (quizSubmitted) {
            showResultStatusMessage(isResultStatusMessage = !canShowResult, viewBinding)
            showQuizSubmittedMessage(isQuizSubmittedMessage = !(quizSubmitted), viewBinding)
        } else {
            if (canShowResultPdf || canShowResult || quizSubmitted) {
                showResultStatusMessage(isResultStatusMessage = false, viewBinding)
                showQuizSubmittedMessage(isQuizSubmittedMessage = !(quizSubmitted), viewBinding)
            } else {
                showResultStatusMessage(isResultStatusMessage = true, viewBinding)
                showQuizSubmittedMessage(isQuizSubmittedMessage = false, viewBinding)
            }
        }

        viewBinding.testPaperName.text = testpaperName
        viewBinding.tvQuizCategory.text = catName
        val attemptedDate =
            getFormattedDate(attemptedAt, "MMM dd, yyyy, hh:mm:ss a")
        // Texts here are written even when earlier stages hid the views, and tvStatus ends hidden
        // in every canShowResult case.
        if (canShowResult) {
            viewBinding.tvAttemptDate.visibility = View.VISIBLE
            viewBinding.tvAttemptDate.text = "Attempted on: $attemptedDate"
            viewBinding.tvCorrectCount.text = "Correct: $correct"
            viewBinding.tvIncorrectCount.text = "Incorrect: $incorrect"
            viewBinding.tvNotAttemptedCount.text = "Not Attempted: $notAttempted"
            viewBinding.tvNotEvaluatedCount.text = "Not Evaluated: $notEvaluated"
            viewBinding.tvScore.text = "Score: $score %"
            viewBinding.tvMarksObtained.text = "Marks Obtained: $marksObtained"
        } else {
            // With no flag set, the date hides, and tvStatus, made visible by the message stage,
            // carries the not-evaluated text.
            if (!canShowResult && !canShowResultPdf && !quizSubmitted) {
                viewBinding.tvAttemptDate.visibility = View.GONE
                viewBinding.tvStatus.text =
                    "Testpaper is not evaluated by teacher now."
            } else if (canShowResultPdf) {
                // Example: submitted, canShowResult false, canShowResultPdf true. Stage one shows
                // the three count views and the message stage shows tvStatus. This branch then
                // relabels those views as total marks, marks obtained and score, and hides both
                // messages.
                viewBinding.tvAttemptDate.visibility = View.VISIBLE
                val assignedOn =
                    getFormattedDate(assignedOn, "MMM dd, yyyy, hh:mm:ss a")
                viewBinding.tvAttemptDate.text = "Assigned on: $assignedOn"
                viewBinding.tvCorrectCount.text = "Total Marks: $totalMarks"
                viewBinding.tvIncorrectCount.text = "Marks Obtained: $marksObtained"
                viewBinding.tvNotAttemptedCount.text = "Score: $score %"
                showResultStatusMessage(isResultStatusMessage = false, viewBinding)
                showQuizSubmittedMessage(isQuizSubmittedMessage = false, viewBinding)
            } else if (!canShowResult && !canShowResultPdf && quizSubmitted) {
                // Submitted without results: the tvStatus that the message stage showed is hidden
                // again, leaving only the attempt date.
                viewBinding.tvAttemptDate.visibility = View.VISIBLE
                viewBinding.tvAttemptDate.text = "Attempted on: $attemptedDate"
                viewBinding.tvStatus.visibility = View.GONE
            }
        }
    }

    private fun showQuizSubmittedMessage(
        isQuizSubmittedMessage: Boolean,
        viewBinding: ItemQuizReportCardBinding
    ) {
        if (isQuizSubmittedMessage)
            viewBinding.tvTestSubmitted.visibility = View.VISIBLE
        else
            viewBinding.tvTestSubmitted.visibility = View.GONE
    }

    private fun showResultStatusMessage(
        isResultStatusMessage: Boolean,
        viewBinding: ItemQuizReportCardBinding
    ) {
        if (isResultStatusMessage)
            viewBinding.tvStatus.visibility = View.VISIBLE
        else
            viewBinding.tvStatus.visibility = View.GONE
    }

    /**
     * A value without "T" is treated as a date alone and gets midnight with a fixed +5:30 offset
     * appended. Every "Z" is removed and "+00:00" appended. New formatters on each call share no
     * state between items. Any exception, a parse failure included, returns the backup method's
     * result for the original input and pattern.
     */
    private fun getFormattedDate(inputDate: String, outputDateFormat: String): String? {
        return try {
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            val converted = SimpleDateFormat(outputDateFormat, Locale.US)
            val withTime = when {
                !inputDate.contains("T") -> "${inputDate}T00:00:00+5:30"
                else -> inputDate
            }
            // A "Z" suffix (UTC) is turned into an explicit "+00:00" offset
            val input = if (withTime.contains("Z")) withTime.replace("Z", "") + "+00:00" else withTime

            converted.format(iso.parse(input))
        } catch (e: Exception) {
            Util.getFormattedDateBackupMethod(inputDate, outputDateFormat)
        }
    }

    override fun initializeViewBinding(view: View): ItemQuizReportCardBinding {
        return ItemQuizReportCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_quiz_report_card
    }
}

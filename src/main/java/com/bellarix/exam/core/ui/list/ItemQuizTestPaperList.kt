/*
 * Binds one test paper row in a quiz list and decides which action buttons appear from the flags
 * passed in. The row shows the title, start and end dates, time allowed, a calendar badge and a
 * status line. enableSubmission splits the row into two paths: when false the online take, resume,
 * result and review buttons may show, and when true the offline PDF take and result buttons may
 * show instead. Each visible button forwards this item to OnBtnClickedListener. A cached JSON file
 * for the test is checked last. If found, it overrides the status and swaps the take button for a
 * resubmit button through readJsonfromFile.
 */
package com.bellarix.exam.core.ui.list

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.databinding.ItemQuizTestpaperListBinding
import java.io.File
import java.util.Locale

/**
 * The flags arrive precomputed, so bind only combines them. context may be null, and then the info
 * dialog never opens and the re-submit status text is not set.
 */
class ItemQuizTestPaperList(
    val context: Context?,
    val testpaperId: Int,
    val accessToken: String,
    val testpaperName: String,
    val startDate: String,
    val endDate: String,
    val allowedTime: Int,
    val instruction: String,
    val canShowResultPdfMessage: String,
    val canShowResultMessage: String,
    val hasAttempted: Boolean,
    val canShowResult: Boolean,
    val canTakeTest: Boolean,
    val canUploadPdf: Boolean,
    val canShowResultPdf: Boolean,
    val enableSubmission: Boolean,
    val atPhysicalCenter: Boolean = false,
    val isUpcomingTest: Boolean,
    val onClickBtnListener: OnBtnClickedListener,
    val canResumeTest: Boolean
) : BaseBindableItem<ItemQuizTestpaperListBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_quiz_testpaper_list
    }

    override fun initializeViewBinding(view: View): ItemQuizTestpaperListBinding {
        return ItemQuizTestpaperListBinding.bind(view)
    }

    override fun bind(viewBinding: ItemQuizTestpaperListBinding, position: Int) {
        // Each action view carries testpaperId as its tag, so code holding only the clicked view
        // can tell which paper it belongs to.
        viewBinding.tvTestInfo.tag = testpaperId
        viewBinding.tvTakeTest.tag = testpaperId
        viewBinding.tvResumeTest.tag = testpaperId
        viewBinding.tvTakeTestOffline.tag=testpaperId
        viewBinding.tvResult.tag = testpaperId
        viewBinding.tvResultOffline.tag = testpaperId
        viewBinding.tvReview.tag = testpaperId
        viewBinding.tvResubmit.tag=testpaperId

        viewBinding.tvTestpaperTitle.text=testpaperName
        viewBinding.tvStartDate.text="Start date: ${Util.getFormattedDate(startDate, "MMM dd, yyyy, hh:mm:ss a")}"
        viewBinding.tvEndDate.text="End date: ${Util.getFormattedDate(endDate, "MMM dd, yyyy, hh:mm:ss a")}"
        if (allowedTime < 60) { // 60 minutes = 1 hour
            viewBinding.tvTimeAllowed.text = "Time allowed: $allowedTime minutes"
        } else {
            // Minutes are split into whole hours and leftover minutes: 90 gives "1 hours 30
            // minutes" and 120 gives "2 hours". Anything under 60, including 0, stays in minutes.
            val hours = allowedTime / 60
            val remainingMinutes = allowedTime % 60
            if (remainingMinutes == 0) {
                viewBinding.tvTimeAllowed.text = "Time allowed: $hours hours"
            } else {
                viewBinding.tvTimeAllowed.text = "Time allowed: $hours hours $remainingMinutes minutes"
            }
        }

        viewBinding.tvCalendarMonth.text=Util.getFormattedDate(startDate, "MMM").toString().uppercase(Locale.getDefault())
        viewBinding.tvCalendarDay.text=Util.getFormattedDate(startDate, "dd").toString().uppercase(Locale.getDefault())

        // The dialog renders instruction as HTML and offers only a Cancel button.
        viewBinding.tvTestInfo.setOnClickListener {
            context?.let {
                AlertDialog.Builder(it)
                    .setTitle("INFORMATION")
                    .setMessage(HtmlCompat.fromHtml(instruction, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .setNegativeButton("Cancel", null)
                    .create()
                    .show()
            }
        }

        if (!isUpcomingTest) {
            viewBinding.tvTestInfo.visibility = View.GONE
        } else {
            viewBinding.tvTestInfo.visibility = View.VISIBLE
        }

        // Without submission the status is canShowResultMessage. With submission it is
        // canShowResultPdfMessage, but only when that message is non-empty. The cached-file branch
        // below may replace either.
        if (!enableSubmission) {
            viewBinding.tvStatus.text = "Status: ${canShowResultMessage}"
        }
        if (enableSubmission && canShowResultPdfMessage != "") {
            viewBinding.tvStatus.text = "Status: ${canShowResultPdfMessage}"
        }
        // Take needs canTakeTest and resume needs !canTakeTest, so the two buttons never show
        // together.
        if (!enableSubmission && canTakeTest && isUpcomingTest) {
            viewBinding.tvTakeTest.visibility = View.VISIBLE
            viewBinding.tvTakeTest.setOnClickListener {
                onClickBtnListener.onTakeTestBtnClicked(this)
            }
        } else {
            viewBinding.tvTakeTest.visibility = View.GONE
        }
        if (!enableSubmission && !canTakeTest && canResumeTest) {
            viewBinding.tvResumeTest.visibility = View.VISIBLE
            viewBinding.tvResumeTest.setOnClickListener {
                onClickBtnListener.onResumeBtnClicked(this)
            }
        } else {
            viewBinding.tvResumeTest.visibility = View.GONE
        }
         // This is the submission-path counterpart of the take button, and it is also hidden for
         // tests sat at a physical center.
         if (enableSubmission && canUploadPdf && isUpcomingTest && !atPhysicalCenter) {
            viewBinding.tvTakeTestOffline.visibility = View.VISIBLE
             viewBinding.tvTakeTestOffline.setOnClickListener {
                 onClickBtnListener.onOfflineTakeTestBtnClicked(this)
             }
        } else {
            viewBinding.tvTakeTestOffline.visibility = View.GONE
        }
        // Result and review share one condition, so they always appear or hide together.
        if (!enableSubmission && canShowResult) {
            viewBinding.tvResult.visibility = View.VISIBLE
            viewBinding.tvResult.setOnClickListener {
                onClickBtnListener.onResultBtnClicked(this)
            }
            viewBinding.tvReview.visibility = View.VISIBLE
            viewBinding.tvReview.setOnClickListener { onClickBtnListener.onReviewBtnClicked(this) }
        } else {
            viewBinding.tvResult.visibility = View.GONE
            viewBinding.tvReview.visibility = View.GONE
        }
        if (enableSubmission && canShowResultPdf) {
            viewBinding.tvResultOffline.visibility = View.VISIBLE
            viewBinding.tvResultOffline.setOnClickListener {
                onClickBtnListener.onOfflineResultBtnClicked(this)
            }
        } else {
            viewBinding.tvResultOffline.visibility = View.GONE
        }
        // A cached "<testpaperId>.json" in the cache directory marks a stored attempt that failed
        // to submit: the status shows the re-submit string and readJsonfromFile shows tvResubmit.
        viewBinding.tvResubmit.visibility = View.GONE
        // Only upcoming tests that cannot be resumed look for the cached file. With the file
        // present, the re-submit string overrides whatever status was set above.
        if (isUpcomingTest && !canResumeTest) {
            val filePath = "${context?.cacheDir?.absolutePath}/${testpaperId}.json"
            val file = File(filePath)
            if (file.exists()) {
                context?.apply {
                    viewBinding.tvStatus.text = "Status: ${this.getString(R.string.re_submit_test)}"

                }
                readJsonfromFile(filePath, viewBinding)

            } else {
                viewBinding.tvResubmit.visibility = View.GONE

            }
        }
    }
        /**
         * The file is not opened here. The method reveals tvResubmit, hides tvTakeTest so the two
         * never show together, and on click hands the path, testpaperId and accessToken to the
         * listener.
         */
        private fun readJsonfromFile(fileName: String, viewBinding: ItemQuizTestpaperListBinding) {
            // Show the resubmit button and pass the saved file to the listener on click
            viewBinding.tvResubmit.visibility = View.VISIBLE
            viewBinding.tvTakeTest.visibility = View.GONE


                viewBinding.tvResubmit.setOnClickListener {
                onClickBtnListener.onReSubmitBtnClicked(
                    fileName, testpaperId, accessToken
                )
            }
        }

    /**
     * All callbacks except resubmit receive the whole item, while resubmit gets the cached file
     * path, id and token directly.
     */
    interface OnBtnClickedListener {
        fun onTakeTestBtnClicked(item: ItemQuizTestPaperList)
        fun onResumeBtnClicked(item: ItemQuizTestPaperList)
        fun onOfflineTakeTestBtnClicked(item: ItemQuizTestPaperList)
        fun onResultBtnClicked(item: ItemQuizTestPaperList)
        fun onReviewBtnClicked(item: ItemQuizTestPaperList)
        fun onOfflineResultBtnClicked(item: ItemQuizTestPaperList)
        fun onReSubmitBtnClicked(fileName: String, testpaperId: Int, accessToken: String)
    }
}

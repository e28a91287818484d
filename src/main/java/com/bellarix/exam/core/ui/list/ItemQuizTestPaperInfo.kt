/*
 * Binds one test paper entry: title, start and end dates, a calendar badge from the start date,
 * allowed time and status, plus Take test, Result and Review buttons. Button visibility comes from
 * canTakeTest and canShowResult, and each visible button reports a tap with this item through
 * OnBtnClickedListener. Dates go through getFormattedDate, which has the same code as the one in
 * ItemQuizReportCard and falls back to Util.getFormattedDateBackupMethod on any exception.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.databinding.ItemQuizTestpaperInfoBinding
import java.text.SimpleDateFormat
import java.util.Locale

class ItemQuizTestPaperInfo(
    val testpaperId: Int,
    val accessToken: String,
    val testpaperName: String,
    val startDate: String,
    val endDate: String,
    val allowedTime: Int,
    val canShowResultMessage: String,
    val canShowResult: Boolean,
    val canTakeTest: Boolean,
    val onClickBtnListener: OnBtnClickedListener
): BaseBindableItem<ItemQuizTestpaperInfoBinding>() {
    override fun getLayout(): Int = R.layout.item_quiz_testpaper_info

    override fun initializeViewBinding(view: View): ItemQuizTestpaperInfoBinding {
        return ItemQuizTestpaperInfoBinding.bind(view)
    }

    override fun bind(viewBinding: ItemQuizTestpaperInfoBinding, position: Int) {
        // Each button carries testpaperId as its view tag, whether or not it is shown.
        viewBinding.tvTakeTest.tag = testpaperId
        viewBinding.tvResult.tag = testpaperId
        viewBinding.tvReview.tag = testpaperId

        viewBinding.tvTestpaperTitle.text =  testpaperName
        viewBinding.tvStartDate.text = "Start date: ${getFormattedDate(startDate, "MMM dd, yyyy, hh:mm:ss a")}"
        viewBinding.tvEndDate.text = "End date: ${getFormattedDate(endDate, "MMM dd, yyyy, hh:mm:ss a")}"

        // allowedTime is in minutes: 45 gives "45 minutes", 120 gives "2 hours" and 150 gives "2
        // hours 30 minutes". Values below 60, zero and negatives included, take the first branch.
        if(allowedTime < 60){
            viewBinding.tvTimeAllowed.text = "Time allowed: ${allowedTime} minutes"
        }else{
            val hours = allowedTime/60
            val minutes = allowedTime%60
            if(minutes == 0){
                viewBinding.tvTimeAllowed.text = "Time allowed: ${hours} hours"
            }else{
                viewBinding.tvTimeAllowed.text = "Time allowed: ${hours} hours ${minutes} minutes"
            }
        }

        // toString turns a null result into the text "null", which uppercases to "NULL". MMM with
        // Locale.US yields English month abbreviations.
        viewBinding.tvCalendarMonth.text = getFormattedDate(startDate, "MMM").toString().uppercase(Locale.getDefault())
        viewBinding.tvCalendarDay.text = getFormattedDate(startDate, "dd").toString().uppercase(Locale.getDefault())

        viewBinding.tvStatus.text = "Status: $canShowResultMessage"

        // tvTakeTest is shown when canTakeTest is true and hidden otherwise.
        if(canTakeTest){
            viewBinding.tvTakeTest.visibility = View.VISIBLE
            // Listeners are attached only to visible buttons, and a GONE button cannot be tapped.
            viewBinding.tvTakeTest.setOnClickListener {
                onClickBtnListener.onTakeTestBtnClicked(this)
            }
        }else{
            viewBinding.tvTakeTest.visibility = View.GONE
        }
        // Result and Review share canShowResult, so they always appear or hide together.
        if(canShowResult){
            viewBinding.tvResult.visibility = View.VISIBLE
            viewBinding.tvResult.setOnClickListener {
                onClickBtnListener.onResultBtnClicked(this)
            }

            viewBinding.tvReview.visibility = View.VISIBLE
            viewBinding.tvReview.setOnClickListener {
                onClickBtnListener.onReviewBtnClicked(this)
            }
        }else{
            viewBinding.tvResult.visibility = View.GONE
            viewBinding.tvReview.visibility = View.GONE
        }
    }

    /**
     * A value without "T" is taken as a date alone and given midnight at +5:30. Every "Z" is
     * stripped and "+00:00" appended before parsing.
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

    interface OnBtnClickedListener {
        fun onTakeTestBtnClicked(item: ItemQuizTestPaperInfo)
        fun onResultBtnClicked(item: ItemQuizTestPaperInfo)
        fun onReviewBtnClicked(item: ItemQuizTestPaperInfo)
    }
}

/*
 * A list row for one upcoming test. bind fills the title, the start and end times, the time
 * allowed and a month/day calendar badge. Every date goes through getFormattedDate, which parses
 * the stored string and reformats it with the requested pattern. The view button carries the
 * testpaperId as its tag, and a click passes the whole item to OnBtnClickedListener.
 */
package com.bellarix.exam.core.ui.list

import android.content.Context
import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.databinding.ItemUpcomingTestViewBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ItemUpcomingTestView(val context: Context?, val batchId: Int, val testpaperId: Int,
                           val testpaperName: String, val startDate1: String,
                           val endDate: String, val timeAllowed: String,
                           val onClickBtnListener: OnBtnClickedListener) :
    BaseBindableItem<ItemUpcomingTestViewBinding>() {

    override fun bind(viewBinding: ItemUpcomingTestViewBinding, position: Int) {

        // The paper id is stored on the button view itself, so code that only holds the clicked
        // View can still read it back.
        viewBinding.tvView.tag = testpaperId

        viewBinding.tvTestpaperTitle.text = testpaperName
        // Start and end use the same full pattern: a 12-hour clock with seconds and an AM/PM
        // marker.
        viewBinding.tvStartDate.text = "Start date: ${getFormattedDate(startDate1,"MMM dd, yyyy, hh:mm:ss a")}"
        viewBinding.tvEndDate.text = "End date: ${getFormattedDate(endDate,"MMM dd, yyyy, hh:mm:ss a")}"
        viewBinding.tvResultDate.text = "Time allowed: $timeAllowed minutes"

        // Month and day both come from the start date; uppercase only changes the month text,
        // since the day is digits.
        viewBinding.tvCalendarMonth.text = getFormattedDate(startDate1, "MMM").uppercase()
        viewBinding.tvCalendarDay.text = getFormattedDate(startDate1, "dd").uppercase()

        viewBinding.tvView.setOnClickListener {
            // Passing the item itself gives the listener every constructor value, such as batchId,
            // not just the id held in the tag.
            onClickBtnListener.onViewBtnClicked(this)
        }
    }

    // Parses an ISO-like date (date-only values get midnight at +5:30, a trailing "Z" becomes +00:00)
    // and formats it with the given pattern; falls back to Util on any failure.
    private fun getFormattedDate(inputDate: String, pattern: String): String {
        return try {
            // Both formatters are built on each call with Locale.US, so month names and AM/PM come
            // out in English whatever the device locale.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            val format1 = SimpleDateFormat(pattern, Locale.US)
            val s1 = if (!inputDate.contains("T")) inputDate + "T00:00:00+5:30" else inputDate
            val date = format.parse(if (s1.contains("Z")) s1.replace("Z", "") + "+00:00" else s1) as Date
            format1.format(date)
        } catch (e: Exception) {
            // Any parse or format exception sends the original input, not the adjusted string, to
            // the Util fallback with the same pattern.
            Util.getFormattedDateBackupMethod(inputDate, pattern)
        }
    }


    override fun getLayout(): Int {
        return R.layout.item_upcoming_test_view
    }

    override fun initializeViewBinding(view: View): ItemUpcomingTestViewBinding {
        return ItemUpcomingTestViewBinding.bind(view)
    }

    interface OnBtnClickedListener {
        fun onViewBtnClicked(item: ItemUpcomingTestView)
    }
}

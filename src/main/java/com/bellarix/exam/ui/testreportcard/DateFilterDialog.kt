/*
 * Collects a start and an end date through date pickers and validates them. It then writes both as
 * yyyy-MM-dd strings into the activity-scoped QuizReportCardViewModel and posts applyFilter.
 * Tapping either text view opens openCalenderDialog. The picker callback passes the calendar and
 * that same view to updateDateInView, which uses the view to decide which date pair to set. The
 * positive button reads only those fields.
 */
package com.bellarix.exam.ui.testreportcard

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.FragmentDateFilterBinding
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateFilterDialog : DialogFragment() {

  companion object {
    const val TAG = "DateFilterDialog"
  }

  /**
   * Set together with startDate and endDate in updateDateInView. A non-empty string therefore
   * means the matching Date is non-null, which the non-null assertions in the positive handler
   * rely on.
   */
  private var formattedStartDate: String? = null
  private var formattedEndDateValue: String? = null
  var startDate: Date? = null
  var endDate: Date? = null

  private var _binding: FragmentDateFilterBinding? = null
  private val binding get() = _binding!!

  private val viewModel: QuizReportCardViewModel by lazy {
    ViewModelProvider(requireActivity(), ViewModelFactory(requireContext().applicationContext)).get(
      QuizReportCardViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentDateFilterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupClickListeners()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  private fun setupClickListeners() {
    binding.tvFromDate.setOnClickListener {
      openCalenderDialog(binding.tvFromDate)
    }

    binding.tvToDate.setOnClickListener {
      openCalenderDialog(binding.tvToDate)
    }

    binding.btnExitTest.setOnClickListener {
      dismiss()
    }

    binding.btnNegative.setOnClickListener {
      dismiss()
    }

    binding.btnPositive.setOnClickListener {
      // Checks the strings rather than the Date fields. Because both are set together, passing
      // this check guarantees the dates exist.
      if (formattedStartDate.isNullOrEmpty() || formattedEndDateValue.isNullOrEmpty()) {
        val snackbar = Snackbar.make(it, "Please enter Start/End date", Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.error))
        snackbar.show()
        return@setOnClickListener
      }
      // Each comparison uses the current moment; picked dates are at midnight, so today passes.
      if (startDate!!.after(Calendar.getInstance().time) || endDate!!.after(Calendar.getInstance().time)) {
        val snackbar = Snackbar.make(it, "Start date or End date cannot be greater than current date ", Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.error))
        snackbar.show()
        return@setOnClickListener
      }
      // A from-date later than the to-date is rejected here with its own message.
      if(endDate!!.before(startDate)){
        val snackbar = Snackbar.make(it, "Start date cannot be greater than End date ", Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.error))
        snackbar.show()
        return@setOnClickListener
      }
      // After the earlier checks, endDate is on or after startDate.
      if (endDate!!.after(startDate) || startDate == endDate) {
        viewModel.fromDate = formattedStartDate
        viewModel.toDate = formattedEndDateValue
        viewModel.applyFilter.postValue(true)
        dismiss()
      }
    }
  }

  private fun openCalenderDialog(tvDate: AppCompatTextView) {
    // Each picker opens on today's date rather than any date chosen earlier. The calendar still
    // carries the current time of day until updateDateInView strips it.
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    val datePicker =
      DatePickerDialog(activity as QuizReportCardActivity,
        { _, year, monthOfYear, dayOfMonth ->
          calendar[Calendar.YEAR] = year
          // The picker's month is zero-based, like Calendar.MONTH, so it is copied without
          // adjustment.
          calendar[Calendar.MONTH] = monthOfYear
          calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
          updateDateInView(calendar, tvDate)
        },
        year,
        month,
        day
      )
    datePicker.show()
  }


  private fun updateDateInView(cal: Calendar, tvDate: AppCompatTextView) {
    // Formatting to day precision and parsing back drops the time of day. For example, a date
    // picked at 15:42 becomes midnight of that day in the default time zone. Locale.US keeps the
    // digits ASCII.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    tvDate.text = sdf.format(cal.time)
    // Compares view references, so only the two bound text views update a date pair. Any other
    // view would only get its text.
    if (tvDate == binding.tvFromDate) {
      startDate = sdf.parse(sdf.format(cal.time))
      formattedStartDate = sdf.format(startDate!!)
    } else if (tvDate == binding.tvToDate) {
      endDate = sdf.parse(sdf.format(cal.time))
      formattedEndDateValue = sdf.format(endDate!!)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the binding so no views are retained after the dialog's view is destroyed.
    _binding = null
  }
}

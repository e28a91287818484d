/*
 * Shows a dialog where the user picks a course, then a class, then a subject from three cascading
 * spinners, and hands the chosen subject to the host through the activity-scoped
 * QuizReportCardViewModel. The course list is read once from categoryList. Picking a real course
 * asks the view model for classes, and the categoryFilterList observer fills the class spinner.
 * Picking a real class asks for subjects, and the categoryClassFilterList observer fills the
 * subject spinner. Placeholder entries with id -1 mean nothing is chosen. The positive button
 * stores the subject's id and text and posts applyFilter.
 */
package com.bellarix.exam.ui.testreportcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quizreportcard.Children
import com.bellarix.exam.api.model.quizreportcard.QuizCategoryResponse
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.FragmentCategoryFilterBinding
import com.google.android.material.snackbar.Snackbar

class CategoryFilterDialog : DialogFragment() {

  companion object {
    const val TAG = "CategoryFilterDialog"
  }

  private var _binding: FragmentCategoryFilterBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; touching it outside that window throws a
   * NullPointerException.
   */
  private val binding get() = _binding!!

  /**
   * Scoped to the activity, so this dialog shares one instance with QuizReportCardActivity and
   * DateFilterDialog. Created on first use, which happens in onViewCreated, when the fragment is
   * attached.
   */
  private val viewModel: QuizReportCardViewModel by lazy {
    ViewModelProvider(requireActivity(), ViewModelFactory(requireContext().applicationContext)).get(QuizReportCardViewModel::class.java)
  }

  /**
   * These three placeholders carry id -1, the value every selection check treats as "nothing
   * chosen".
   */
  var defaultCourse = QuizCategoryResponse(-1,false,"Select Course")
  var defaultModule = Children(-1,false,"Select Class")
  var defaultSubject = Children(-1,false,"Select Subject")

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentCategoryFilterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Adapters and observers are set up before the listeners, so the listeners only handle
    // selections made once the spinners already have data.
    setCourseDropDown()
    setClassDropDown()
    setSubjectDropDown()
    setupClickListeners()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  private fun setupClickListeners() {
    binding.course.onItemSelectedListener = object :
      AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        p0: AdapterView<*>?,
        p1: View?,
        p2: Int,
        p3: Long
      ) {
        // Assumes the course adapter holds only QuizCategoryResponse items, which
        // setCourseDropDown guarantees.
        val tempPrograms = (binding.course.selectedItem as QuizCategoryResponse).id
        if (tempPrograms == -1) {
          // Replaces any classes left over from an earlier course with the lone placeholder before
          // hiding both dependent spinners.
          binding.module.adapter = ArrayAdapter(
            activity as QuizReportCardActivity,
            R.layout.simple_spinner_item,
            listOf(defaultModule)).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
          }
          binding.module.visibility = View.GONE
          binding.subject.visibility = View.GONE

        } else {
          // The result arrives asynchronously through the categoryFilterList observer in
          // setClassDropDown.
          viewModel.getCategoryFilter(tempPrograms)
        }
      }

      override fun onNothingSelected(p0: AdapterView<*>?) {
        // Do nothing
      }
    }

    binding.module.onItemSelectedListener = object :
      AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        p0: AdapterView<*>?,
        p1: View?,
        p2: Int,
        p3: Long
      ) {
        val tempcat = (binding.module.selectedItem as Children).id
        if (tempcat == -1) {
          binding.subject.adapter = ArrayAdapter(
            activity as QuizReportCardActivity,
            R.layout.simple_spinner_item,
            listOf(defaultSubject)).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
          }
          binding.subject.visibility = View.GONE

        } else {
          // Subjects come back through categoryClassFilterList, handled in setSubjectDropDown.
          viewModel.getCategoryClassFilter(tempcat)
        }
      }

      override fun onNothingSelected(p0: AdapterView<*>?) {
        // Do nothing
      }
    }

    binding.btnPositive.setOnClickListener {
      // The selected item is null when the subject spinner has no adapter or no items. The
      // nullable cast lets that case fall into the check below.
      val tempCategoryClass = (binding.subject.selectedItem as Children?)?.id
      val tempCategoryClassValue = (binding.subject.selectedItem as Children?)?.text
      // A null id or the subject placeholder (-1) keeps the dialog open and shows an error
      // snackbar.
      if (tempCategoryClass == null || tempCategoryClass == -1) {
        val snackbar = Snackbar.make(it, "Please select subject first", Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.error))
        snackbar.show()
        return@setOnClickListener
      }
      // The id and name are written before applyFilter is posted, so observers reacting to the
      // flag read the new values.
      viewModel.catId = tempCategoryClass
      viewModel.catName = tempCategoryClassValue
      viewModel.applyFilter.postValue(true)
      dismiss()
    }

    binding.btnNegative.setOnClickListener {
      dismiss()
    }

    binding.btnExitTest.setOnClickListener {
      dismiss()
    }
  }

  private fun setClassDropDown() {
    // Each emission makes the class spinner visible and rebuilds its adapter. Null children leave
    // the adapter null, which empties the spinner.
    viewModel.categoryFilterList.observe(viewLifecycleOwner) {
      binding.module.visibility = View.VISIBLE
      val adapter = it.children?.let { it1 ->
        ArrayAdapter(
          activity as QuizReportCardActivity,
          R.layout.simple_spinner_item,
          it1).apply {
          setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
      }
      // Prepend the placeholder entry unless the list already starts with one
      if (adapter != null) {
        // ArrayAdapter keeps the list it was given, and insert adds to that same list. The
        // placeholder therefore lands in the view model's children list. If the same list is
        // delivered again, its first id is already -1, so no second placeholder is added. Example:
        // children [A(5), B(7)] becomes [Select Class, A, B], and an empty list becomes [Select
        // Class].
        val firstItem = if (adapter.count > 0) adapter.getItem(0) else null
        if (firstItem == null || firstItem.id != -1) {
          adapter.insert(defaultModule, 0)
        }
      }
      binding.module.adapter = adapter
    }
  }

  private fun setSubjectDropDown() {
    viewModel.categoryClassFilterList.observe(viewLifecycleOwner) {
      binding.subject.visibility = View.VISIBLE
      val adapter = it.children?.let { it1 ->
        ArrayAdapter(
          activity as QuizReportCardActivity,
          R.layout.simple_spinner_item,
          it1).apply {
          setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
      }
      // Prepend the placeholder entry unless the list already starts with one
      if (adapter != null) {
        // Same placeholder rule as the class spinner, using defaultSubject.
        val firstItem = if (adapter.count > 0) adapter.getItem(0) else null
        if (firstItem == null || firstItem.id != -1) {
          adapter.insert(defaultSubject, 0)
        }
      }
      binding.subject.adapter = adapter
    }
  }

  private fun setCourseDropDown() {
    // Read once rather than observed. If categoryList has no value yet, the course spinner gets no
    // adapter and stays empty.
    viewModel.categoryList.value?.let {
      val adapter = ArrayAdapter(
        activity as QuizReportCardActivity,
        R.layout.simple_spinner_item,
        it
      ).apply {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
      }
      // Prepend the placeholder entry unless the list already starts with one
      val firstItem = if (adapter.count > 0) adapter.getItem(0) else null
      if (firstItem == null || firstItem.id != -1) {
        adapter.insert(defaultCourse, 0)
      }
      binding.course.adapter = adapter
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the dialog holds no views after its view is destroyed.
    _binding = null
  }
}

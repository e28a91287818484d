/*
 * A dialog pinned to the top of the screen lets the user type a free-text answer for the current
 * question and hands it to the AttemptQuizViewModel shared with the hosting activity. When the
 * view is created, it fills the text box from the first solution's saved userAnswer, then attaches
 * a watcher that enables the send button only while the text is non-empty. Sending posts the text
 * to objectiveAnswer and dismisses the dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest.submitAnswer

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bellarix.exam.databinding.FragmentQuizSubmitAnswerBinding
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel

class SubmitAnswerFragment : DialogFragment() {

    private var _binding: FragmentQuizSubmitAnswerBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    /**
     * The view model is resolved on first use and is scoped to the activity, so this dialog reads
     * the same test paper and section and question positions as the quiz screen.
     */
    private val viewModel: AttemptQuizViewModel by lazy(SubmitAnswerViewModelLoader(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizSubmitAnswerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the watcher is attached, so filling in a saved answer does not go
        // through onTextChanged, and the send button keeps its layout state.
        prePopulateData()
        setSubmitBtnActive()

        binding.btnAnswerExit.setOnClickListener {  dismiss() }

        setupClickListeners()
    }

    private fun setSubmitBtnActive() {
        binding.edittextAnswer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isEmpty = s.isNullOrEmpty()
                binding.sendButton.isEnabled = !isEmpty

                if (!isEmpty) {
                    // When enabled, set white text color
                    binding.sendButton.setTextColor(Color.WHITE)
                } else {
                    // When disabled, set black text color
                    binding.sendButton.setTextColor(Color.BLACK)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun prePopulateData() {
        val testPaper = viewModel.testPaper.value
        // The safe calls only cover null values; get throws if currentSection or currentQuestion
        // is outside the list's range.
        val currentSection = testPaper?.sections?.get(viewModel.currentSection)
        val currentQuestion = currentSection?.questions?.get(viewModel.currentQuestion)
        // Only the first solution is read, and get(0) throws on an empty solutions list.
        val objectiveSolution = currentQuestion?.solutions?.get(0)

        if(objectiveSolution != null){
            if(objectiveSolution.userAnswer.isNotEmpty()) {
                binding.edittextAnswer.setText(objectiveSolution.userAnswer)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog spans the full width, is as tall as its content and sits at the top,
            // which leaves room below for the keyboard.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
        }

        // Touches outside are ignored, so the dialog closes only through the exit or send buttons.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun setupClickListeners() {
        binding.sendButton.setOnClickListener {
            saveAnswer(binding.edittextAnswer.text.toString())
            dismiss()
        }
    }

    private fun saveAnswer(answer : String) {
        // postValue hands the value to the main thread later, so observers receive it after
        // dismiss has run.
        viewModel.objectiveAnswer.postValue(answer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "SubmitAnswerFragment"
    }
}

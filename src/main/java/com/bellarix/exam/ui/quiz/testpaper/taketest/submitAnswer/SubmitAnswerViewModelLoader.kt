/*
 * Serves as the lazy initializer for SubmitAnswerFragment's view model. When invoked, it returns
 * the AttemptQuizViewModel scoped to the hosting activity, built through ViewModelFactory, and
 * throws if the fragment is detached.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest.submitAnswer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel

class SubmitAnswerViewModelLoader(private val fragment: Fragment) : () -> AttemptQuizViewModel {
    override operator fun invoke(): AttemptQuizViewModel {
        return ViewModelProvider(
                fragment.activity!!,
                ViewModelFactory(fragment.context!!.applicationContext)
        ).get(AttemptQuizViewModel::class.java)
    }
}

/*
 * Hosts the attempts list screen: it sets up a toolbar with an up button, places a
 * QuizAttemptFragment for the institute id passed in the intent, and shows errors from
 * QuizAttemptViewModel. The view model is scoped to this activity, and the fragment fetches it
 * with requireActivity() as owner, so failures of the fragment's requests reach the observer here.
 */
package com.bellarix.exam.ui.quiz.attempts

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityViewAttemptBinding

class QuizAttemptByIDActivity : AppCompatActivity() {
    private lateinit var binding : ActivityViewAttemptBinding
    private val viewModel : QuizAttemptViewModel by lazy {
        val factory = ViewModelFactory(applicationContext)
        ViewModelProvider(this, factory).get(QuizAttemptViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewAttemptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.attempts)
        }
        observeRequest()
        // The extra is read as a string and converted with toInt() below, so it must hold a
        // decimal integer.
        val instituteId = intent.getStringExtra(QuizAttemptFragment.INSTITUTE_ID).toString()
        // After recreation the fragment manager restores the existing fragment, so one is added
        // only on a first launch.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, QuizAttemptFragment.newInstance(instituteId.toInt()))
                .commit();
        }
    }

    private fun observeRequest() {
        viewModel.error.observe(this, {
            Util.errorHandler(it, binding.coordinatorLayoutAttempt)
        })

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

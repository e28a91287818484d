/*
 * Hosts the report card screen: it sets up a toolbar with an up arrow and the report card title,
 * places a QuizReportCardFragment in the fragment container, and shows errors from the view model
 * in the coordinator layout. The view model is fetched with the activity as owner, the same owner
 * the fragment passes, so both get one shared instance.
 */
package com.bellarix.exam.ui.testreportcard

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityQuizReportCardBinding

class QuizReportCardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityQuizReportCardBinding
    private val viewModel: QuizReportCardViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext))[QuizReportCardViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizReportCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.report_card)
        observeRequest()
        // Runs only on a fresh start, so after recreation the fragment the manager restores is
        // kept rather than swapped for a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, QuizReportCardFragment())
                .commit()
        }
    }

    private fun observeRequest() {
        viewModel.error.observe(this) {
            Util.errorHandler(it, binding.coordinatorLayoutReportCard)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves the same as the back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

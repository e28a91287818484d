/*
 * Hosts a QuizInfoFragment under a toolbar with an up arrow, and shows errors for the screen. The
 * activity and the fragment both get QuizInfoViewModel with the activity as owner, so they share
 * one instance. The fragment starts the request and shows the result, while the activity observes
 * only the error LiveData and hands each error to Util.errorHandler with the coordinator layout.
 */
package com.bellarix.exam.ui.quiz.info

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityQuizInfoBinding

class QuizInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityQuizInfoBinding

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(applicationContext)
        ).get(QuizInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.info)

        // This runs before the fragment is added, so an error from the fragment's first request
        // already has an observer waiting for it.
        observeRequest()

        val testPaperId = intent?.getIntExtra(QuizInfoFragment.TEST_PAPER_ID, 0).toString()
        // The code is read from "accessToken" and passed on under the fragment's own ACCESS_CODE
        // key.
        val accessCode = intent?.getStringExtra("accessToken").toString()

        // On recreation the fragment manager restores the existing fragment, so a second replace
        // would discard it and start another request.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment,
                    QuizInfoFragment.newInstance(testPaperId.toInt(), accessCode)
                )
                .commit()
        }
    }

    private fun observeRequest() {
        viewModel.error.observe(this, Observer {
            Util.errorHandler(it, binding.coordinatorLayoutQuizInfo)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

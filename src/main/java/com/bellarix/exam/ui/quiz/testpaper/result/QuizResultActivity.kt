/*
 * Hosts the quiz result screen. It reads a test paper id and an access token from the launching
 * intent and shows QuizResultFragment with them. It also shows error messages from
 * QuizResultViewModel. The view model is obtained with this activity as owner. The fragment asks
 * ViewModelProvider with requireActivity(), so both get the same instance and a failed load in the
 * fragment surfaces here through error.
 */
package com.bellarix.exam.ui.quiz.testpaper.result

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityTestPaperResultBinding

class QuizResultActivity : AppCompatActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(
            QuizResultViewModel::class.java
        )
    }
    private lateinit var binding: ActivityTestPaperResultBinding
    private lateinit var testpaperId: String
    private lateinit var accessToken: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestPaperResultBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.result)

        // There are two launch shapes. The QUIZ_RESULT action carries both values as string
        // extras, and a missing id falls back to "0". Any other launch carries the id as an int
        // extra (default 0) and the token as a string extra.
        if (intent.action == "QUIZ_RESULT") {
            testpaperId = this.intent.extras?.getString("testPaperId") ?: "0"
            accessToken = this.intent.extras?.getString("accessToken") ?: ""
        } else {
            testpaperId = intent.getIntExtra("testPaperId",0).toString()
            // toString() on a missing extra yields the text "null", which the fragment's
            // toLongOrNull then turns into a null token.
            accessToken = intent.getStringExtra("accessToken").toString()
        }
        observeRequest()
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment,
                    QuizResultFragment.newInstance(testpaperId.toInt(), accessToken)
                )
                .commit()
        }
    }

    private fun observeRequest() {
        viewModel.error.observe(this) {
            Util.errorHandler(it, binding.constraintLayout)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through the back dispatcher, so it behaves exactly like
            // the back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }
}

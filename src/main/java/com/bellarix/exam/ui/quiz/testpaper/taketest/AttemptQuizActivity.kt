/*
 * Hosts AttemptQuizFragment and owns the AttemptQuizViewModel it shares with that fragment and
 * CameraFragment. onCreate reads the test paper id, access token, batch id and resume flag from
 * the intent, turns the first three into strings, and adds the fragment only on a first creation.
 * The activity shows the view model's errors in its coordinator layout. It also records a camera
 * permission grant in the fragment's companion flag.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityQuizInfoBinding

/**
 * Hosts AttemptQuizFragment. Its layout is the plain toolbar + fragment container of the quiz info
 * screen.
 */
class AttemptQuizActivity : AppCompatActivity() {
    private lateinit var binding: ActivityQuizInfoBinding

    /**
     * A single factory serves both the explicit provider below and the default provider used by
     * the fragments.
     */
    private val factory by lazy { ViewModelFactory(applicationContext) }

    /**
     * AttemptQuizFragment and CameraFragment get this same instance through activityViewModels(),
     * which builds it with the activity's default factory below.
     */
    private val viewModel: AttemptQuizViewModel by lazy {
        // Because the key and the factory match those of activityViewModels(), whichever side asks
        // first creates the instance and every later request gets that same one.
        ViewModelProvider(this, factory)[AttemptQuizViewModel::class.java]
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.take_test)

        // The observer is registered before the fragment is added, so errors from the fragment's
        // first requests are shown.
        observeRequest()

        // A missing id becomes 0 and is passed on as "0".
        val testPaperId = intent.getIntExtra(AttemptQuizFragment.TESTPAPER_ID, 0).toString()
        // A missing token becomes the text "null", since toString on a null String? gives that.
        val accessToken = intent.getStringExtra(AttemptQuizFragment.ACCESS_TOKEN).toString()
        // Sent as a Serializable Int, and only by some callers; the fragment parses it with toInt.
        val batchId = (intent.getSerializableExtra(AttemptQuizFragment.BATCH_ID) as? Int ?: 0).toString()
        val canResumeTest = intent.getBooleanExtra(AttemptQuizFragment.CAN_RESUME_TEST, false)

        // After recreation the FragmentManager restores the fragment itself, and replacing it
        // again would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment,
                    AttemptQuizFragment.newInstance(testPaperId, accessToken, batchId, canResumeTest)
                )
                .commit()
        }
    }

    private fun observeRequest() {
        viewModel.error.observe(this) {
            Util.errorHandler(it, binding.coordinatorLayoutQuizInfo)
        }
    }

    /**
     * AttemptQuizFragment asks for the camera from this activity with REQUEST_PERMISSION; a grant
     * lets its next upload tap open the camera chooser.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request is cancelled, and the size check keeps index 0
        // from throwing in that case.
        if (requestCode == AttemptQuizFragment.REQUEST_PERMISSION &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is only ever set to true here; a denial leaves it as it was.
            AttemptQuizFragment.CAMERA_PERMISSION = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}

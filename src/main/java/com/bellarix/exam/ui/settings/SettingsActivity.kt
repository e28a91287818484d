/*
 * Hosts the settings fragment under a toolbar with an up arrow and shows the view model's error
 * and progress state. onCreate assigns the binding first, adds the fragment only on a fresh start,
 * then registers observers tied to this activity's lifecycle.
 */
package com.bellarix.exam.ui.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding

    /**
     * Resolved on first use inside onCreate. ViewModelProvider returns the same instance after a
     * configuration change, so observers re-attach to the retained state.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext))
            .get(SettingViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.settings)

        // After recreation the fragment manager restores the fragment itself, and replacing it
        // again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment, SettingsFragment())
                .commit()
        }
        // Both observers must be registered after binding is assigned, because their callbacks
        // touch binding views.
        observerModelUpdate()
        showProgress()

    }

    private fun showProgress() {
        // True shows the progress overlay; false uses GONE so it takes no layout space.
        viewModel.apiInProgress.observe(this) { inProgressStatus ->
            if (inProgressStatus)
                binding.llProgressBar.root.visibility = View.VISIBLE
            else
                binding.llProgressBar.root.visibility = View.GONE
        }
    }


    private fun observerModelUpdate() {
        // Hands each posted throwable and the root layout to Util.errorHandler.
        viewModel.error.observe(this) { throwable ->
            Util.errorHandler(throwable!!, binding.constraintLayoutSettings)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through the back dispatcher so it behaves like system back, and
        // returning true marks it handled.
        if (item.itemId == android.R.id.home) {
            // Take action when the back button is pressed
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Lets the user type a batch code and join that batch for the institute stored in AppPreferences.
 * Typing enables the submit button, and a tap hides the keyboard and passes the trimmed code and
 * the institute id to the view model. Both result observers are registered in onCreate before any
 * tap. Success opens the dashboard and closes this screen, while an error hides the spinner and
 * hands the throwable to Util.errorHandler.
 */
package com.bellarix.exam.ui.home.joinBatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.api.model.home.batchCode.BatchCodeRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityJoinBatchBinding
import com.bellarix.exam.ui.home.DashboardActivity

class ActivityJoinBatch : AppCompatActivity() {


    /**
     * Built lazily on first access, which happens in onCreate when the observers are registered.
     */
    private val viewModel: JoinBatchViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(JoinBatchViewModel::class.java)
    }

    private lateinit var binding: ActivityJoinBatchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinBatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)// back button
        supportActionBar?.title = getString(R.string.join_batch)

        observeRequest()
        instituteCodeResponse()

        // Enable/disable submit button based on input
        binding.batchCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Only emptiness is checked here, so "  " enables the button and then sends an
                    // empty code after the trim in the click handler.
                    binding.btnSubmitCode.isEnabled = it.isNotEmpty()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSubmitCode.setOnClickListener {
            hideKeyboard()
            val code = binding.batchCode.text.toString().trim()
            val codeRequest = BatchCodeRequest(batchCode = code)
            submitInstituteCode(codeRequest)
        }
    }

    private fun submitInstituteCode(request: BatchCodeRequest) {
        binding.progressBar.root.visibility = View.VISIBLE
        // With no stored institute id nothing is sent, and the progress bar shown above stays
        // visible.
        val instituteID = AppPreferences.instituteId?.toInt()
        instituteID?.let {
            viewModel.verifyInstituteCode(request, it)
        }
    }

    private fun instituteCodeResponse() {
        // The posted value is ignored, since the view model only ever posts true here.
        viewModel.batchCodeResponse.observe(this) {
            
            // hide the spinner after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                binding.progressBar.root.visibility = View.GONE
            }, 100) // 100 ms delay

            val intent = Intent(baseContext, DashboardActivity::class.java)
            startActivity(intent)
            // Removes this screen from the back stack, so pressing back on the dashboard does not
            // return here.
            finish()
        }
    }


    /**
     * Declared inside the class, so this extension can be called only from within this activity.
     */
    fun AppCompatActivity.hideKeyboard() {
        // Only when a view has focus:
        currentFocus?.let { view ->
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Also keeps the keyboard hidden when the window next gets focus, even if no view was
        // focused.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun observeRequest() {
        viewModel.error.observe(this) { throwable ->
            Handler(Looper.getMainLooper()).postDelayed({
                binding.progressBar.root.visibility = View.GONE
            }, 100) // 100 ms delay
            Util.errorHandler(throwable, binding.coordinatorLayoutJoinBatch)
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Makes the toolbar up arrow act the same as the system back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Lets a user enter an institute code and, once the server accepts it, stores it and reopens the
 * dashboard. A submit tap shows the progress overlay and calls verifyInstituteCode. The response
 * observer hides the overlay, saves the code, the id and the slug to AppPreferences, and starts
 * DashboardActivity. The error observer hides the overlay and shows the error instead. How the
 * back stack is reset depends on the isSwitchUserFlow extra read in onCreate.
 */
package com.bellarix.exam.ui.authentication.organizationCode

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityInstituteCodeVerificationBinding
import com.bellarix.exam.ui.home.DashboardActivity

class InstituteCodeVerifyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInstituteCodeVerificationBinding

    /**
     * ViewModelProvider keeps one instance per activity across configuration changes, so a request
     * that is still running survives a rotation.
     */
    private val viewModel: InstituteCodeViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext))[InstituteCodeViewModel::class.java]
    }

    /**
     * True when opened from the user-type screen (a teacher switching to student); false when
     * opened from the dashboard's enroll card.
     */
    private var isSwitchUserFlow = false
    /**
     * Holds the code from the last submit tap; the response observer reads it once a success
     * arrives.
     */
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstituteCodeVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        isSwitchUserFlow = intent.getBooleanExtra("isSwitchUserFlow", false)

        binding.btnSubmitCode.setOnClickListener {
            // Trimming keeps stray spaces from reaching the server and the saved code.
            code = binding.instituteCode.text.toString().trim()
            // The overlay stays visible until one of the two observers hides it.
            binding.progressBar.root.visibility = View.VISIBLE
            viewModel.verifyInstituteCode(VerifyInstituteCodeRequest(code))
        }
        // The activity is the lifecycle owner, so each observer is registered once and removed
        // when the activity is destroyed.
        observeVerifyInstituteCode()
    }

    private fun observeVerifyInstituteCode() {
        viewModel.instituteCodeResponse.observe(this) { response ->
            binding.progressBar.root.visibility = View.GONE
            AppPreferences.instituteCode = code
            // The numeric id is stored as text through the string template.
            AppPreferences.instituteId = "${response.id}"
            AppPreferences.instituteSlug = response.slug
            launchDashboardActivity()
        }
        viewModel.error.observe(this) { error ->
            binding.progressBar.root.visibility = View.GONE
            Util.errorHandler(error, binding.coordinatorLayoutOrgCodeVerify)
        }
    }

    /**
     * The dashboard is started afresh so it loads the new institute. In the switch flow the task is
     * cleared, dropping the user-type screen; from the dashboard the old dashboard is replaced.
     */
    private fun launchDashboardActivity() {
        val intent = Intent(this, DashboardActivity::class.java).apply {
            // Assigning flags replaces any flags the intent had; for example, with
            // isSwitchUserFlow true the intent carries only NEW_TASK or CLEAR_TASK.
            flags = if (isSwitchUserFlow) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
        startActivity(intent)
        // Finishing keeps the Back button from returning to this screen once the dashboard is
        // open.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up acts as Back, so it returns to whichever screen opened this one.
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}

/*
 * Lets the user pick a teacher or student role on one screen and routes them to the matching next
 * screen. The choice is saved as the selected radio button's tag in AppPreferences.appUserType.
 * That saved value then decides the route. In login flow the route depends on a stored teacher
 * session; otherwise it goes straight to a dashboard, and students without an institute ID are
 * asked to confirm first. Opening the teacher dashboard also requires a browser that supports
 * Custom Tabs.
 */
package com.bellarix.exam.ui.home.user

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.databinding.ActivityUserTypeBinding
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeVerifyActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.google.android.material.snackbar.Snackbar

class UserTypeActivity : AppCompatActivity() {

    var isLoginFlow = false

    private lateinit var binding: ActivityUserTypeBinding

    private var doubleBackToExitPressedOnce = false
    private var isStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to false, so launches without this extra take the dashboard path and show Up
        // navigation.
        isLoginFlow = intent.getBooleanExtra("isLoginFlow", false)
        setSupportActionBar(binding.toolbar.root)

        if (!isLoginFlow) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.title = ""

        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            val radioButton: RadioButton = findViewById(i)
            // Keeps the select button disabled until a role is checked; checking a button from
            // code in setRadioButton also fires this listener and enables it.
            binding.btnUserTypeSelection.isEnabled = radioButton.id != -1
        }
        setRadioButton()

        binding.btnUserTypeSelection.setOnClickListener {
            val checkedRadioButtonId = binding.radioGroup.checkedRadioButtonId
            if (checkedRadioButtonId != -1) {
                val radioButton: RadioButton = findViewById(checkedRadioButtonId)
                // The tag string is the user type that openDashBoardActivity later compares
                // against the AppConstants values.
                AppPreferences.appUserType = radioButton.tag.toString()
                if (isLoginFlow) proceedLoginFlow() else openDashBoardActivity()
            } else {
                Toast.makeText(applicationContext, " nothing selected", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The double-back-to-exit handler is only registered once the activity has been resumed before
        if (isStarted) {
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // finishAffinity closes every activity in this task, not only this one.
                    if (doubleBackToExitPressedOnce) finishAffinity() else {
                        doubleBackToExitPressedOnce = true
                        Toast.makeText(this@UserTypeActivity, "Please press BACK again to exit", Toast.LENGTH_SHORT).show()
                        val handler = Handler(Looper.getMainLooper())
                        // Clears the flag after 2000 ms, so the second press must come within two
                        // seconds to exit.
                        handler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
                    }
                }
            })
        }
        isStarted = true
    }

    /**
     * Restores the saved role. Teacher checks the teacher button, any other non-blank value checks
     * student, and a null or blank value leaves nothing checked with the button disabled.
     */
    private fun setRadioButton() {
        val appUserType = AppPreferences.appUserType
        if (!appUserType.isNullOrBlank()) {
            if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) binding.teacher.isChecked =
                true
            else binding.student.isChecked = true
        } else binding.btnUserTypeSelection.isEnabled = false
    }

    /**
     * In login flow, an existing teacher session skips the login screen entirely.
     */
    private fun proceedLoginFlow() {
        if (AppPreferences.hasTeacherLoginSession()) launchTeacherDashboard()
        else launchLoginActivity()
    }

    /**
     * A student without an institute ID gets a confirmation dialog; every other non-teacher value
     * goes to the general dashboard.
     */
    private fun openDashBoardActivity() {
        if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) launchTeacherDashboard()
        else if (AppPreferences.appUserType == AppConstants.USER_TYPE_STUDENT && AppPreferences.instituteId == "") {
            AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(getString(R.string.student_dashboard_confirmation))
                .setPositiveButton(getString(R.string.yes)) { _, _ -> openInstituteCodeVerifyActivity() }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    AppPreferences.appUserType = AppConstants.USER_TYPE_TEACHER
                    // Cancelling reverts the saved role to teacher, and re-running setRadioButton
                    // moves the checked button to match.
                    setRadioButton()
                }
                .create()
                .show()
        } else launchDashboardActivity()
    }

    private fun launchTeacherDashboard() {
        // If the browser check fails, this activity stays open and only the snackbar appears.
        if (checkForChrome()) {
            startActivity(Intent(baseContext, TeacherDashboardActivity::class.java))
            finish()
        }
    }

    private fun launchDashboardActivity() {
        startActivity(Intent(baseContext, DashboardActivity::class.java))
        finish()
    }

    private fun openInstituteCodeVerifyActivity() {
        val intent = Intent(baseContext, InstituteCodeVerifyActivity::class.java)
        // This activity is not finished here, so backing out of institute code verification
        // returns to the role choice.
        intent.putExtra("isSwitchUserFlow", true)
        startActivity(intent)
    }

    private fun launchLoginActivity() {
        startActivity(Intent(baseContext, LoginActivity::class.java))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Routes the toolbar Up button through the dispatcher, so any registered double-back
            // callback handles it like a hardware back press.
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun checkForChrome(): Boolean {
        val chromePackages = listOf(
                "com.google.android.apps.chrome",
                "com.chrome.canary",
                "com.chrome.dev",
                "com.chrome.beta",
                "com.android.chrome"
        )
        // Returns the first listed package that can serve Custom Tabs, or null when none can.
        val packageName = CustomTabsClient.getPackageName(this, chromePackages, false)
        return if (packageName == null) {
            Snackbar.make(
                    binding.coordinatorLayout,
                    "Please install chrome browser from play store",
                    Snackbar.LENGTH_LONG
            )
                    .setAction("Download") {
                        // Tries the store app first. Any exception, such as no handler for that
                        // scheme, falls back to the store web page.
                        try {
                            startActivity(
                                    Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.android.chrome")
                                    )
                            )
                        } catch (e: Exception) {
                            startActivity(
                                    Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")
                                    )
                            )
                        }
                    }.show()
            // Returning false blocks navigation; the user must install a browser and tap select
            // again.
            false
        } else true
    }
}

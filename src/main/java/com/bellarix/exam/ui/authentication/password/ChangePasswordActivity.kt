/*
 * Checks three password fields on the screen, sends a change request, and stores the new session
 * token when it succeeds. Validation happens in changePassword, and only once every check passes
 * does it show the progress overlay and call the view model. The response observer saves the token
 * and its expiry, hides the overlay and closes the screen. The error observer hides the overlay
 * and shows the error.
 */
package com.bellarix.exam.ui.authentication.password

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.api.model.password.ChangePasswordRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.utils.createErrorSnackbar
import com.bellarix.exam.databinding.ActivityChangePasswordBinding

class ChangePasswordActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChangePasswordBinding

    private val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext))[ChangePasswordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The title is fixed here rather than taken from a string resource.
        supportActionBar?.title = "Change Password"

        binding.btnChangePassword.setOnClickListener { changePassword() }
        observeChangePassword()
    }

    private fun changePassword() {
        // The fields are not trimmed, so a password of spaces only is not empty and gets past the
        // first check.
        val oldPassword = binding.etOldPassword.text.toString()
        val password = binding.etNewPassword.text.toString()
        val confirmPassword = binding.etConfirmPassword.text.toString()

        // Only the first failed check is shown.
        when {
            // For example, an empty old password together with mismatched new passwords shows only
            // the empty-password message.
            oldPassword.isEmpty() || password.isEmpty() -> createErrorSnackbar(
                binding.coordinatorLayoutChangePassword,
                getString(R.string.empty_password)
            )
            confirmPassword.isEmpty() -> createErrorSnackbar(
                binding.coordinatorLayoutChangePassword,
                getString(R.string.confirm_password_empty)
            )
            // The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
            password != confirmPassword -> createErrorSnackbar(
                binding.coordinatorLayoutChangePassword,
                getString(R.string.password_not_same)
            )
            else -> {
                binding.llProgressBar.root.visibility = View.VISIBLE
                // The arguments are positional (confirmation, old, new), so their order must
                // follow ChangePasswordRequest's constructor.
                viewModel.changePassword(
                    ChangePasswordRequest(confirmPassword, oldPassword, password, "examin8")
                )
            }
        }
    }

    private fun observeChangePassword() {
        viewModel.changePasswordResponse.observe(this) { response ->
            // The server answers with a fresh token for the new password; it replaces the stored
            // session token.
            AppPreferences.token = response.data.token
            // The expiry is stored with the token so the two stay in step.
            AppPreferences.expiresAt = response.data.expiresAt
            binding.llProgressBar.root.visibility = View.GONE
            Toast.makeText(this, "Password changed", Toast.LENGTH_LONG).show()
            // Finishing returns to the screen that opened this one.
            finish()
        }
        viewModel.error.observe(this) { error ->
            binding.llProgressBar.root.visibility = View.GONE
            Util.errorHandler(error, binding.coordinatorLayoutChangePassword)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}

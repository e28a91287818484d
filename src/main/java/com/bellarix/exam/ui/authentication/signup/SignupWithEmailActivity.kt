/*
 * Email signup screen that validates the form, posts a signup request, saves the returned session
 * data to AppPreferences and then opens ProfileActivity. If an institute code is already stored,
 * the code is first verified with the authenticated Retrofit instance. A successful check saves
 * the institute id and slug. A failed check clears the institute preferences, and both paths still
 * reach the profile screen. The instituteId and accessCode extras from the launching intent are
 * forwarded unchanged to ProfileActivity. Two text views get clickable spans: one opens
 * LoginActivity, the others open the terms and privacy pages in a browser.
 */
package com.bellarix.exam.ui.authentication.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bellarix.exam.AppPreferences
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.email.signup.EmailSignupRequest
import com.bellarix.exam.api.model.auth.email.signup.EmailSignupResponse
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.utils.createErrorSnackbar
import com.bellarix.exam.databinding.ActivitySignupWithEmailBinding
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.profile.ProfileActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignupWithEmailActivity: AppCompatActivity() {
    private lateinit var binding: ActivitySignupWithEmailBinding
    private val emailPattern = "^[\\w-\\.\\+]+@([\\w-]+\\.)+[a-z]{2,4}$".toRegex()
    /**
     * Both fields default to the empty string when the intent lacks the extra.
     */
    var instituteId = ""
    var accessCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignupWithEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        instituteId = intent.getStringExtra("instituteId") ?: ""
        accessCode = intent.getStringExtra("accessCode") ?: ""

        // The button's enabled state follows the checkbox on every change; before the first change
        // it keeps the state set by the layout.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.btnSignupWithEmail.isEnabled = isChecked
        }

        setSignInLinkActivity()
        setTermAndPolicyLink()
    }

    /**
     * This method also attaches the signup button's click listener, so the button does nothing
     * until it has run.
     */
    private fun setSignInLinkActivity() {
        val spannableString = SpannableString(binding.tvSignupWithEmailSigninMessage.text)
        val clickableString = getString(R.string.signin_message_clickable_login)

        // The link covers only the first occurrence of the clickable string within the view's
        // current text.
        val startIndex = spannableString.indexOf(clickableString)
        val endIndex = startIndex + clickableString.length

        val spannableString2 = SpannableString(spannableString)
        val clickableSpain = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(baseContext, LoginActivity::class.java)
                startActivity(intent)
            }
        }

        spannableString2.setSpan(clickableSpain, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvSignupWithEmailSigninMessage.text = spannableString2
        binding.tvSignupWithEmailSigninMessage.movementMethod = LinkMovementMethod.getInstance()

        binding.btnSignupWithEmail.setOnClickListener {
            signupWithEmail()
        }
    }

    /**
     * The checks run in order, and only the first one that fails shows a snackbar. signup() reads
     * the fields again instead of receiving these values.
     */
    private fun signupWithEmail() {
        val email = binding.etSignupEmail.text.toString()
        val password = binding.etSignupPassword.text.toString()
        val confirmPassword = binding.etSignupConfirmPassword.text.toString()

        // This checks the raw text, so a whitespace-only email passes here but fails the pattern,
        // because the trimmed string is empty.
        if (email.isEmpty()) {
            binding.coordinatorLayout.createErrorSnackbar(
                getString(R.string.empty_email)
            )
        } else if (!email.trim().matches(emailPattern)) {
            binding.coordinatorLayout.createErrorSnackbar(
                getString(R.string.invalid_email)
            )
        } else if (password.isEmpty()) {
            binding.coordinatorLayout.createErrorSnackbar(
                getString(R.string.empty_password)
            )
        } else if (confirmPassword.isEmpty()) {
            binding.coordinatorLayout.createErrorSnackbar(
                getString(R.string.confirm_password_empty)
            )
        } else if (password != confirmPassword) {
            binding.coordinatorLayout.createErrorSnackbar(
                getString(R.string.password_not_same)
            )
        } else {
            signup()
        }
    }

    private fun signup() {
        // Requires apiId and apiHash to be stored already; a null value throws here, before the
        // progress view is shown or any request is made.
        val deviceId = AppPreferences.apiId!!
        val deviceSecret = AppPreferences.apiHash!!
        val email = binding.etSignupEmail.text.toString()
        val password = binding.etSignupPassword.text.toString()
        val confirmPassword = binding.etSignupConfirmPassword.text.toString()

        // The arguments are positional, so their order must match EmailSignupRequest's constructor
        // parameters.
        val request = EmailSignupRequest(deviceId,
            password,
            deviceSecret,
            email,
            confirmPassword,
            "examin8")

        binding.llProgressBar.root.visibility = View.VISIBLE


        // Signup uses the plain retrofit instance; only the later institute check uses
        // retrofitWithAuth.
        val retrofitInstance = (application as? Examin8Application)?.retrofit ?: return
        val apiService = retrofitInstance.create(ApiService::class.java)

        apiService.signupWithEmail(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ signupResponse ->
                saveDataInPreferences(signupResponse)
                // A null code also differs from "" and takes this branch; verifyUserEnrollment
                // then builds no request and launches nothing.
                if (AppPreferences.instituteCode != "") {
                    verifyUserEnrollment()
                } else {
                    launchNextActivity()
                }
                // The progress view stays visible for 2000 ms after success but only 100 ms after
                // an error. Both delays are posted to the main looper.
                val handler = Handler(Looper.getMainLooper())

                handler.postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 2000)
            }, { error ->
                val handler = Handler(Looper.getMainLooper())

                handler.postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 100)
                Util.errorHandler(error, binding.coordinatorLayout)
            })
    }

    private fun verifyUserEnrollment() {
        val request = AppPreferences.instituteCode?.let { VerifyInstituteCodeRequest(it) }
        request?.let {
            // This return is non-local from the inline let, so it exits verifyUserEnrollment
            // without launching any screen.
            val retrofit = (application as? Examin8Application)?.retrofitWithAuth ?: return
            val apiService = retrofit.create(ApiService::class.java)
            apiService.verifyInstituteCode(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp != null) {
                        AppPreferences.instituteId = resp.id.toString()
                        AppPreferences.instituteSlug = resp.slug
                    }
                    launchProfileActivity()
                }, { error ->
                    launchNextActivity()
                    Util.errorHandler(error, binding.coordinatorLayout)
                })
        }
    }

    /**
     * An empty token, a userId of 0 or an expiresAt of 0 leaves the previously stored value
     * unchanged. The email and the logged-in flag are always overwritten.
     */
    private fun saveDataInPreferences(resp: EmailSignupResponse) {
        if (resp.data.token.isNotEmpty()) {
            AppPreferences.token = resp.data.token
        }
        if (resp.data.userId != 0) {
            AppPreferences.userId = resp.data.userId
        }
        AppPreferences.email = resp.data.email
        AppPreferences.isLoggedIn = true

        if (resp.data.expiresAt != 0) {
            AppPreferences.expiresAt = resp.data.expiresAt
        }
    }

    private fun launchProfileActivity() {
        val intent = Intent(baseContext, ProfileActivity::class.java)
        // These are the values from the launching intent, not the institute id saved to
        // AppPreferences after verification.
        intent.putExtra("isRegistrationFlow", true)
        intent.putExtra("accessCode", accessCode)
        intent.putExtra("instituteId", instituteId)
        startActivity(intent)
    }

    private fun launchNextActivity() {
        AppPreferences.instituteCode = ""
        AppPreferences.instituteId = ""
        AppPreferences.instituteSlug = ""
        launchProfileActivity()
    }

    private fun setTermAndPolicyLink() {
        val spannable = SpannableString(getString(R.string.by_creating_an_account))
        // These English phrases are searched for literally in the resource text, and each span
        // starts at the first match.
        val termsIndex = spannable.indexOf("Terms of service")
        val privacyIndex = spannable.indexOf("Privacy policy")

        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://legal.example/tos/")
                startActivity(intent)
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://legal.example/privacy-policy/")
                startActivity(intent)
            }
        }

        // Each span ends at its start plus the phrase length; "Terms of service" has 16
        // characters, so a start of 30 gives an end of 46.
        spannable.setSpan(termsClickableSpan, termsIndex, termsIndex + "Terms of service".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacyClickableSpan, privacyIndex, privacyIndex + "Privacy policy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvEighteenYearDec.text = spannable
        binding.tvEighteenYearDec.movementMethod = LinkMovementMethod.getInstance()
    }
}

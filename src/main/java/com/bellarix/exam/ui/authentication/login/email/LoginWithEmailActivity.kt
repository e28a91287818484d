/*
 * Signs a user in with email and password, then sends them to the right next screen. A click
 * validates the two fields and posts a Retrofit request through RxJava. On success it stores the
 * response in AppPreferences and picks one of two view-model calls. If an institute code is stored
 * it verifies that code, otherwise it fetches memberships. The LiveData observers registered in
 * onCreate take those results, fill in the institute fields, and open the profile, student
 * dashboard or teacher dashboard. AppPreferences is the state shared by every step, and routing
 * reads the name and user type saved by the login response.
 */
package com.bellarix.exam.ui.authentication.login.email

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.email.LoginWithEmailRequest
import com.bellarix.exam.api.model.auth.email.LoginWithEmailResponse
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.BaseActivity
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityLoginWithEmailBinding
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.authentication.login.LoginViewModel
import com.bellarix.exam.ui.authentication.signup.SignupWithEmailActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginWithEmailActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginWithEmailBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Built lazily with an application-context factory. It is first touched when onCreate
     * registers its observers, and later calls reuse that same instance.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(applicationContext)
        )[LoginViewModel::class.java]
    }
    private val emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+".toRegex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        binding = ActivityLoginWithEmailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initializeViews()
        // Both observers are attached here, before any click can start a request, so the follow-up
        // view-model results always have a receiver.
        binding.btnLoginWithEmail.setOnClickListener { loginWithEmail() }
        binding.tvLoginWithSocial.setOnClickListener { launchLoginActivity() }
        userEnrollmentResponse()
        getUserMembershipResponse()
        setSignupLinkActivity()
    }

    /**
     * The checks run in order, and only the first failing one shows a snackbar. The emptiness test
     * looks at the raw text, so a whitespace-only email passes it and then fails the pattern test
     * on its trimmed form.
     */
    private fun loginWithEmail() {
        val email = binding.etSignupEmail.text
        val password = binding.etSignupPassword.text
        if (email.isEmpty()) {
            com.bellarix.exam.core.utils.createErrorSnackbar(
                binding.coordinatorLayout,
                getString(R.string.empty_email)
            )
        } else if (!email.trim().matches(emailPattern)) {
            com.bellarix.exam.core.utils.createErrorSnackbar(
                binding.coordinatorLayout,
                getString(R.string.invalid_email)
            )
        } else if (password.isEmpty()) {
            com.bellarix.exam.core.utils.createErrorSnackbar(
                binding.coordinatorLayout,
                getString(R.string.empty_password)
            )
        } else {
            login()
        }
    }

    private fun login() {
        val apiId = AppPreferences.apiId
        val apiHash = AppPreferences.apiHash
        val email = binding.etSignupEmail.text.toString()
        val password = binding.etSignupPassword.text.toString()
        // Precondition: apiId and apiHash must already be stored, because the !! operators throw
        // if either is null.
        val request =
            LoginWithEmailRequest(apiId!!, password, apiHash!!, email, "examin8")

        binding.llProgressBar.root.visibility = View.VISIBLE

        // If the application is not an Examin8Application or has no retrofit, this is null and the
        // whole call chain below is skipped.
        val retroService = (application as? Examin8Application)?.retrofit
            ?.create(ApiService::class.java)
        // The request runs on the io scheduler, and its result is delivered on the main thread so
        // views and preferences are touched from the UI thread.
        retroService?.loginWithEmail(request)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.METHOD, "email")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params)
                // Saved before branching so that later routing reads the fresh firstName and user
                // type.
                saveLoginDataInPreferences(response)
                // A null code also takes this branch because null differs from "".
                // verifyUserEnrollment then builds no request, so nothing further happens.
                if (AppPreferences.instituteCode != "") {
                    verifyUserEnrollment()
                } else {
                    getUserMembership()
                }
                // Hidden on a fixed 2000 ms timer, whether or not the follow-up call has answered.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 2000)
            }) {
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 100)
                Util.errorHandler(it, binding.coordinatorLayout)
            }
    }

    private fun initializeViews() {
        binding.tvLoginWithEmailForgotPassword.movementMethod = LinkMovementMethod.getInstance()
        val assetManager = resources.assets
        val title = Typeface.createFromAsset(assetManager, "opensans_semibold.ttf")
        binding.btnLoginWithEmail.typeface = title
        // This assignment replaces all existing paint flags with underline only.
        binding.tvLoginWithSocial.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        val font = Typeface.createFromAsset(assetManager, "opensans_regular.ttf")
        binding.etSignupEmail.typeface = font
        binding.etSignupPassword.typeface = font
    }

    private fun setSignupLinkActivity() {
        val spanText = binding.tvLoginWithEmailSignupMessage.text
        val word: Spannable = SpannableString(spanText)

        val signup = getString(R.string.signup_message_clickable_signup)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(baseContext, SignupWithEmailActivity::class.java)
                intent.putExtra("accessCode", this@LoginWithEmailActivity.intent.getStringExtra("accessCode"))
                intent.putExtra("instituteId", this@LoginWithEmailActivity.intent.getStringExtra("instituteId"))
                startActivity(intent)
            }
        }
        // The span runs from index 0 to the end of the signup word. For example, a 30-character
        // message whose word is 7 characters long at index 23 gives 23 + 7 = 30, so the whole text
        // is clickable. If the word is absent, indexOf returns -1 and the end becomes length - 1.
        val endSignup = spanText.indexOf(signup) + signup.length
        word.setSpan(clickableSpan, 0, endSignup, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvLoginWithEmailSignupMessage.text = word
        binding.tvLoginWithEmailSignupMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Most fields are overwritten only when present and non-empty or non-zero, so earlier stored
     * values survive a sparse response. Email and isLoggedIn are always written. userClassCategory
     * is written whenever it is non-null, even when empty.
     */
    private fun saveLoginDataInPreferences(resp: LoginWithEmailResponse) {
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

        if (resp.data.firstName != null) {
            if (resp.data.firstName.isNotEmpty()) {
                AppPreferences.firstName = resp.data.firstName
            }
        }

        if (resp.data.lastName != null) {
            if (resp.data.lastName.isNotEmpty()) {
                AppPreferences.lastName = resp.data.lastName
            }
        }
        if (resp.data.userClass != null) {
            if (resp.data.userClass.isNotEmpty()) {
                AppPreferences.userClass = resp.data.userClass
            }
        }
        if (resp.data.userClassCategory != null) {
            AppPreferences.userClassCategory = resp.data.userClassCategory
        }
        if (resp.data.userType != null) {
            if (resp.data.userType.isNotEmpty()) {
                AppPreferences.userType = resp.data.userType
            }
        }
    }


    private fun launchProfileActivity() {
        val intent = Intent(baseContext, ProfileActivity::class.java)
        // Marks the profile screen as part of registration. The finish call below drops this
        // screen from the back stack.
        intent.putExtra("isRegistrationFlow", true)
        startActivity(intent)
        finish()
    }

    private fun launchDashboardActivity() {
        val intent = Intent(baseContext, DashboardActivity::class.java)
        intent.putExtra("accessCode", getIntent().getStringExtra("accessCode"))
        intent.putExtra("instituteId", getIntent().getStringExtra("instituteId"))
        // NEW_TASK with CLEAR_TASK wipes the current task, so back cannot return here without an
        // explicit finish.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun launchLoginActivity() {
        val intent = Intent(baseContext, LoginActivity::class.java)
        // This screen is not finished, so it stays beneath LoginActivity.
        startActivity(intent)
    }

    private fun getUserMembership() {
        viewModel.getUserMembership()
    }

    private fun getUserMembershipResponse() {
        // A null membership list is ignored. Otherwise the first entry supplies the institute, and
        // an empty list leads to the enrollment-error flow.
        viewModel.userMembership_2.observe(this) {
            if (it.membership != null) {
                if (it.membership.isNotEmpty()) {
                    AppPreferences.instituteId = it.membership[0].instituteId.toString()
                    AppPreferences.instituteSlug = it.membership[0].instituteSlug
                    launchNextActivity()
                } else {
                    launchEnrollmentErrorFlow()
                }
            }
        }
    }

    private fun verifyUserEnrollment() {
        val request = AppPreferences.instituteCode?.let { VerifyInstituteCodeRequest(it) }
        // The overlay is shown again here because the 2000 ms timer in login will hide it
        // independently.
        if (request != null) {
            binding.llProgressBar.root.visibility = View.VISIBLE
            viewModel.verifyInstituteCode(request)
        }
    }

    private fun launchEnrollmentErrorFlow() {
        // Institute data is cleared first. Teachers still go through proceedTeacherFlow, while
        // other users go straight to the dashboard without the firstName check that
        // launchNextActivity does.
        AppPreferences.instituteCode = ""
        AppPreferences.instituteId = ""
        AppPreferences.instituteSlug = ""
        if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) proceedTeacherFlow()
        else launchDashboardActivity()
    }

    private fun proceedTeacherFlow() {
        // A blank or missing first name sends teachers to profile setup first.
        if (AppPreferences.firstName.isNullOrBlank()) {
            launchProfileActivity()
        } else {
            launchTeacherDashboard()
        }
    }

    private fun launchNextActivity() {
        // Teachers branch first, and the other users go to profile setup when firstName is blank
        // or to the student dashboard otherwise.
        if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) proceedTeacherFlow()
        else {
            if (AppPreferences.firstName.isNullOrBlank()) {
                launchProfileActivity()
            } else {
                launchDashboardActivity()
            }
        }
    }

    private fun launchTeacherDashboard() {
        val intent = Intent(baseContext, TeacherDashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun userEnrollmentResponse() {
        viewModel.instituteCodeResponse.observe(this) {
            // A null result skips the institute fields but still routes onward. The 500 ms delay
            // only hides the overlay.
            if (it != null) {
                AppPreferences.instituteId = it.id.toString()
                AppPreferences.instituteSlug = it.slug
            }
            Handler(Looper.getMainLooper()).postDelayed({
                binding.llProgressBar.root.visibility = View.GONE
            }, 500)
            launchNextActivity()
        }
    }
}

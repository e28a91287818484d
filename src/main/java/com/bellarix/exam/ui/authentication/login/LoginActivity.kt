/*
 * Drives the sign-in screen: it offers Google, Facebook, email and phone sign-in, trades the
 * provider credential for an app session, and then routes the user to a dashboard, profile or OTP
 * screen. Institute and batch codes can come from a deep link or, on a fresh install, from the
 * Play install referrer; getIdToProceed picks one and stores it as instituteCode. After a social
 * login, that stored code decides between verifying enrollment and fetching memberships through
 * the view model. The LiveData observers registered in onCreate finish the routing.
 * getTokenFromServer writes the session fields to AppPreferences before it routes, so the routing
 * checks read the fresh firstName.
 */
package com.bellarix.exam.ui.authentication.login

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppPreferences.apiHash
import com.bellarix.exam.AppPreferences.apiId
import com.bellarix.exam.AppPreferences.appUserType
import com.bellarix.exam.AppPreferences.email
import com.bellarix.exam.AppPreferences.expiresAt
import com.bellarix.exam.AppPreferences.firstName
import com.bellarix.exam.AppPreferences.hasStudentLoginSession
import com.bellarix.exam.AppPreferences.hasTeacherLoginSession
import com.bellarix.exam.AppPreferences.instituteCode
import com.bellarix.exam.AppPreferences.instituteSlug
import com.bellarix.exam.AppPreferences.isFreshInstallation
import com.bellarix.exam.AppPreferences.lastName
import com.bellarix.exam.AppPreferences.isLoggedIn
import com.bellarix.exam.AppPreferences.phoneCodeHash
import com.bellarix.exam.AppPreferences.phoneNumber
import com.bellarix.exam.AppPreferences.token
import com.bellarix.exam.AppPreferences.userClass
import com.bellarix.exam.AppPreferences.userClassCategory
import com.bellarix.exam.AppPreferences.userId
import com.bellarix.exam.AppPreferences.userType
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.Membership
import com.bellarix.exam.api.model.auth.PhoneSignupRequest
import com.bellarix.exam.api.model.auth.SocialAuthRequest
import com.bellarix.exam.api.model.auth.SocialAuthResponse
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.utils.createErrorSnackbar
import com.bellarix.exam.core.utils.isConnectedToNetwork
import com.bellarix.exam.databinding.ActivityLoginBinding
import com.bellarix.exam.ui.authentication.login.email.LoginWithEmailActivity
import com.bellarix.exam.ui.authentication.otp.OtpVerificationActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the codes gathered from the launch extras, deep link and referrer in mutable fields, so
 * later callbacks read whatever value was set last.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Holds the phone-signup subscription and is cleared in onDestroy, so a response that arrives
     * after teardown is no longer delivered to the views.
     */
    private val disposables = CompositeDisposable()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned only in getPlayInstallReferrer, so reading it before that method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var referrerClient : InstallReferrerClient

    /**
     * Created on first access, which happens in onCreate when the observers are registered; the
     * factory gets the application context rather than the activity.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(LoginViewModel::class.java)
    }

    private val PROVIDER_GOOGLE = "google"
    private val PROVIDER_FACEBOOK = "facebook"

    /**
     * An empty string means no code was found; filled from the deep link query or the install
     * referrer.
     */
    private var batchId = ""
    private var instituteId = ""
    /**
     * accessCode and quizInstituteId come from the launching intent and are only forwarded to the
     * next screen; they never choose the institute code.
     */
    private var accessCode = ""
    private var quizInstituteId = ""
    /**
     * The same instance must be used for the Facebook callback registration and in
     * onActivityResult, otherwise the login result never reaches the callback.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseAnalytics = Firebase.analytics

        // Missing extras become empty strings, and the email, OTP, profile and dashboard screens
        // all receive them unchanged.
        quizInstituteId = intent.getStringExtra("instituteId") ?: ""
        accessCode = intent.getStringExtra("accessCode") ?: ""

        // The flag is cleared only after an OK referrer response that reads without a
        // RemoteException, so any other outcome leaves it set and the lookup runs again on the
        // next onCreate.
        if(isFreshInstallation)
        {
            getPlayInstallReferrer()
        }

        // This runs on every creation, so when a session already exists, a deep link with codes
        // can start enrollment verification before the user taps anything.
        handleIntent(intent)

        val credentialManager = CredentialManager.create(this)

        val googleIdOption = GetSignInWithGoogleOption
            .Builder(getString(R.string.google_web_client_id))
            .build()

        // Built once and reused for every Google button tap.
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // The observers are registered here, once, with this activity as lifecycle owner, before
        // any button can trigger a view-model call.
        initializeViews()
        userEnrollmentResponse()
        userEnrollmentError()
        getUserMembershipResponse()

        binding.btnLoginWithGoogle.setOnClickListener {
            // getCredential suspends while the system account sheet is shown; running it in
            // lifecycleScope cancels it if the activity is destroyed, and any
            // GetCredentialException, user cancellation included, is only logged.
            lifecycleScope.launch {
                try {
                    val result = credentialManager.getCredential(
                        request = request,
                        context = this@LoginActivity,
                    )
                    handleSignIn(result)
                } catch (e: GetCredentialException) {
                    Timber.e(e)
                }
            }
        }

        binding.btSignUpWithFb.setOnClickListener {
            // Asks for the public_profile and email read permissions; the outcome comes back
            // through onActivityResult and callbackManager.
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("public_profile", "email"));
            LoginManager.getInstance()
                .registerCallback(
                    callbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(result: LoginResult) {
                            // Handle successful login
                            val token = result.accessToken.token
                            // The Facebook access token goes in accessToken, and jwtToken keeps
                            // its empty default.
                            getTokenFromServer(accessToken = token, provider = PROVIDER_FACEBOOK)
                        }

                        override fun onCancel() {
                            Timber.d("Facebook onCancel.")
                        }

                        override fun onError(error: FacebookException) {
                            Timber.d("Facebook onError.")
                        }
                    },
                )
        }

        binding.btnLoginWithEmail.setOnClickListener {
            // The email sign-in screen receives the same pass-through extras as every other next
            // screen.
            val intent = Intent(this, LoginWithEmailActivity::class.java)
            intent.putExtra("accessCode", accessCode)
            intent.putExtra("instituteId", quizInstituteId)
            startActivity(intent)
        }

        // Without LinkMovementMethod, links in the terms text would be drawn but would not respond
        // to taps.
        binding.signupTermsConditions.movementMethod = LinkMovementMethod.getInstance()

        binding.btPhoneNoSignUp.setOnClickListener {
            signupWithPhone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Accepts only a CustomCredential of the Google ID token type; any other credential type is
     * logged and ignored, and nothing is shown to the user.
     */
    private fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        when (credential) {
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Use googleIdTokenCredential and extract the ID to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)

                        val idToken = googleIdTokenCredential.idToken
                        // The Google ID token goes in jwtToken, and accessToken stays empty, which
                        // is the reverse of the Facebook path.
                        getTokenFromServer(jwtToken = idToken, provider = PROVIDER_GOOGLE)

                    } catch (e: GoogleIdTokenParsingException) {
                        showError(e)
                    }
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Timber.tag("MainActivity").e("Unexpected type of credential")
            }
        }
    }

    /**
     * Hands display of the error to Util.errorHandler, anchored on the root view.
     */
    private fun showError(error: Throwable) {
        Util.errorHandler(error, binding.root)
    }

    /**
     * Reads the Play install referrer once after install and pulls institute_code and batch_code
     * from it, then applies them through getIdToProceed. The parsing is done by hand on the
     * percent-encoded separators, not by URI parsing.
     */
    private fun getPlayInstallReferrer() {
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            var response: ReferrerDetails
                            try {
                                // Reading installReferrer can throw RemoteException, which is
                                // recorded to Crashlytics; the method then returns without
                                // clearing the fresh-install flag.
                                response = referrerClient.installReferrer
                                val referrerUrl: String? = response.installReferrer
                                if (referrerUrl != null) {
                                    // For example, "institute_code%3DABC%26batch_code%3DB1" splits
                                    // into two pairs, which gives instituteId "ABC" and batchId
                                    // "B1".
                                    val referrerInfo = referrerUrl.split("%26").toTypedArray()
                                    for (s in referrerInfo) {
                                        val referrer = s.split("%3D").toTypedArray()
                                        // A key with no value, such as a bare "institute_code",
                                        // splits into one element and is skipped; keys other than
                                        // the two names are ignored.
                                        if (referrer[0] == "institute_code") {
                                            if (referrer.size == 2) {
                                                // trim with it <= ' ' strips spaces and control
                                                // characters at both ends of the value.
                                                instituteId = referrer[1].trim { it <= ' ' }
                                            }
                                        } else if (referrer[0] == "batch_code") {
                                            if (referrer.size == 2) {
                                                batchId = referrer[1].trim { it <= ' ' }
                                            }
                                        }
                                    }
                                    // Runs only when the referrer string is non-null; if no code
                                    // was found, getIdToProceed matches no branch and does
                                    // nothing.
                                    getIdToProceed()
                                }

                                isFreshInstallation = false

                            } catch (e: RemoteException) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                return
                            }
                            // The connection ends only on the successful path, after the flag is
                            // cleared.
                            referrerClient.endConnection()
                        }
                    }
                }

                // A lost service connection is ignored and not retried.
                override fun onInstallReferrerServiceDisconnected() {
                }

            })
    }

    /**
     * A null intent produces a null action and null data, which showDeepLinkOffer ignores.
     */
    private fun handleIntent(intent: Intent?) {
        val appLinkAction = intent?.action
        val appLinkData: Uri? = intent?.data
        showDeepLinkOffer(appLinkAction, appLinkData)
    }

    private fun showDeepLinkOffer(appLinkAction: String?, appLinkData: Uri?) {
        // Only ACTION_VIEW links are handled; a normal launcher start skips this block.
        if (Intent.ACTION_VIEW == appLinkAction) {
            appLinkData?.let { safeData ->
                val deepLinkInstituteId = safeData.getQueryParameter("institute_code")
                val deepLinkBatchId = safeData.getQueryParameter("batch_code")

                // Assign values only if they are not null or blank
                if (!deepLinkInstituteId.isNullOrBlank()) {
                    instituteId = deepLinkInstituteId
                }
                if (!deepLinkBatchId.isNullOrBlank()) {
                    batchId = deepLinkBatchId
                }

                // Called even when both parameters were blank, in which case getIdToProceed does
                // nothing.
                getIdToProceed()
            }
        }
    }

    /**
     * A batch code wins over an institute code. With instituteId "ABC" and batchId "B1", "B1" is
     * saved; with only "ABC", "ABC" is saved; with neither, nothing is saved.
     */
    private fun getIdToProceed() {
        when {
            instituteId.isNotBlank() && batchId.isNotBlank() -> saveCodeInAppPreferences(batchId)
            instituteId.isNotBlank() && batchId.isBlank() -> saveCodeInAppPreferences(instituteId)
            instituteId.isBlank() && batchId.isNotBlank() -> saveCodeInAppPreferences(batchId)
        }
    }

    /**
     * Writes the chosen code to AppPreferences.instituteCode. An existing student session verifies
     * it at once, and a teacher session goes straight to the teacher flow. With no session, the
     * code is only stored, and getTokenFromServer reads it after the next social login.
     */
    private fun saveCodeInAppPreferences(code: String) {
        instituteCode = code

        when {
            hasStudentLoginSession() -> verifyUserEnrollment()

            hasTeacherLoginSession() -> proceedTeacherFlow()
        }
    }

    /**
     * Buttons get the semibold asset font and the phone input gets the regular one; both files
     * must exist in assets.
     */
    private fun initializeViews() {
        var typeface = Typeface.createFromAsset(resources.assets, "opensans_semibold.ttf")
        binding.btPhoneNoSignUp.typeface = typeface
        binding.btnLoginWithGoogle.typeface = typeface
        binding.btSignUpWithFb.typeface = typeface
        binding.btnLoginWithEmail.typeface = typeface

        typeface = Typeface.createFromAsset(resources.assets, "opensans_regular.ttf")
        binding.editText5.typeface = typeface
    }

    /**
     * Forwarding to callbackManager is what delivers the Facebook login result to the callback
     * registered in onCreate.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Exchanges a provider token for an app session: Facebook supplies accessToken and Google
     * supplies jwtToken, and the unused one stays empty. On success it saves the session, logs the
     * analytics event and routes the user.
     */
    private fun getTokenFromServer(
        accessToken: String = "",
        jwtToken: String = "",
        provider: String
    ) {
        val request =
            SocialAuthRequest(accessToken = accessToken, jwtToken = jwtToken, provider = provider, realm = "examin8")
        // The spinner is shown before the request, and each of the two subscribe branches hides it
        // after a delay.
        binding.llProgressBar.root.visibility = View.VISIBLE

        val app = application as? Examin8Application ?: return // Early return if null
        val apiService = app.retrofit.create(ApiService::class.java)

        // The network call runs on the IO scheduler, and its result is handled on the main thread
        // so views can be touched.
        apiService.socialLogin(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                saveDataInPreferences(response)
                val isSignup = response.data.isSignup

                when {
                    // isSignup separates new accounts from returning ones; both events record the
                    // provider name as the method.
                    isSignup -> firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP){
                        param(FirebaseAnalytics.Param.METHOD, provider)
                    }

                    else -> firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN){
                        param(FirebaseAnalytics.Param.METHOD, provider)
                    }
                }

                // A stored institute code means the user came with a deep link or referrer, so
                // that code is verified; an empty one means the institute is taken from the first
                // membership instead.
                if (instituteCode != "") verifyUserEnrollment() else getUserMembership()

                // The spinner is hidden 2000 ms later, whatever route was taken.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 2000)
            }, { error ->
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 100)
                Util.errorHandler(error, binding.root)
            })
    }

    private fun getUserMembership() {
        viewModel.getUserMembership()
    }

    /**
     * A non-empty list stores the first membership's institute id and slug, and later entries are
     * ignored. An empty list takes the enrollment error flow, and a null list does nothing.
     */
    private fun getUserMembershipResponse() {
        viewModel.userMembershipResponse.observe(this) { response ->
            var membership: List<Membership>? = response.membership

            if(membership != null){
                if (membership.isNotEmpty()) {
                    AppPreferences.instituteId = "${membership[0].instituteId}"
                    instituteSlug = membership[0].instituteSlug
                    launchNextActivity()
                }else launchEnrollmentErrorFlow()
            }
        }
    }

    /**
     * No request is built when instituteCode is null, and then the spinner stays hidden. The
     * outcome reaches this activity only through the observers on instituteCodeResponse and error.
     */
    private fun verifyUserEnrollment() {
        val request = instituteCode?.let { VerifyInstituteCodeRequest(instituteCode = it) }

        if (request != null) {
            binding.llProgressBar.root.visibility = View.VISIBLE
            viewModel.verifyInstituteCode(request)
        }
    }

    /**
     * A null response skips the preference writes but still calls launchNextActivity, so routing
     * then uses whatever institute id and slug were stored before.
     */
    private fun userEnrollmentResponse() {
        viewModel.instituteCodeResponse.observe(this) { response ->
            if (response != null) {
                AppPreferences.instituteId = "${response.id}"
                instituteSlug = response.slug
            }

            Handler(Looper.getMainLooper()).postDelayed({
                binding.llProgressBar.root.visibility = View.GONE
            }, 500)

            launchNextActivity()
        }
    }

    /**
     * Teachers go to the teacher flow. Other users reach the dashboard only when a first name is
     * stored; otherwise they are sent to the profile screen to complete registration.
     */
    private fun launchNextActivity() {
        if (appUserType == AppConstants.USER_TYPE_TEACHER) {
            proceedTeacherFlow()
        } else {
            when {
                firstName.isNullOrBlank().not() -> launchDashboardActivity()
                else -> launchProfileActivity()
            }
        }
    }

    /**
     * Any view-model error hides the spinner at once and shows the error; the user stays on this
     * screen.
     */
    private fun userEnrollmentError() {
        viewModel.error.observe(this) { error ->
            binding.llProgressBar.root.visibility = View.GONE
            showError(error)
        }
    }

    /**
     * Checks in order: empty input, length other than 10, then network. For example, "98765" fails
     * the length check and shows default_phone_error. Every character counts toward the length,
     * including spaces.
     */
    private fun signupWithPhone() {
        val phone: Editable? = binding.editText5.text

        when {
            phone.isNullOrBlank() -> {
                // Phone number empty
                createErrorSnackbar(
                    binding.coordinatorLayoutLogin,
                    getString(R.string.empty_phone_number)
                )
            }
            phone.toString().length != 10 -> {
                // Invalid phone number
                createErrorSnackbar(
                    binding.coordinatorLayoutLogin,
                    getString(R.string.default_phone_error)
                )
            }
            applicationContext.isConnectedToNetwork().not() -> {
                // show no internet
                createErrorSnackbar(
                    binding.coordinatorLayoutLogin,
                    getString(R.string.no_internet)
                )
            }
            else -> {
                // The code label's text is placed before the digits, so "+91" and "9876543210"
                // give "+919876543210".
                val phoneNumber = "" + binding.phoneNumberCode.text + phone

                // apiId and apiHash are read from AppPreferences.
                signupWithPhoneAPI(
                    PhoneSignupRequest(
                        apiId = apiId,
                        emailLoginEnabled = true,
                        apiHash = apiHash,
                        phoneNumber = phoneNumber,
                        realm = "examin8"
                    )
                )
            }
        }
    }

    /**
     * Status is compared as a string. A "200" either redirects the user to email sign-in or opens
     * the OTP screen; "400" shows the server's error text; any other status shows the default
     * phone error.
     */
    private fun signupWithPhoneAPI(request: PhoneSignupRequest) {
        binding.llProgressBar.root.visibility = View.VISIBLE

        val app = application as? Examin8Application ?: return // Early return if null
        val apiService = app.retrofit.create(ApiService::class.java)

        disposables.add(apiService.signupWithPhone(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val status = response.status

                when {
                    status == "200" -> {

                        when {
                            // For accounts that must use email, a dialog is shown and the user
                            // stays on this screen; the event is logged with the method
                            // "tried_phone".
                            response.nextScreen == "LOGIN_EMAIL_SCREEN" || response.nextScreen == "SIGNUP_EMAIL_SCREEN" -> {
                                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN){
                                    param(FirebaseAnalytics.Param.METHOD, "tried_phone")
                                }

                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding.llProgressBar.root.visibility = View.GONE
                                }, 10)

                                val builder = AlertDialog.Builder(this)
                                builder.setTitle("Error")
                                builder.setMessage(getString(R.string.alternate_login_message))
                                builder.setCancelable(true)

                                builder.setNeutralButton(
                                    getString(R.string.ok)
                                ) { dialog, _ ->
                                    dialog?.dismiss()
                                }
                                val dialog = builder.create()
                                dialog.show()
                            }

                            else -> {
                                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN){
                                    param(FirebaseAnalytics.Param.METHOD, "phone")
                                }

                                // The returned number and code hash are stored before
                                // OtpVerificationActivity is started.
                                phoneNumber = response.phoneNumber
                                phoneCodeHash = response.phoneCodeHash

                                // Redirects to OTP Screen
                                startActivity(
                                    Intent(
                                        this,
                                        OtpVerificationActivity::class.java
                                    ).putExtra("accessCode", accessCode)
                                        .putExtra("instituteId", quizInstituteId)
                                )

                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding.llProgressBar.root.visibility = View.GONE
                                }, 2000)

                                // This activity is finished, so Back from the OTP screen does not
                                // return here.
                                finish()
                            }
                        }
                    }

                    // Error
                    status == "400" -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.llProgressBar.root.visibility = View.GONE
                        }, 10)

                        createErrorSnackbar(
                            binding.coordinatorLayoutLogin,
                            response.error
                        )
                    }

                    else -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.llProgressBar.root.visibility = View.GONE
                        }, 10)

                        createErrorSnackbar(
                            binding.coordinatorLayoutLogin,
                            getString(R.string.default_phone_error)
                        )
                    }
                }
            }, { error ->
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.llProgressBar.root.visibility = View.GONE
                }, 100)
                Util.errorHandler(error, binding.root)
            }))
    }

    /**
     * Token, user id, email, login flag and expiry are always overwritten. Optional fields are
     * written only when they carry a value: blank names, an empty userClass, a blank userType or a
     * category of -1 leave the stored value unchanged.
     */
    private fun saveDataInPreferences(resp: SocialAuthResponse) {
        token = resp.data.token
        AppPreferences.userId = resp.data.userId
        email = resp.data.email
        isLoggedIn = true
        expiresAt = resp.data.expiresAt

        if (!resp.data.firstName.isNullOrBlank()) {
            firstName = resp.data.firstName
        }

        if (!resp.data.lastName.isNullOrBlank()) {
            lastName = resp.data.lastName
        }

        resp.data.userClassCategory?.let { category ->
            if (category != -1) {
                userClassCategory = category
            }
        }

        resp.data.userType?.let {
            if (it.isNotBlank()) {
                userType = it
            }
        }

        resp.data.userClass?.let {
            if (it.isNotEmpty()) {
                userClass = it
            }
        }
    }

    /**
     * isRegistrationFlow is set to true so the profile screen is opened in registration mode; this
     * activity finishes.
     */
    private fun launchProfileActivity() {
        val intent = Intent(this, ProfileActivity::class.java).apply {
            putExtra("isRegistrationFlow", true)
            putExtra("accessCode", accessCode)
            putExtra("instituteId", quizInstituteId)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Clears the code, institute id and slug, so the next social login in this screen takes the
     * membership branch. A non-teacher then goes straight to the dashboard without the first-name
     * check.
     */
    private fun launchEnrollmentErrorFlow() {
        instituteCode = ""
        AppPreferences.instituteId = ""
        instituteSlug = ""

        if (appUserType == AppConstants.USER_TYPE_TEACHER) {
            proceedTeacherFlow()
        } else {
            launchDashboardActivity()
        }
    }

    /**
     * A teacher with a stored first name goes to the teacher dashboard; otherwise the teacher
     * first completes the profile.
     */
    private fun proceedTeacherFlow() {
        if (firstName.isNullOrBlank().not()) {
            launchTeacherDashboard()
        } else {
            launchProfileActivity()
        }
    }

    /**
     * Unlike the student dashboard, this starts without the pass-through extras and without
     * clearing the task.
     */
    private fun launchTeacherDashboard() {
        val intent = Intent(this, TeacherDashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the earlier screens from the task, so Back from
     * the dashboard cannot return to login.
     */
    private fun launchDashboardActivity() {
        val intent = Intent(this, DashboardActivity::class.java).apply {
            putExtra("accessCode", accessCode)
            putExtra("instituteId", quizInstituteId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)

        finish()
    }
}

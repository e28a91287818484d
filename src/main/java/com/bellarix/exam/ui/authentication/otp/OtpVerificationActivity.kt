/*
 * Runs the one-time-code screen: the user types the code sent to the stored phone number, and
 * verification starts as soon as the text reaches six characters. A two-minute CountDownTimer
 * shows the time left. While it runs, the resend and change-number links are hidden; stopping or
 * finishing it shows them again. A successful check saves the returned user data to
 * AppPreferences, then verifies a stored institute code or fetches membership through the view
 * model. LiveData observers registered in onCreate then pick the next screen. Network calls made
 * directly here are held in a CompositeDisposable that onDestroy clears.
 */
package com.bellarix.exam.ui.authentication.otp

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.ResendCodeRequest
import com.bellarix.exam.api.model.auth.VerifyOtpRequest
import com.bellarix.exam.api.model.auth.VerifyOtpResponse
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.BaseActivity
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityOtpVerificationBinding
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class OtpVerificationActivity : BaseActivity() {
    private lateinit var binding: ActivityOtpVerificationBinding
    /**
     * Created on first access and scoped to this activity through ViewModelProvider; the factory
     * is given the application context.
     */
    val viewModel: OtpVerificationViewModel by lazy { ViewModelProvider(this, ViewModelFactory(applicationContext))[OtpVerificationViewModel::class.java] }
    /**
     * Assigned in startTimer. stopTimer and onDestroy call cancel on it, so startTimer must have
     * run first, as onCreate ensures.
     */
    private lateinit var timerObject: CountDownTimer
    /**
     * Holds the resend and verify subscriptions so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Event Listeners
        binding.editTextOtpCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // postValue hands the text to otpText asynchronously; the observer in
                // observeOtpText then decides whether to verify.
                viewModel.otpText.postValue(s.toString())
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        viewModel.timer.observe(this) {
            binding.textTimer.text = it
        }
        // true shows the countdown and hides the resend and change-number options; false does the
        // reverse, so the user can only resend once the timer has stopped or run out.
        viewModel.timerInProgress.observe(this) {
            if (it) {
                binding.textTimer.visibility = View.VISIBLE
                binding.textView.visibility = View.GONE
                binding.textResendOtp.visibility = View.GONE
                binding.textChangePhoneNumber.visibility = View.GONE
            } else {
                binding.textTimer.visibility = View.GONE
                binding.textView.visibility = View.VISIBLE
                binding.textResendOtp.visibility = View.VISIBLE
                binding.textChangePhoneNumber.visibility = View.VISIBLE
            }
        }
        // The ":phoneNumber" placeholder in the resource is replaced before HTML parsing; a null
        // phone number is rendered as the text "null" because Kotlin's toString on a null receiver
        // returns that string.
        binding.textOtpMessage.text =
            HtmlCompat.fromHtml(
                getString(R.string.otp_message).replace(":phoneNumber", AppPreferences.phoneNumber.toString()),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.textResendOtp.setOnClickListener { resendMobileCode() }

        binding.textChangePhoneNumber.setOnClickListener { startLoginActivity() }
        // The observers below are registered here, before any verification can run, so the view
        // model results that drive navigation are never missed.
        startTimer()
        observeOtpText()
        getUserMembershipResponse()
        userEnrollmentError()
        userEnrollmentResponse()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending calls stops their callbacks from touching this screen's views;
        // stopTimer also stops further onTick posts.
        disposables.clear()
        stopTimer()
    }

    //Event Launchers
    private fun startLoginActivity() {
        // This activity is not finished here, so it stays on the back stack.
        startActivity(Intent(baseContext, LoginActivity::class.java))
    }

    /**
     * A new timer is built on each call, so a resend restarts the full two minutes instead of
     * resuming the old count.
     */
    private fun startTimer() {
        timerObject = timer()
        viewModel.timerInProgress.postValue(true)
        timerObject.start()
    }
    private fun stopTimer() {
        timerObject.cancel()
        viewModel.timerInProgress.postValue(false)
    }
    /**
     * Whole minutes come first, then the seconds left after removing them. For example, 95500 ms
     * gives 1 minute and 35500 ms of remainder, so the result is 35 seconds and the text "01:35".
     */
    private fun timeString(millisUntilFinished: Long): String {
        val minutes : Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        val seconds : Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes))
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
    private fun timer(): CountDownTimer {
        // Counts down 120000 ms with a tick every 1000 ms, and each tick posts the formatted
        // remaining time.
        return object : CountDownTimer(120000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.timer.postValue(timeString(millisUntilFinished))
            }
            override fun onFinish() {
                // Only visibility changes here; the timer text keeps its last tick value but is
                // hidden.
                viewModel.timerInProgress.postValue(false)
            }
        }
    }

    private fun observeOtpText() {
        viewModel.otpText.observe(this) {
            // Only the length is checked, so any six characters trigger a request. Deleting a
            // character and retyping one triggers another.
            if(it?.length == 6) {
                verifyOtp()
            }
        }
    }

    /**
     * Stops the timer so the links reappear, shows the loading overlay and sends the stored API
     * id, hash and phone number. Each `!!` throws if that preference is null.
     */
    private fun resendMobileCode(){
        stopTimer()
        binding.llProgressBar.root.visibility = View.VISIBLE
        val request = ResendCodeRequest(
            AppPreferences.apiId!!,
            AppPreferences.apiHash!!,
            AppPreferences.phoneNumber!!
        )
        (application as? Examin8Application)?.let { examin8App ->
            disposables.add(examin8App.retrofit.create(ApiService::class.java)
                .resendMobileCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        when (response.status) {
                            "200" -> {
                                // verifyOtp later sends this stored hash together with the typed
                                // code.
                                AppPreferences.phoneCodeHash = response.phoneCodeHash
                                // An empty otpText has length 0, so the observer does not start a
                                // verification.
                                viewModel.otpText.postValue("")
                                startTimer()
                                val alertDialog = AlertDialog.Builder(this)
                                alertDialog.setTitle(getString(R.string.confirmation))
                                alertDialog.setMessage(getString(R.string.verification_code_sent))
                                alertDialog.setCancelable(true)
                                alertDialog.setNeutralButton(getString(R.string.dismiss)
                                ) { dialog, _ ->
                                    dialog?.dismiss()
                                }
                                // The overlay is hidden before the confirmation dialog is shown.
                                binding.llProgressBar.root.visibility = View.GONE
                                val alert = alertDialog.create()
                                alert.show()
                            }
                            else -> showRequestFailed()
                        }
                    },
                    { error ->
                        Handler(Looper.getMainLooper()).postDelayed({
                            // A short delay comes before hiding the overlay. The timer stays
                            // stopped on this path, so the resend option remains visible for
                            // another try.
                            binding.llProgressBar.root.visibility =
                                View.GONE
                        }, 100L)
                        // Util.errorHandler receives the error and the coordinator layout to
                        // report it on.
                        Util.errorHandler(
                            error,
                            binding.coordinatorLayoutOtpVerification
                        )
                    }
                ))
        }
    }

    /** Any other status: the overlay goes and an error dialog tells the user the request failed. */
    private fun showRequestFailed() {
        binding.llProgressBar.root.visibility = View.GONE
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.error))
            .setNeutralButton(getString(R.string.dismiss)) { dialog, _ -> dialog?.dismiss() }
            .create().show()
    }

    /**
     * Statuses that mean a wrong code. The when checks "200" first, and any status listed here
     * shows the invalid-code dialog.
     */
    private var verifyOtpApiErrors : Array<String> = arrayOf("401")
    /**
     * Stops the timer and sends the stored code hash, the phone number and the current otpText.
     * The observer only calls this after otpText holds six characters, so its value is set.
     */
    private fun verifyOtp(){
        stopTimer()
        binding.llProgressBar.root.visibility = View.VISIBLE
        val request = VerifyOtpRequest(
            AppPreferences.phoneCodeHash!!,
            AppPreferences.phoneNumber!!,
            viewModel.otpText.value!!)
        (application as? Examin8Application)?.let { examin8App ->
            disposables.add(examin8App.retrofit.create(ApiService::class.java)
                .verifyOtp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        when (response.status) {
                            "200" -> {
                                // Saving comes first because the navigation chosen next reads
                                // firstName and other fields that this call may update.
                                saveDataInPreferences(response)
                                //Verify User's Enrollment Code
                                if (AppPreferences.instituteCode != "") {
                                    verifyUserEnrollment()
                                } else {
                                    getUserMembership()
                                }
                                // The overlay is hidden after 2 seconds whatever the enrollment or
                                // membership step is doing.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding.llProgressBar.root.visibility =
                                        View.GONE
                                }, 2000L)
                            }
                            in verifyOtpApiErrors -> {
                                // Shown for wrong-code statuses. The timer stays stopped, so the
                                // user can request a new code.
                                val alertDialog = AlertDialog.Builder(this)
                                alertDialog.setTitle(getString(R.string.error))
                                alertDialog.setMessage(getString(R.string.invalid_sms_code))
                                alertDialog.setCancelable(true)
                                alertDialog.setNeutralButton(getString(R.string.dismiss)
                                ) { dialog, _ ->
                                    dialog?.dismiss()
                                }
                                binding.llProgressBar.root.visibility = View.GONE
                                val alert = alertDialog.create()
                                alert.show()
                            }
                            else -> showRequestFailed()
                        }
                    },
                    { error ->
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.llProgressBar.root.visibility =
                                View.GONE
                        }, 100L)
                        Util.errorHandler(
                            error,
                            binding.coordinatorLayoutOtpVerification
                        )
                    }
                ))
        }
    }

    /**
     * Most fields overwrite preferences only when the response has a non-empty value, so earlier
     * values survive omissions. email is always written, even when it is null, and isLoggedIn is
     * always set to true.
     */
    private fun saveDataInPreferences(data: VerifyOtpResponse) {
        if (!data.token.isNullOrEmpty()) {
            AppPreferences.token = data.token
        }
        if (!data.userId.isNullOrEmpty()) {
            // toInt needs a numeric string, for example "42"; any other text throws
            // NumberFormatException.
            AppPreferences.userId = data.userId.toInt()
        }
        AppPreferences.email = data.email
        AppPreferences.isLoggedIn = true
        if (data.expiresAt != null) {
            AppPreferences.expiresAt = data.expiresAt
        }
        if (!data.firstName.isNullOrEmpty()) {
            AppPreferences.firstName = data.firstName
        }
        if (!data.lastName.isNullOrEmpty()) {
            AppPreferences.lastName = data.lastName
        }
        if (!data.userClass.isNullOrEmpty()) {
            AppPreferences.userClass = data.userClass
        }
        // A category of "-1" is skipped like an empty one, so the previously stored category is
        // kept.
        if (!data.userClassCategory.isNullOrEmpty() && data.userClassCategory != "-1") {
            AppPreferences.userClassCategory = data.userClassCategory.toInt()
        }
        if (!data.userType.isNullOrEmpty()) {
            AppPreferences.userType = data.userType
        }
    }

    private fun launchProfileActivity(){
        val intent = Intent(baseContext, ProfileActivity::class.java)
        // Tells ProfileActivity it is opened as part of registration. finish() removes this screen
        // so back does not return to it.
        intent.putExtra("isRegistrationFlow", true)
        startActivity(intent)
        finish()
    }

    private fun launchDashboardActivity(){
        val intent = Intent(baseContext, DashboardActivity::class.java).apply {
            // Forwards this activity's own accessCode and instituteId extras, which are null if it
            // was started without them.
            putExtra("accessCode", getIntent().getStringExtra("accessCode"))
            putExtra("instituteId", getIntent().getStringExtra("instituteId"))
            // NEW_TASK with CLEAR_TASK discards the existing task, so the dashboard becomes its
            // root and back cannot reach this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    private fun getUserMembership(){
        viewModel.getUserMembership()
    }
    private fun getUserMembershipResponse(){
        // A null membership list does nothing. A non-empty list stores the first entry's institute
        // id and slug and moves on. An empty list goes to the error flow, which clears institute
        // data but still navigates.
        viewModel.userMembership_2.observe(this) { response ->
            response.membership?.let { membership ->
                if (membership.isNotEmpty()) {
                    AppPreferences.instituteId = membership[0].instituteId.toString()
                    AppPreferences.instituteSlug = membership[0].instituteSlug
                    launchNextActivity()
                } else {
                    launchEnrollmentErrorFlow()
                }
            }
        }
    }
    private fun launchNextActivity() {
        // The branch uses appUserType, which is not among the fields saveDataInPreferences writes;
        // userType is.
        if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) {
            proceedTeacherFlow()
        } else {
            //Checking if First name already exists or not
            if (AppPreferences.firstName.isNullOrBlank()) {
                launchProfileActivity()
            } else {
                launchDashboardActivity()
            }
        }
    }

    private fun userEnrollmentError(){
        // Any view model error, from either the institute check or the membership fetch, ends
        // here. The overlay is hidden after 500 ms, the error is reported and navigation still
        // continues.
        viewModel.error.observe(this) { error ->
            Handler(Looper.getMainLooper()).postDelayed({
                binding.llProgressBar.root.visibility =
                    View.GONE
            }, 500L)
            Util.errorHandler(error, binding.coordinatorLayoutOtpVerification)
            launchEnrollmentErrorFlow()
        }
    }
    private fun launchEnrollmentErrorFlow(){
        // Institute code, id and slug are all reset to "", so no partial institute data remains
        // before moving on.
        AppPreferences.instituteCode = ""
        AppPreferences.instituteId = ""
        AppPreferences.instituteSlug = ""
        if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) {
            proceedTeacherFlow()
        } else {
            //Checking if First name already exists or not
            if (AppPreferences.firstName.isNullOrBlank()) {
                launchProfileActivity()
            } else {
                launchDashboardActivity()
            }
        }
    }

    /**
     * Teachers without a first name also go to the profile screen first; otherwise they go to the
     * teacher dashboard, which finishes this activity.
     */
    private fun proceedTeacherFlow(){
        //Checking Profile Data
        if (AppPreferences.firstName.isNullOrBlank()) {
            launchProfileActivity()
        } else {
            launchTeacherDashboard()
        }
    }

    private fun launchTeacherDashboard() {
        startActivity(Intent(baseContext, TeacherDashboardActivity::class.java))
        finish()
    }

    private fun verifyUserEnrollment() {
        // When the stored code is null, both let blocks are skipped; no request is sent and
        // nothing here moves to another screen.
        AppPreferences.instituteCode?.let {
            VerifyInstituteCodeRequest(it)
        }?.let {
            binding.llProgressBar.root.visibility = View.VISIBLE
            viewModel.verifyInstituteCode(it)
        }
    }
    private fun userEnrollmentResponse(){
        viewModel.instituteCodeResponse.observe(this) { response ->
            response?.let {
                AppPreferences.instituteId = response.id.toString()
                AppPreferences.instituteSlug = response.slug
            }
            Handler(Looper.getMainLooper()).postDelayed({
                binding.llProgressBar.root.visibility =
                    View.GONE
            }, 500L)
            launchNextActivity()
        }
    }
}

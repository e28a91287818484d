/*
 * Collects a first name, last name and user type on a form, sends them to the server, saves the
 * returned names locally and then opens the matching dashboard. onCreate fills the user-type
 * spinner, reads the registration extras, prefills the names from AppPreferences and wires the
 * submit button. Submit validates the form, then updateProfile calls the API on an IO thread and
 * handles the result on the main thread. On success the names are saved before the dashboard is
 * launched in a cleared task, and on failure the progress overlay is hidden and the error is
 * shown. The instituteId and accessCode extras are only passed on to the non-teacher dashboard.
 */
package com.bellarix.exam.ui.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.user.Profile
import com.bellarix.exam.api.model.user.ProfileResponse
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.databinding.ActivityProfileBinding
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * Read from the intent in onCreate; when true the toolbar shows no up arrow, so the screen
     * cannot be left that way.
     */
    var isRegistrationFlow = false
    /**
     * Becomes an empty string when the extra is absent, and is only forwarded to
     * DashboardActivity.
     */
    var instituteId = ""
    var accessCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val userTypes = resources.getStringArray(R.array.et_signup_user_types).toList()
        val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, userTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.etSignupUserTypes.adapter = adapter
        binding.etSignupUserTypes.setSelection(0)

        isRegistrationFlow = intent.getBooleanExtra("isRegistrationFlow", false)
        instituteId = intent.getStringExtra("instituteId") ?: ""
        accessCode = intent.getStringExtra("accessCode") ?: ""

        setSupportActionBar(binding.toolbarProfile.root)
        //backward arrow if other than registration flow
        if (!isRegistrationFlow) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true) //back arrow
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.title = getString(R.string.profile)

        intializeViews()

        // Names are prefilled only when non-blank, so an empty stored value never replaces what
        // the layout shows.
        if (!AppPreferences.firstName.isNullOrBlank()) {
            binding.profileFirstName.setText(AppPreferences.firstName)
        }

        if (!AppPreferences.lastName.isNullOrBlank()) {
            binding.profileLastName.setText(AppPreferences.lastName)
        }

        binding.profileSubmit.setOnClickListener {
            // The keyboard is hidden first so it does not cover the dialog or progress overlay
            // that submit may show.
            hideKeyboard(this)
            onClickSubmit()
        }


    }


    private fun intializeViews() {
        binding.profileFirstName.typeface = Examin8Application.typeface
        binding.profileLastName.typeface = Examin8Application.typeface
        binding.profileSubmit.typeface = Examin8Application.typeface
    }

    private fun onClickSubmit() {
        val firstName = binding.profileFirstName.text?.toString()
        val lastName = binding.profileLastName.text?.toString()
        val userType = binding.etSignupUserTypes.selectedItem.toString()

        // Both names must be non-empty and the spinner must not hold the literal "Select User
        // Type"; note that Profile takes first name, user type, last name in that order.
        if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() && userType.isNotEmpty() && userType != "Select User Type") {
            updateProfile(Profile(firstName, userType, lastName))
        } else {
            // The neutral button has no listener, so it only closes the dialog and the typed
            // fields stay as they are.
            val alert = AlertDialog.Builder(this)
            alert.setTitle("Incomplete Form")
            alert.setMessage("Please fill all fields")
            alert.setNeutralButton(getString(R.string.cancel), null)
            val dialog = alert.create()
            dialog.show()
        }
    }

    private fun updateProfile(profile: Profile) {
        binding.llProgressBar.root.visibility = View.VISIBLE

        val examin8Application = application as? Examin8Application ?: return
        val serviceAPI: ApiService =
            examin8Application.retrofitWithAuth.create(ApiService::class.java)

        // subscribeOn moves the network call to the IO scheduler and observeOn brings both
        // callbacks back to the main thread, which they need to touch views.
        val profileResponseObservable = serviceAPI.updateProfile(profile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Names are saved before the dashboard starts, so the new screen can already read them
        // from AppPreferences.
        profileResponseObservable.subscribe({ result ->

            //save profile data to shared preferences
            updateProfileDataInAppPreferences(result)

            //decide which mode is user in
            launchDashboardActivity()

            //hide progress bar
            val handler = Handler(Looper.getMainLooper())
            // The overlay stays for 2000 ms while the new task comes up, instead of vanishing
            // before the switch.
            handler.postDelayed({
                binding.llProgressBar.root.visibility = View.GONE
            }, 2000)
        }) { error ->
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                binding.llProgressBar.root.visibility = View.GONE
            }, 100)

            //evaluate error (find reason for error)
            Util.errorHandler(error, binding.coordinatorLayout)

            // The toast shows the raw localized message in addition to whatever Util.errorHandler
            // reports on the coordinator layout.
            Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Hides the soft keyboard for the focused view if there is one, then sets the window mode to
     * always hidden so it does not reopen by itself.
     */
    fun hideKeyboard(activity: AppCompatActivity) {
        val view = activity.currentFocus
        if (view != null) {
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Only the two names are copied; nothing else from the response is stored here.
     */
    private fun updateProfileDataInAppPreferences(it: ProfileResponse) {
        //save first name
        AppPreferences.firstName = it.firstName
        //save last name
        AppPreferences.lastName = it.lastName


    }

    /**
     * Chooses by the stored AppPreferences.appUserType, not by the spinner value just submitted;
     * both branches clear the task so Back cannot return to this form.
     */
    private fun launchDashboardActivity() {
        val intent: Intent
        if (AppPreferences.appUserType==AppConstants.USER_TYPE_TEACHER) {
            intent = Intent(this.baseContext, TeacherDashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            intent = Intent(this.baseContext, DashboardActivity::class.java)
            intent.putExtra("accessCode", this.accessCode)
            intent.putExtra("instituteId", this.instituteId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * The home item only appears outside the registration flow and goes through the back
     * dispatcher, like a hardware Back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Handle the click event here
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


}

/*
 * Hosts the dashboard screen: it routes the user on launch, shows institute details from the view
 * model in a collapsing header, and installs the dashboard fragment. On creation it first checks
 * for a VIEW deep link carrying access_code and institute_id. If there is none, it uses intent
 * extras with the same two values. If those are missing too, users with no stored type go to type
 * selection and teachers go to their own dashboard. Test-paper lookups turn the progress overlay
 * on, and the view model's two progress flags decide when it is hidden.
 */
package com.bellarix.exam.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.R.id
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdRequest
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityDashboardBinding
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.home.user.UserTypeActivity
import com.bellarix.exam.ui.settings.SettingsActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DashboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a second press
     * while it is still true finishes the activity.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Created lazily so the factory runs only after the activity is attached; the provider returns
     * the same instance across configuration changes.
     */
    private val viewModel: DashBoardViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this.applicationContext))
            .get(DashBoardViewModel::class.java)
    }
    /**
     * Holds the last non-null name from the view model, which the toolbar offset listener reads as
     * the collapsed title.
     */
    var instituteName : String = ""

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (doubleBackToExitPressedOnce) {
                finish()
            } else {
                doubleBackToExitPressedOnce = true
                Toast.makeText(this@DashboardActivity, "Please press BACK again to exit", Toast.LENGTH_SHORT).show()
                // Runs on the main looper, the same thread as the callback. Presses at 0 ms and
                // 1500 ms exit, while presses at 0 ms and 2500 ms show the toast again.
                Handler(Looper.getMainLooper()).postDelayed({
                    doubleBackToExitPressedOnce = false
                }, 2000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val instituteId = intent.getStringExtra("instituteId") ?: ""
        val accessCode= intent.getStringExtra("accessCode") ?: ""
        // A true result means the deep link was already acted on, either by a lookup or a redirect
        // to login, so the extras and user-type routing are skipped.
        if (!handleIntent(intent)){
            if(instituteId.isNotBlank() && accessCode.isNotBlank()){
                viewModel.instituteId = instituteId
                openTestPaperByIdRequest(accessCode, instituteId)
            }else{
                val userType = AppPreferences.appUserType
                // A missing type, such as on first launch, opens type selection; a student type
                // falls through and stays on this screen.
                if (userType.isNullOrBlank()){
                    startActivity(Intent(this.baseContext, UserTypeActivity::class.java))
                }else if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) {
                    startActivity(Intent(this.baseContext, TeacherDashboardActivity::class.java))
                }
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        initCollapsingToolbar()
        observerModelUpdate()
        viewModel.instituteAddress.observe(this){
            if (it != null) {
                binding.tvInstituteAddress.text = it
            }
        }

        viewModel.instituteLogo.observe(this){
            if (it != null) {
                Glide.with(this@DashboardActivity.baseContext).load("https:$it").into(binding.instituteLogo)
            }
        }

        viewModel.instituteLogoDrawable.observe(this){
            binding.instituteLogo.setImageResource(it)
        }

        viewModel.instituteName.observe(this){
            if (it != null){
                instituteName = it
                binding.tvInstituteName.text = it
            }
        }

        // Only a fresh creation adds the fragment; after recreation the fragment manager restores
        // the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(id.fragment, DashBoardFragmentNew())
                .commit()
        }

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Only registers the observer; the overlay may already be visible from a lookup started
        // earlier in onCreate.
        showProgress()
    }

   private fun initCollapsingToolbar() {
        val collapsingToolbar =
            findViewById<CollapsingToolbarLayout>(id.collapsing_toolbar_layout)
        collapsingToolbar.title = ""
        val appBarLayout = findViewById<AppBarLayout>(id.app_bar_layout)
        appBarLayout.setExpanded(true)

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var isShow: Boolean = false
            // The value -1 means the range has not been measured yet, so it is read once on the
            // first offset event.
            var scrollRange: Int = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // The offset is 0 when expanded and -totalScrollRange when fully collapsed. With a
                // range of 300, the title appears at -300 and is cleared at any offset above that.
                if (scrollRange + verticalOffset <= 0) {
                    collapsingToolbar.title = instituteName
                    isShow = true
                } else if (isShow) {
                    collapsingToolbar.title = ""
                    isShow = false
                }
            }
        })
    }


    private fun handleIntent(intent: Intent?) : Boolean {
        return showDeepLinkOffer(intent?.action, intent?.data)
    }

    /**
     * Only ACTION_VIEW intents with data and both query parameters non-blank count, and they force
     * the student user type. A logged-in user gets the lookup at once; otherwise login opens in a
     * new task with both values as extras, and this activity finishes.
     */
    private fun showDeepLinkOffer(appLinkAction: String?, appLinkData: Uri?) : Boolean {
        var isDeepLink = false
        if (Intent.ACTION_VIEW == appLinkAction && appLinkData != null) {
            val accessCode = appLinkData.getQueryParameter("access_code")
            val instituteId = appLinkData.getQueryParameter("institute_id")
            if (!accessCode.isNullOrBlank() && !instituteId.isNullOrBlank()){
                AppPreferences.appUserType = AppConstants.USER_TYPE_STUDENT
                if (AppPreferences.isLoggedIn){
                    openTestPaperByIdRequest(accessCode, instituteId)
                }else{
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("accessCode",accessCode)
                    intent.putExtra("instituteId", instituteId)
                    // Clearing the task keeps back navigation from login from returning to this
                    // finished screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    this.finish()
                }
                isDeepLink = true
            }
        }
        return isDeepLink
    }


    /**
     * If instituteId is not numeric, for example "12a", toInt throws before the overlay is shown.
     * The exception is recorded in Crashlytics and no request is made.
     */
    private fun openTestPaperByIdRequest(accessCode : String, instituteId: String) {
        try {
            val request=
                TestPaperByIdRequest(accessCode = accessCode, instituteId = instituteId.toInt())

            binding.llProgressBar.root.visibility = View.VISIBLE

            viewModel.getTestPaperDetailsById(request)
            viewModel.instituteId = instituteId

        }catch (ex:Exception){
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    private fun observerModelUpdate() {
        viewModel.error.observe(this) { error ->
            Util.errorHandler(error, binding.coordinatorLayoutDashboard)
        }
    }


    /**
     * The overlay is hidden only when apiInProgress is false and tpByIDApiProgress is false, so a
     * running test-paper lookup keeps it visible after other calls finish.
     */
    private fun showProgress() {
        viewModel.apiInProgress.observe(this) {
            if (it) binding.llProgressBar.root.visibility = View.VISIBLE
            else if (!it && !viewModel.tpByIDApiProgress)
                binding.llProgressBar.root.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.dashboard_menu, menu)
        return true
    }

    /**
     * Opens settings only for the profile item and ignores any other item.
     */
    fun onProfileAction(mi: MenuItem) {
        if (mi.itemId == id.menuProfile) {
            val intent= Intent(baseContext, SettingsActivity::class.java)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Runs once, when the class is first loaded, and turns on the global compat flag for
         * loading vector drawables from resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}

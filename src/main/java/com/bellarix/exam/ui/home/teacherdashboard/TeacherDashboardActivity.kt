/*
 * Opens the teacher dashboard web page in a Chrome Custom Tab and sends the stored API token as an
 * Authorization header, after first handling push-notification setup. onCreate either refreshes
 * the Firebase messaging token, shows the notification dialog, or goes straight to customTabSetup.
 * Every branch of the refresh, the permission prompt and the dialog buttons ends in
 * customTabSetup. Once the Custom Tabs service connects, the page is launched and isStarted is
 * set, so the next onResume forwards to UserTypeActivity and finishes. onStop unbinds the service,
 * and a second back press within two seconds closes the screen.
 */
package com.bellarix.exam.ui.home.teacherdashboard

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityTeacherDashboardBinding
import com.bellarix.exam.ui.home.user.UserTypeActivity
import com.bellarix.exam.ui.settings.SettingsActivity
import com.google.firebase.messaging.FirebaseMessaging

class TeacherDashboardActivity : AppCompatActivity() {

    companion object {
        /**
         * Enables vector drawables from resources through AppCompat
         */
        init {
            // Runs once, when the class is first loaded, so it is already in effect before any
            // instance inflates its layout.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /***************************************************************
     * Variables
     **************************************************************/

    private lateinit var binding: ActivityTeacherDashboardBinding
    /**
     * Assigned only in customTabSetup. onStop unbinds it only when mSession is non-null, and
     * mSession is set only after the service has connected.
     */
    private lateinit var mConnection: CustomTabsServiceConnection
    /**
     * Non-null only between a successful service connection and the next onStop, where it is
     * cleared after unbinding.
     */
    private var mSession: CustomTabsSession? = null
    private var doubleBackToExitPressedOnce = false
    /**
     * Cleared in onCreate and set just before the tab is launched. onResume reads it to leave this
     * screen.
     */
    private var isStarted: Boolean = false

    /**
     * Built on first use, which happens inside updateFCMToken's completion listener, not during
     * onCreate.
     */
    private val viewModel: TeacherDashboardViewModel by lazy {
        val factory = ViewModelFactory(applicationContext)
        ViewModelProvider(this, factory).get(TeacherDashboardViewModel::class.java)
    }
    /**
     * Set to true whenever the callback reports a validation result, whether the validation
     * succeeded or failed.
     */
    private var isCustomTabVisible: Boolean = false
    private var tgURLString = "https://app.quizportal.example"
    /**
     * Default page. onCreate replaces it when the intent action is TEACHER_DASHBOARD.
     */
    private var tg_URL = Uri.parse(tgURLString)

    /***************************************************************
     * Overrides Method
     **************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeacherDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isStarted = false
        // Missing extras or a missing ACTION_URL extra both fall back to the default page.
        if (intent.action == "TEACHER_DASHBOARD") {
            val extras = intent.extras
            tg_URL =
                extras?.getString("ACTION_URL")?.let { Uri.parse(it) }
                    ?: Uri.parse("https://app.quizportal.example")
        }

        // updateFCMToken calls customTabSetup itself when the token task completes. This flag
        // stops the final else-branch from binding the service a second time.
        var tokenRefreshStarted = false
        // A refresh needs a non-blank stored token, so an empty token saved after the user
        // declined the dialog never triggers one. The 30 is passed to Util.isDateExpired together
        // with the stored timestamp.
        if (!AppPreferences.firebaseToken.isNullOrBlank() && Util.isDateExpired(
                AppPreferences.tokenTimestamp,
                30
            )
        ) {
            // With notifications disabled, no refresh starts and the flag stays false, so the
            // chain below still reaches customTabSetup.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                tokenRefreshStarted = true
                updateFCMToken()
            }
        }

        // A null token means none was ever stored. Example: the token is null, the permission is
        // granted and notifications are disabled. Both dialog conditions are then false,
        // tokenRefreshStarted is false, and the tab opens directly.
        if ((AppPreferences.firebaseToken == null) && (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            showNotificationEnableDialog()
        } else if (AppPreferences.firebaseToken == null && NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
        ) {
            showNotificationEnableDialog()
        } else if (!tokenRefreshStarted) {
            customTabSetup()
        }

        // Replaces the default back behaviour with the double-press check in
        // onBackPressedCallback.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // isStarted is cleared in onCreate and set when the custom tab is launched, so any later resume
        // (such as coming back from the custom tab) sends the user to UserTypeActivity and closes
        // this screen instead of showing an empty dashboard.
        if (isStarted) {
            val intent = Intent(this, UserTypeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard_menu, menu)
        return true
    }

    /**
     * Only menuProfile opens SettingsActivity. Every other item is ignored.
     */
    fun onProfileAction(mi: MenuItem) {
        when (mi.itemId) {
            R.id.menuProfile -> {
                val intent = Intent(baseContext, SettingsActivity::class.java)
                startActivity(intent)
            }

            else -> {
            }
        }
    }

    /**
     * Reads AppPreferences.token at call time, so the header carries whatever token is stored when
     * the tab launches.
     */
    private fun getAuthHeaderBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("Authorization", "Token ${AppPreferences.token}")
        return bundle
    }

    /**
     * Unbinding is guarded by mSession, so stopping before the service connects skips
     * unbindService. The list is hidden behind a running shimmer.
     */
    override fun onStop() {
        super.onStop()
        if (mSession != null) {
            unbindService(mConnection)
            mSession = null
        }

        binding.shimmerFrameLayout.startShimmer()
        binding.list.visibility = View.GONE
    }

    private fun customTabSetup() {
        // Only records that a validation result arrived. The launch below does not wait for it.
        val callback = object : CustomTabsCallback() {
            override fun onRelationshipValidationResult(
                relation: Int,
                requestedOrigin: Uri,
                result: Boolean,
                extras: Bundle?
            ) {
                isCustomTabVisible = true
            }
        }

        mConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                mSession = client.newSession(callback)
                // Warms up the browser before validation is requested and the page is launched.
                client.warmup(0L)
                mSession?.validateRelationship(CustomTabsService.RELATION_USE_AS_ORIGIN, tg_URL, null)
                val customTabsIntent = CustomTabsIntent.Builder(mSession).setShowTitle(true).build()
                // Extra headers the browser sends with the initial request
                customTabsIntent.intent.putExtra("com.android.browser.headers", getAuthHeaderBundle())
                // Set before launchUrl, so the onResume that follows the return from the tab
                // redirects away from this screen.
                isStarted = true
                customTabsIntent.launchUrl(this@TeacherDashboardActivity, tg_URL)
            }

            // Leaves mSession as it is, so onStop still unbinds after a disconnect.
            override fun onServiceDisconnected(componentName: ComponentName) {}
        }
        // With ignoreDefault false, the default browser is tried first, then the listed Chrome
        // packages in order. The first one offering a Custom Tabs service is returned, or null if
        // none does.
        val packageName = CustomTabsClient.getPackageName(
            this,
            listOf(
                "com.google.android.apps.chrome",
                "com.chrome.canary",
                "com.chrome.dev",
                "com.chrome.beta",
                "com.android.chrome"
            ),
            false
        )
        // Without a Custom Tabs provider the page cannot open, so the screen closes after the
        // toast.
        if (packageName == null) {
            Toast.makeText(this, "Please install chrome browser", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            CustomTabsClient.bindCustomTabsService(this, packageName, mConnection)
        }
    }

    private fun showNotificationEnableDialog() {
        val builder = Dialog(this, R.style.CustomDialog)
        builder.setContentView(R.layout.layout_notification_dialog)
        // Not cancelable, so the only way out is one of the two buttons, and both lead to
        // customTabSetup.
        builder.setCancelable(false)
        builder.create()
        builder.findViewById<Button>(R.id.btn_Yes_enable)?.setOnClickListener {
            // The POST_NOTIFICATIONS runtime prompt exists only from API 33. Older versions go
            // straight to fetching the token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // When only SDK version is TIRAMISU or above
                pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                updateFCMToken()
            }
            builder.dismiss()

        }
        builder.findViewById<Button>(R.id.btn_no_notEnable)?.setOnClickListener {
            // An empty string is not null, so neither dialog branch in onCreate fires again. It is
            // also blank, so no token refresh starts either.
            AppPreferences.firebaseToken = ""
            builder.dismiss()
            customTabSetup()

        }
        builder.show()
    }

    private fun updateFCMToken() {
        // Success and failure both end in customTabSetup. The server update in the view model runs
        // asynchronously and is not awaited before the tab opens.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                customTabSetup()
                return@addOnCompleteListener
            }
            task.result?.let {
                viewModel.updateFCMToken(it)
            }
            customTabSetup()
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (doubleBackToExitPressedOnce) {
                finish()
            } else {
                doubleBackToExitPressedOnce = true
                Toast.makeText(
                    this@TeacherDashboardActivity,
                    "Please press BACK again to exit",
                    Toast.LENGTH_SHORT
                ).show()
                // Clears the flag after 2000 ms, so only a second press within that window
                // finishes the activity.
                Handler(Looper.getMainLooper()).postDelayed({
                    doubleBackToExitPressedOnce = false
                }, 2000)
            }
        }
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, as
     * registerForActivityResult requires. Granted or denied, the flow ends at the custom tab.
     */
    private val pushNotificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            updateFCMToken()
        } else {
            customTabSetup()
        }
    }
}

/*
 * Builds the settings screen as one list made of three Groupie sections: profile details,
 * institute switching and an "Other" block. Rows come from AppPreferences when the view is
 * created. Server data arrives through LiveData on a SettingViewModel shared with the host
 * activity. Click listeners either start another activity or ask the view model for data, and the
 * observers registered in onCreateView and getUserMembershipResponse react when it arrives. Logout
 * and account deletion both end in goToLoginScreen. The notification switch handles the runtime
 * permission and sends the push token to the view model.
 */
package com.bellarix.exam.ui.settings

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.api.model.auth.Membership
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemDeleteAccount
import com.bellarix.exam.core.ui.list.ItemLinearText
import com.bellarix.exam.core.ui.list.ItemLinearTextLinkExternal
import com.bellarix.exam.core.ui.list.ItemListHeaderBorderless
import com.bellarix.exam.core.ui.list.ItemLogout
import com.bellarix.exam.core.ui.list.ItemProfileImageText
import com.bellarix.exam.core.ui.list.ItemProfileImageTextLink
import com.bellarix.exam.core.ui.list.ItemProfileSwitchInstitute
import com.bellarix.exam.core.ui.list.ItemSwitchNotification
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.core.utils.createErrorSnackbar
import com.bellarix.exam.databinding.FragmentSingleListBinding
import com.bellarix.exam.ui.authentication.password.ChangePasswordActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.user.UserTypeActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section

import java.util.Locale

/**
 * Must be hosted by SettingsActivity, because several places cast activity to it with a plain cast
 * that throws for any other host.
 */
class SettingsFragment : BaseFragment() {
    private lateinit var binding: FragmentSingleListBinding
    /**
     * Scoped to the activity, so its LiveData outlives this fragment's view. The first access must
     * come after attach, since activity!! and context!! throw before it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            activity!!,
            ViewModelFactory(context!!.applicationContext)
        )[SettingViewModel::class.java]
    }

    /**
     * The three sections are added once per view in a fixed order, so profile rows come first and
     * "Other" comes last. Each section is refilled on its own through update.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val profileInfoSection = Section()
    private val switchInstituteSection = Section()
    private val otherSection = Section()

    /**
     * Holds the last list delivered by userMembership. instituteSelectionListener reads it by
     * spinner position, so it must stay the same list that was passed to
     * ItemProfileSwitchInstitute.
     */
    private var membership: List<Membership>? = null
    private var deleteRequested = false
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * The handler runs on the main looper. runnable is assigned right after each showSnackbar
     * call, before the user can tap the snackbar action that removes it.
     */
    private lateinit var handler:Handler
    private lateinit var runnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client built here is used only by logout to sign out. The ID token and email
        // requests match the default sign-in setup.
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(activity!! as SettingsActivity, gso)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        groupAdapter.add(profileInfoSection)
        groupAdapter.add(switchInstituteSection)
        groupAdapter.add(otherSection)
        groupAdapter.setOnItemClickListener(onItemClickListener)

        binding = FragmentSingleListBinding.inflate(inflater).apply {
            list.adapter = groupAdapter
            getDividerDecorator()?.let { decoration -> list.addItemDecoration(decoration) }
        }

        handler = Handler(Looper.getMainLooper())

        // A profile response is only requested by the delete-account item. Any value already held
        // by the activity-scoped view model is replayed each time the view is recreated, so the
        // dialog only opens for a response this fragment has asked for.
        viewModel.profile.observe(viewLifecycleOwner) { response ->
            binding.llProgressBar.root.visibility = View.GONE
            if (deleteRequested) {
                deleteRequested = false
                showDeleteDialog(response.deleteMessage)
            }
        }

        // No flag guards this observer, so any emission hides the progress bar and leaves for the
        // login screen.
        viewModel.userDeleted.observe(viewLifecycleOwner) {
            binding.llProgressBar.root.visibility = View.GONE
            goToLoginScreen()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers an observer only. Memberships appear after the switch-institute click calls
        // getUserMembership, or at once if the shared view model already holds a value.
        getUserMembershipResponse()
        setProfileInfoSection()
        // Teachers get no institute section; their Logout item is added to the other section
        // instead.
        if (AppPreferences.appUserType != AppConstants.USER_TYPE_TEACHER) {
            setInstituteSection()
        }
        setOtherSection()
    }

    /**
     * Returns null when the fragment is not attached, and then no decoration is added. The
     * transparent colour with a 16f margin adds spacing without a visible line.
     */
    private fun getDividerDecorator(): SeparatorDecoration? {
        return context?.let {
            SeparatorDecoration.Builder(it)
                .color(Color.TRANSPARENT)
                .setMargin(16f)
                .build()
        }
    }

    /**
     * Rows are the name with an edit link, then phone, email plus change password, user type, and
     * the notification switch. Only the name and the switch are shown in every case. Each part of
     * the name gets its first character title-cased when it is lowercase, so "abc" becomes "Abc"
     * and "ABC" stays as it is.
     */
    private fun setProfileInfoSection() {
        val list: MutableList<Section> = ArrayList()
        val subSection1 = Section().apply {
            add(
                ItemProfileImageTextLink(
                    "${AppPreferences.firstName.toString()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} ${
                        AppPreferences.lastName.toString()
                            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    }",
                    "  Edit  ",
                    R.drawable.ic_person_black_24dp,
                    onClickChangeProfileListener
                )
            )
            if (!AppPreferences.phoneNumber.isNullOrEmpty()) {
                add(
                    ItemProfileImageText(
                        AppPreferences.phoneNumber.toString(),
                        R.drawable.ic_call_black_24dp
                    )
                )
            }

            if (!AppPreferences.email.isNullOrEmpty()) {
                add(
                    ItemProfileImageText(
                        AppPreferences.email.toString(),
                        R.drawable.ic_email_black_24dp
                    )
                )
                // Change password is shown only together with a non-empty email.
                add(
                    ItemProfileImageTextLink(
                        "******",
                        "Change password",
                        R.drawable.ic_lock_black_24dp,
                        onClickChangePasswordListener
                    )
                )
            }

            // Visibility is decided by userType, but the label shows appUserType.
            if (!AppPreferences.userType.isNullOrBlank()) {
                add(
                    ItemProfileImageTextLink(
                        AppPreferences.appUserType.toString(),
                        "Switch",
                        R.drawable.ic_label_black_24dp,
                        onClickSwitchUserTypeListener
                    )
                )
            }

            add(ItemSwitchNotification(requireContext(),"Notification",R.drawable.notifications_icon,onNotificationClickListener))
        }

        list.add(subSection1)
        profileInfoSection.update(list)
    }

    /**
     * Shows the current institute row only when instituteName is non-null. Logout is always added.
     */
    private fun setInstituteSection() {
        val list: MutableList<Section> = mutableListOf()
        val subSection1 = Section()
        AppPreferences.instituteName?.let {
            subSection1.add(
                ItemProfileImageTextLink(
                    it,
                    "Switch Institute",
                    R.drawable.ic_school_black_24dp,
                    onClickSwitchInstituteListener
                )
            )
        }
        list.add(subSection1)
        switchInstituteSection.update(list)
        // Logout is added after update, but subSection1 is already inside switchInstituteSection,
        // so Groupie still shows it at the end.
        subSection1.add(ItemLogout("Logout", onLogoutClickListener))
    }

    /**
     * Null responses and null membership lists are ignored. A non-empty list replaces the whole
     * institute section with a single spinner item. An empty list shows the enrollment error
     * snackbar on the activity's layout instead.
     */
    private fun getUserMembershipResponse() {
        viewModel.userMembership.observe(viewLifecycleOwner) { usermembership ->
            usermembership?.membership?.let { _ ->
                this.membership = usermembership?.membership
                val list: MutableList<Section> = ArrayList()

                var section: Section
                if (usermembership?.membership!!.isNotEmpty()) {
                    section = Section().apply {
                        add(
                            ItemProfileSwitchInstitute(
                                this@SettingsFragment.context,
                                R.drawable.ic_school_black_24dp,
                                usermembership?.membership!!,
                                instituteSelectionListener
                            )
                        )
                    }
                    list.add(section)
                    switchInstituteSection.update(list)
                } else {
                    createErrorSnackbar(
                        view = (activity as? SettingsActivity)?.binding?.constraintLayoutSettings as View,
                        message = getString(R.string.enrollment_error)
                    )
                }
            }
        }
    }

    /**
     * Teachers get their Logout item here, because onViewCreated skips the institute section for
     * them. Every other user type gets Logout from setInstituteSection.
     */
    private fun setOtherSection() {
        val list: MutableList<Section> = ArrayList()
        val section = Section().apply {
            setHeader(ItemListHeaderBorderless("Other"))
            add(ItemLinearTextLinkExternal("About Us", AppConstants.URL_ABOUT_US))
            add(ItemLinearTextLinkExternal("Contact Us", AppConstants.URL_CONTACT_US))
            // getVersionInfo returns an empty string on failure, so the row then reads "App
            // Version :" with nothing after it.
            add(ItemLinearText("App Version :  ${getVersionInfo()}"))
            add(ItemDeleteAccount(onClickDeleteAccountListener))
            if (AppPreferences.appUserType == AppConstants.USER_TYPE_TEACHER) {
                add(ItemLogout("Logout", onLogoutClickListener))
            }
        }
        list.add(section)
        otherSection.update(list)
    }

    /**
     * Only external-link rows respond to row clicks. The other rows handle taps through the
     * listeners passed to their constructors.
     */
    private val onItemClickListener = OnItemClickListener { item, _ ->
        if (item is ItemLinearTextLinkExternal) {
            openExternalUrl(item.url)
        }
    }

    /**
     * Any exception from starting the view intent, such as no app able to open the URL, is turned
     * into an error snackbar.
     */
    private fun openExternalUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            createErrorSnackbar(
                view = (activity as? SettingsActivity)?.binding?.constraintLayoutSettings as View,
                message = "Unable to open external link"
            )
        }
    }

    private val onLogoutClickListener = View.OnClickListener {
        logout()
    }

    private val onClickChangeProfileListener = View.OnClickListener {
        startActivity(Intent(context, ProfileActivity::class.java))
    }

    private val onClickChangePasswordListener = View.OnClickListener {
        startActivity(Intent(context, ChangePasswordActivity::class.java))
    }

    /**
     * The result comes back through the userMembership observer registered in
     * getUserMembershipResponse. postValue delivers apiInProgress on the main thread later.
     */
    private val onClickSwitchInstituteListener = View.OnClickListener {
        viewModel.getUserMembership()
        viewModel.apiInProgress.postValue(true)
    }

    private val onClickSwitchUserTypeListener = View.OnClickListener {
        startActivity(Intent(context, UserTypeActivity::class.java))
    }

    /**
     * The flag is set before the request, so the profile observer opens the delete dialog with the
     * server's deleteMessage when the response arrives.
     */
    private val onClickDeleteAccountListener = View.OnClickListener {
        binding.llProgressBar.root.visibility = View.VISIBLE
        deleteRequested = true
        viewModel.getProfile()
    }

    /**
     * After confirmation, a user with no Google account signed in goes straight to login.
     * Otherwise the app signs out of Google first and navigates when the task completes, which
     * happens on success or on failure. An exception thrown by signOut also leads to login.
     */
    private fun logout() {
        AlertDialog.Builder(requireActivity())
            .setTitle("Logout")
            .setMessage("Are you sure you want to logout?")
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                //sign out from google
                if (GoogleSignIn.getLastSignedInAccount(activity as SettingsActivity) == null) {
                    goToLoginScreen()
                } else {
                    try {
                        mGoogleSignInClient.signOut().addOnCompleteListener(activity as SettingsActivity) {
                            goToLoginScreen()
                        }
                    } catch (e: Exception) {
                        //can be ignored
                        goToLoginScreen()
                    }
                }
            }
            .setNegativeButton(getString(R.string.no), null)
            .create()
            .show()
    }

    /**
     * Preferences are cleared before UserTypeActivity starts with isLoginFlow set. finishAffinity
     * then closes this activity and the ones below it in the task.
     */
    private fun goToLoginScreen() {
        AppPreferences.reset()
        val intent = Intent(context, UserTypeActivity::class.java)
        intent.putExtra("isLoginFlow", true)
        startActivity(intent)
        (activity as SettingsActivity).finishAffinity()
    }

    /**
     * Called for the spinner's selection, looked up by position in membership. Entries whose
     * instituteId is -1 open no dialog. Inactive memberships get an extra warning paragraph before
     * the confirmation question.
     */
    private val instituteSelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
            membership?.get(position)?.let { selectedMembership ->
                if (selectedMembership.instituteId != -1) {
                    val instituteName = selectedMembership.toString()
                    val message = if (!selectedMembership.isActive) {
                        """
                            You don't appear to have an active membership with $instituteName.
                            
                            ${getString(R.string.switch_institute_confirmation)} $instituteName?
                        """.trimIndent()
                    } else {
                        "${getString(R.string.switch_institute_confirmation)} $instituteName?"
                    }

                    AlertDialog.Builder(requireActivity())
                        .setTitle("Switch Institute")
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.yes)) { _, _ ->
                            AppPreferences.instituteId = selectedMembership.instituteId.toString()
                            AppPreferences.instituteSlug = selectedMembership.instituteSlug
                            startActivity(Intent(context, DashboardActivity::class.java))
                            (activity as SettingsActivity).finish()
                        }
                        .setNegativeButton(getString(R.string.no), null)
                        .create()
                        .show()
                }
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }
    }

    /**
     * API 33 and above needs the PackageInfoFlags overload, and older versions take an int flag.
     * Any exception is recorded to Crashlytics, and both the failure case and a null result return
     * an empty string.
     */
    private fun getVersionInfo(): String {
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                requireContext().packageManager.getPackageInfo(requireContext().packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            }

            if (packageInfo != null)
                return packageInfo.versionName
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return ""
    }

    /**
     * CompoundButton calls this on every checked change, including the delayed reset to false.
     * That reset then runs the disable branch, which sends an empty string to updateFCMToken.
     */
    private val onNotificationClickListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        setUpPushNotification(button, isChecked)
    }

    /**
     * Enabling on API 33 and above has three cases: permission granted sends the token, a
     * rationale case shows the snackbar and turns the switch off after 3000 ms, and otherwise the
     * permission is requested. Below API 33, the app-level notification setting picks between
     * sending the token and the snackbar path. Disabling passes an empty string instead of a
     * fetched token.
     */
    private fun setUpPushNotification(button: CompoundButton, isEnabled: Boolean){
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when {
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        updateFCMToken()
                    }

                    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                        showSnackbar()
                        // turn the switch back off unless the user opens the settings in time
                        runnable = Runnable { button.isChecked = false }
                        handler.postDelayed(runnable, 3000)
                    }

                    else -> {
                        // You can directly ask for the permission.
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }else{
                if(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()){
                    updateFCMToken()
                }else{
                    showSnackbar()
                    runnable = Runnable { button.isChecked = false }
                    handler.postDelayed(runnable, 3000)
                }
            }
        } else {
            viewModel.updateFCMToken("")
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created as the API requires. Only a granted result sends the token, and a
     * denial changes nothing here.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                updateFCMToken()
            }
        }

    /**
     * OPEN cancels the pending reset so the switch stays on, sends the token, then opens this
     * package's app details page in system settings.
     */
    private fun showSnackbar(){
        Snackbar.make(binding.fragmentSingleList, "Please allow notification permission form setting", Snackbar.LENGTH_LONG)
            .setAction("OPEN") {
                handler.removeCallbacks(runnable)
                updateFCMToken()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.setData(uri)
                startActivity(intent)
            }
            .show()
    }

    /**
     * Gets the current Firebase messaging token asynchronously. A failed task is dropped without
     * feedback, and a successful one passes its token to the view model.
     */
    private fun updateFCMToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            viewModel.updateFCMToken(task.result)
        })
    }

    /**
     * The server message is rendered as legacy-mode HTML. Delete shows progress, calls
     * deactivateUser and closes the dialog, and the userDeleted observer finishes the flow.
     */
    private fun showDeleteDialog(message: String) {
        val deleteDialog = Dialog(requireContext())
        deleteDialog.setContentView(R.layout.layout_delete_dialog)
        deleteDialog.create()
        val tvDeleteMessage = deleteDialog.findViewById<TextView>(R.id.tv_message)
        tvDeleteMessage.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val btnCancel = deleteDialog.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.setOnClickListener {
            deleteDialog.dismiss()
        }


        val btnDelete = deleteDialog.findViewById<Button>(R.id.btn_delete)
        btnDelete.setOnClickListener {
            binding.llProgressBar.root.visibility = View.VISIBLE
            viewModel.deactivateUser()

            deleteDialog.dismiss()
        }

        val editText = deleteDialog.findViewById<EditText>(R.id.edit_text)

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is lowercased before comparing, so "DELETE" or "Delete" enables the
                // button. "delete " with a trailing space does not.
                val inputText = s?.toString()?.lowercase()
                btnDelete.isEnabled = inputText == "delete"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        deleteDialog.show()
    }

}

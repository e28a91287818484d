/*
 * Builds the home dashboard as one grid RecyclerView made of fixed Groupie sections, filled from
 * LiveData on a view model shared with the hosting activity. onCreateView sets the section order,
 * starts a shimmer placeholder and requests test details for the saved institute id. The
 * testDetails and errorMessage observers then rebuild the sections and stop the shimmer. Click
 * listeners either open other activities or call the view model, setting apiInProgress first, and
 * their results come back through the observers registered in onCreateView and onViewCreated.
 * onCreate handles FCM token refresh and the notification opt-in dialog.
 */
package com.bellarix.exam.ui.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager

import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.api.model.auth.Membership
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdRequest
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdResponse
import com.bellarix.exam.api.model.home.quizlist.TestDetailsList
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemAttemptByIdCard
import com.bellarix.exam.core.ui.list.ItemErrorMessageCard
import com.bellarix.exam.core.ui.list.ItemLinearText
import com.bellarix.exam.core.ui.list.ItemListHeader
import com.bellarix.exam.core.ui.list.ItemListRefreshHeader
import com.bellarix.exam.core.ui.list.ItemMessageWithButton
import com.bellarix.exam.core.ui.list.ItemTextWithButton
import com.bellarix.exam.core.ui.list.ItemUpcomingTestView
import com.bellarix.exam.core.ui.list.ItemVerticalImageText
import com.bellarix.exam.core.ui.list.ItemVerticalImageWithText
import com.bellarix.exam.core.ui.list.JoinBatchCardItem
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentSingleListBinding
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeVerifyActivity
import com.bellarix.exam.ui.home.joinBatch.ActivityJoinBatch
import com.bellarix.exam.ui.quiz.QuizDashboardActivity
import com.bellarix.exam.ui.quiz.attempts.QuizAttemptByIDActivity
import com.bellarix.exam.ui.quiz.info.QuizInfoActivity
import com.bellarix.exam.ui.resources.BatchResourcesActivity
import com.bellarix.exam.ui.testreportcard.QuizReportCardActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section

import retrofit2.HttpException
import retrofit2.Response

class DashBoardFragmentNew : BaseFragment() {

    private var layoutManager: GridLayoutManager? = null
    /**
     * The view model is taken from the activity's ViewModelStore, so its LiveData outlives this
     * fragment's views and is shared with anything else that asks the same store for this class.
     * It is lazy, so it is built on first use, and context!! throws if that first use happens
     * while the fragment is detached.
     */
    private val model: DashBoardViewModel by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner, ViewModelFactory(context!!.applicationContext)).get(
            DashBoardViewModel::class.java
        )
    }
    /**
     * The adapter and sections are fields, so they outlive the view; onCreateView clears the
     * adapter and adds these same Section objects again to a new RecyclerView.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Each Section is a fixed slot in the list, and the set* methods replace its contents with
     * update() rather than adding or removing slots.
     */
    private val expiredMembershipSection = Section()
    private val instituteErrorSection = Section()
    private val instituteBatchCardSection = Section()
    private val reportCardSection = Section()
    private val upcomingTestSection = Section()
    private val attemptByIdSection = Section()
    private val invalidInstituteSection = Section()


    private val btnClickedListener = object : ItemAttemptByIdCard.OnBtnClickedListener {
        override fun onContinueBtnClicked(accessCode: String) {
            val instituteId = AppPreferences.instituteId
            // A request is built only when the saved institute id parses as an Int: "12" gives
            // instituteId 12, while null or "abc" gives null and nothing is sent, although the
            // keyboard is still hidden.
            val testPaperIdRequest = instituteId?.toIntOrNull()?.let {
                TestPaperByIdRequest(
                    accessCode = accessCode,
                    instituteId = it
                )
            }
            (activity as DashboardActivity).hideKeyboard()
            testPaperIdRequest?.let {
                model.apiInProgress.postValue(true)
                // The response arrives through takeByIdDetails, which observeOnContinueBtnClicked
                // turns into a QuizInfoActivity launch.
                model.getTestPaperDetailsById(it) }
        }

        override fun onViewAttemptBtnClicked() {
            val intent = Intent(context, QuizAttemptByIDActivity::class.java).apply {
                // The institute id goes in as the stored String here, unlike openPage, which puts
                // it as an Int.
                putExtra("instituteId", AppPreferences.instituteId)
            }
            startActivity(intent)
        }

    }

    /**
     * Used on the pending-approval rows of the batch section; a reload returns through the
     * testDetails observer, which rebuilds every section, so an approved batch then shows its
     * tiles.
     */
    private val onRefreshBtnClicked = object : ItemListRefreshHeader.OnRefreshBtnClickedListener{
        override fun onRefreshClicked() {
            val instituteId = AppPreferences.instituteId
            if(!instituteId.isNullOrEmpty()){
                model.getTestDetails(instituteId)
                model.apiInProgress.postValue(true)
            }
        }

    }

    private val onClickBtnListener =
        object : ItemUpcomingTestView.OnBtnClickedListener {
            override fun onViewBtnClicked(item: ItemUpcomingTestView) {
                val intent = Intent(context, QuizDashboardActivity::class.java).apply {
                    putExtra("instituteId", AppPreferences.instituteId)
                    putExtra("batchId", item.batchId)
                }
                context?.startActivity(intent)
            }

        }

    /**
     * ItemVerticalImageText carries batch and institute ids. The report card tile has neither, so
     * zeros are passed, and openPage does not read them for that type.
     */
    private val onItemClickListener =
        OnItemClickListener { item: Item<*>, _: View ->
            if (item is ItemVerticalImageText) {
                openPage(item.id, item.instituteId, item.fragmentType)
            } else if (item is ItemVerticalImageWithText) {
                openPage(0,0, item.fragmentType)
            }
        }

    private val onClickAddCourseListener = View.OnClickListener {
        val intent = Intent(context, ActivityJoinBatch::class.java)
        startActivity(intent)
    }

    private val onBtnClick = object : ItemMessageWithButton.OnBtnClickedListener {
        override fun onBtnClicked() {
            val intent = Intent(context, InstituteCodeVerifyActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * If memberships are not loaded yet, or the list is empty, they are fetched and the
     * userMembership observer opens the chooser once they arrive; otherwise the chooser opens at
     * once.
     */
    private val onSwitchInstituteListener = View.OnClickListener {
        val memberships = model.userMembership.value?.membership

        if (memberships.isNullOrEmpty()) {
            model.getUserMembership()
            model.apiInProgress.postValue(true)
        } else {
            memberships?.let {
                showAllInstitute(it)
            }
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started; the token is fetched only when the user grants the
     * permission.
     */
    private val pushNotificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            updateFCMToken()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First step: a stored, non-blank token whose timestamp Util.isDateExpired reports as
        // expired against 30 is fetched again, but only when notifications are enabled.
        val tokenTimeStamp = AppPreferences.tokenTimestamp

        if (!AppPreferences.firebaseToken.isNullOrBlank() &&
            Util.isDateExpired(tokenTimeStamp, 30)
        ) {
            val areNotificationsEnabled =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            if (areNotificationsEnabled) {
                updateFCMToken()
            }
        }

        val token = AppPreferences.firebaseToken

        // Second step: with no stored token, the opt-in dialog is shown either when
        // POST_NOTIFICATIONS is not granted or when notifications are enabled; both branches lead
        // to the same dialog.
        if (token == null && ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showNotificationEnableDialog()
        } else if (token == null && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() == true) {
            showNotificationEnableDialog()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        //Do not change the order of sections
        groupAdapter.onItemClickListener = onItemClickListener
        // The grid has 12 columns, and each item's width in columns comes from the adapter's
        // spanSizeLookup.
        groupAdapter.spanCount = 12
        // Clearing before adding keeps the sections from being appended twice when the view is
        // created again; the add order is the top-to-bottom order on screen.
        groupAdapter.clear()
        groupAdapter.add(invalidInstituteSection)
        groupAdapter.add(instituteErrorSection)
        groupAdapter.add(expiredMembershipSection)
        groupAdapter.add(instituteBatchCardSection)
        groupAdapter.add(reportCardSection)
        groupAdapter.add(upcomingTestSection)
        groupAdapter.add(attemptByIdSection)
        //End Do not change the order of sections

        val binding = FragmentSingleListBinding.inflate(inflater)
        val singleLayout = layoutInflater.inflate(R.layout.skeleton_screen_news_updates, null)
        binding.shimmerLinearLayout.addView(singleLayout)
        // The shimmer stays visible until the testDetails or errorMessage observer stops it, or
        // until the branch below stops it when there is no institute id.
        binding.shimmerFrameLayout2.visibility = View.VISIBLE
        binding.shimmerFrameLayout2.startShimmer()
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        layoutManager!!.spanSizeLookup = groupAdapter.spanSizeLookup
        binding.list.layoutManager = layoutManager
        binding.list.adapter = groupAdapter
        // Both observers are attached before the request below is made, so its result or error
        // reaches them.
        observeTestDetail(binding)
        setInstituteErrorSection(binding)

        // Source of the institute id, in order: the saved preference, then the view model's
        // instituteId, and otherwise default branding plus the enroll message with no request
        // made.
        val instituteId = AppPreferences.instituteId
        if (!instituteId.isNullOrBlank()) {
            model.getTestDetails(instituteId)
        } else if (model.instituteId.isNotBlank()) {
            model.getTestDetails(model.instituteId)
        } else {
            setDefaultNameLogo()
            setInvalidInstituteSection()
            binding.shimmerFrameLayout2.stopShimmer()
            binding.shimmerFrameLayout2.visibility = View.GONE
        }

        // Each onCreateView call inflates a new RecyclerView, so exactly one decoration is added
        // to each list.
        getDividerDecorator()?.let { binding.list.addItemDecoration(it) }

        return binding.root
    }

    /**
     * Rebuilds the upcoming-tests slot as a single nested section with a header. A null list shows
     * "No tests available", while an empty non-null list runs the loop zero times and leaves only
     * the header.
     */
    private fun setUpcomingTestSection(it: TestDetailsList?) {

        val allSections: MutableList<Section> = ArrayList()

        val upcomingTable = Section().apply {
            setHeader(ItemListHeader("Upcoming Tests"))
            it?.upcomingTests?.let { upcomingTests ->
                for (upcoming in upcomingTests) {
                    add(
                        ItemUpcomingTestView(
                            context,
                            upcoming.batchId,
                            upcoming.testpaperId,
                            upcoming.testpaperName,
                            upcoming.testpaperExpiryStartDatetime,
                            upcoming.testpaperExpiryEndDatetime,
                            upcoming.testpaperTimeAllowed.toString(),
                            onClickBtnListener
                        )
                    )
                }
            } ?: run {
                add(ItemLinearText("No tests available"))
            }
        }

        allSections.add(upcomingTable)

        upcomingTestSection.update(allSections)
    }


    private fun setInstituteErrorSection(binding: FragmentSingleListBinding) {
        // Every error runs errorHandler, and then one of three cases applies. "Institute does not
        // exist." shows the enroll message. Any other non-empty text shows an error card. An empty
        // string, which is the result for a non-HTTP error or a missing body, changes only the
        // branding. In all three cases the default name and logo are posted.
        model.errorMessage.observe(viewLifecycleOwner) {
            val allSections = mutableListOf<Section>()
            val section = Section()

            val errorMessage = errorHandler(it)
            if (errorMessage != "" &&
                errorMessage == "Institute does not exist."
            ) {
                setDefaultNameLogo()
                setInvalidInstituteSection()
            } else if (errorMessage != "" && errorMessage != "Institute does not exist.") {
                setDefaultNameLogo()
                section.add(ItemErrorMessageCard(errorMessage))
            } else {
                setDefaultNameLogo()
            }

            // The section is added even when empty, so update() also removes an error card left
            // from an earlier error.
            allSections.add(section)

            instituteErrorSection.update(allSections)
            binding.shimmerFrameLayout2.stopShimmer()
            binding.shimmerFrameLayout2.visibility = View.GONE
        }
    }

    /**
     * The body is peeked, not consumed, so the activity's Util.errorHandler still reads it.
     */
    private fun errorHandler(error: Throwable): String {
        var errorMessage = ""

        if (error is HttpException) {
            val exception = error
            val responseBody: Response<*>? = exception.response()
            if (responseBody != null && responseBody.errorBody() != null) {
                responseBody.errorBody()?.source()?.peek()?.readUtf8()?.let {
                    errorMessage = Util.getErrorMessageFromErrorString(it)
                }
            }
        }

        return errorMessage
    }

    private fun observeTestDetail(binding: FragmentSingleListBinding) {

        model.testDetails.observe(
            viewLifecycleOwner
        ) {
            // When enrolled, the invalid and error slots are cleared, and every other slot is
            // rebuilt. When not enrolled, only the invalid slot is set, and the other slots keep
            // whatever they last held.
            if (it.hasEnrolled) {
                invalidInstituteSection.clear()
                instituteErrorSection.clear()
                // The name is saved before setExpiredMembershipSection runs, because that method
                // builds its message from AppPreferences.instituteName.
                saveInstituteSlug(it.instituteSlug)
                saveInstituteName(it.instituteName)
                setExpiredMembershipSection(
                    it.isInstituteActive,
                    it.hasMultipleEnrollments,
                    binding
                )
                setBatchSection(it)
                setReportCardSection()
                setUpcomingTestSection(it)
                setAttemptByIdSection()

            } else {
                setInvalidInstituteSection()
            }
            binding.shimmerFrameLayout2.stopShimmer()
            binding.shimmerFrameLayout2.visibility = View.GONE
        }
    }

    /**
     * Fills the topmost slot with the enrollment message whose button opens
     * InstituteCodeVerifyActivity.
     */
    private fun setInvalidInstituteSection() {
        val allSections = mutableListOf<Section>()

        val section = Section().apply {
            add(
                ItemMessageWithButton(
                    getString(R.string.invalid_enrollment),
                    getString(R.string.enroll_now),
                    onBtnClick
                )
            )
        }

        allSections.add(section)

        invalidInstituteSection.update(allSections)

    }

    /**
     * The values are sent with postValue, so observers of these view model fields receive them on
     * a later main-thread pass, not during this call.
     */
    private fun setDefaultNameLogo() {
        model.instituteName.postValue("Quizora Mobile App")
        model.instituteAddress.postValue("Conduct Exams Online")
        model.instituteLogoDrawable.postValue(R.mipmap.ic_launcher)
    }

    private fun setExpiredMembershipSection(
        isInstituteActive: Boolean,
        hasMultipleEnrollments: Boolean,
        binding: FragmentSingleListBinding
    ) {
        // An inactive institute gets a message with a switch button wired to
        // onSwitchInstituteListener; hasMultipleEnrollments is handed to the item unchanged.
        if (!isInstituteActive) {
            val allSections: MutableList<Section> = ArrayList()
            val section = Section().apply {
                add(
                    ItemTextWithButton(
                        "You don't appear to have an active membership with ${AppPreferences.instituteName}.",
                        getString(R.string.switch_institute),
                        hasMultipleEnrollments,
                        onSwitchInstituteListener

                    )
                )
            }

            allSections.add(section)

            expiredMembershipSection.update(allSections)
        } else {
            // When the institute is active, the message is removed and the list returns to its
            // first position.
            expiredMembershipSection.clear()
            binding.list.scrollToPosition(0)
        }

    }


    private fun setReportCardSection() {
        val allSections: MutableList<Section> = ArrayList()
        val section = Section().apply {
            add(ItemListHeader("Report Card"))
            add(
                ItemVerticalImageWithText(
                    "Report Card",
                    "",
                    R.drawable.dt_mcq,
                    AppConstants.TYPE_REPORT_CARD
                )
            )
        }
        allSections.add(section)
        reportCardSection.update(allSections)
    }

    private fun saveInstituteSlug(instituteSlug: String) {
        // The slug is written only when AppPreferences.hasInstituteSlug reports false for it.
        if (!AppPreferences.hasInstituteSlug(instituteSlug)) {
            AppPreferences.instituteSlug = instituteSlug
        }
    }

    private fun saveInstituteName(instituteName: String) {
        // A blank name is ignored, and an unchanged name is not written again.
        if(instituteName.isNotBlank()){
            if(AppPreferences.instituteName != instituteName){
                AppPreferences.instituteName = instituteName
            }
        }
    }

    private fun setBatchSection(it: TestDetailsList?) {
        val allSections = mutableListOf<Section>()
        val section = Section().apply {
            // Each batch gets a header. An approved batch then gets three tiles that route through
            // openPage by type, and a pending batch gets a message with a refresh button. A null
            // batch list adds no rows.
            it?.batches?.forEach { batch ->
                if(batch.hasRequestApproved){
                    add(ItemListHeader(batch.name))
                    add(
                        ItemVerticalImageText(
                            batch.id,
                            batch.instituteId,
                            "Assigned Tests",
                            "",
                            R.drawable.onlinetest,
                            AppConstants.TYPE_TEST_SERIES
                        )
                    )
                    add(
                        ItemVerticalImageText(
                            batch.id,
                            batch.instituteId,
                            "Videos",
                            "",
                            R.drawable.video_mob,
                            AppConstants.TYPE_VIDEO
                        )
                    )
                    add(
                        ItemVerticalImageText(
                            batch.id,
                            batch.instituteId,
                            "Study Material",
                            "",
                            R.drawable.homework_help_dark_bg,
                            AppConstants.TYPE_STUDY_MATERIALS
                        )
                    )
                }else{
                    add(ItemListHeader(batch.name))
                    val message = "Your batch permission for \"${batch.name}\" is pending" +
                            " with your teacher. Ask your teacher to approve your request."
                    add(ItemListRefreshHeader(title = message,onRefreshBtnClicked))

                }
            }

            // The join-batch card is always the last row of this slot, even when there are no
            // batches.
            add(JoinBatchCardItem("Join New Batch", onClickAddCourseListener))
        }
        allSections.add(section)
        instituteBatchCardSection.update(allSections)
    }

    /**
     * Fills the bottom slot with the access-code card, whose buttons go to btnClickedListener.
     */
    private fun setAttemptByIdSection() {
        val allSections: MutableList<Section> = ArrayList()
        val section = Section().apply {
            add(ItemAttemptByIdCard(btnClickedListener))
        }
        allSections.add(section)
        attemptByIdSection.update(allSections)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and attached again on the next onViewCreated.
        observeOnContinueBtnClicked()
        getUserMembershipResponse()
    }

    private fun getUserMembershipResponse() {
        model.userMembership.observe(viewLifecycleOwner) {

            val membership = it.membership
            // A null membership list is skipped, but an empty one still opens the chooser.
            if(membership != null){

                showAllInstitute(membership)
            }

        }
    }

    private fun showAllInstitute(membership: List<Membership>) {
        // ArrayAdapter labels each row with Membership.toString(), and the messages in
        // onInstituteSelected print the same string.
        val arrayAdapter = ArrayAdapter<Membership>(
            activity as DashboardActivity,
            android.R.layout.select_dialog_singlechoice, membership
        )

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
        builder.setTitle("Select Institute").setIcon(R.drawable.ic_school_black_24dp)

        builder.setAdapter(arrayAdapter) { _, which ->

            onInstituteSelected(membership, which)

        }

        builder.show()
    }

    /**
     * which is the tapped row index in the same list given to the adapter. Picking an institute
     * whose name equals the saved name does nothing. Otherwise a confirmation is shown, with an
     * extra inactive-membership line when isActive is false.
     */
    private fun onInstituteSelected(membership: List<Membership>, which: Int) {

        val membershipResponse = membership[which]

        if (membershipResponse.instituteName != AppPreferences.instituteName) {
            val message = if (!membershipResponse.isActive) {
                "You don't appear to have an active membership with $membershipResponse.\n\n" +
                        "${getString(R.string.switch_institute_confirmation)} $membershipResponse?"
            } else {
                "${getString(R.string.switch_institute_confirmation)} $membershipResponse?"
            }
            AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
                .setTitle("Switch Institute")
                .setMessage(
                    message
                )
                .setPositiveButton(
                    getString(R.string.yes)
                ) { _, _ ->
                    AppPreferences.instituteId = membershipResponse.instituteId.toString()
                    AppPreferences.instituteSlug = membershipResponse.instituteSlug
                    val instituteId = AppPreferences.instituteId
                    if (instituteId != null && instituteId != "") {
                        model.getTestDetails(instituteId)
                        model.apiInProgress.postValue(true)
                    }
                }
                .setNegativeButton(getString(R.string.no), null)
                .create().show()
        }
    }

    /**
     * Declared as a member extension, so it can only be called inside this fragment. It hides the
     * keyboard from the focused view and also sets the activity window to
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN, a setting that stays after this call.
     */
    fun AppCompatActivity.hideKeyboard() {
        val currentFocusedView = currentFocus
        if (currentFocusedView != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                0
            )
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun observeOnContinueBtnClicked(){
        model.takeByIdDetails.observe(viewLifecycleOwner){
            goToAttemptQuizActivity(it)
        }
    }

    private fun goToAttemptQuizActivity(testPaperByIdResponse: TestPaperByIdResponse) {
        val launchAttemptQuizIntent = Intent(context, QuizInfoActivity::class.java)
        launchAttemptQuizIntent.putExtra("testPaperId", testPaperByIdResponse.testpaperId)
        // The access code is placed under the key "accessToken", together with the test paper id.
        launchAttemptQuizIntent.putExtra("accessToken", testPaperByIdResponse.accessCode)

        startActivity(launchAttemptQuizIntent)
    }

    /**
     * A transparent divider with a 16f margin, so it adds spacing between rows and draws no line;
     * it is null when there is no context.
     */
    private fun getDividerDecorator(): SeparatorDecoration? {
        context?.let {
            return  SeparatorDecoration.Builder(it)
                        .color(Color.TRANSPARENT)
                        .setMargin(16f)
                        .build()
        }
        return null
    }

    /**
     * Dispatches on the tile type. Test series opens QuizDashboardActivity with Int ids, video and
     * study material open BatchResourcesActivity with contentId 1 and 2, and report card ignores
     * both ids. Any other type does nothing.
     */
    private fun openPage(id: Int, instituteId: Int, type: String) {
        if (type == AppConstants.TYPE_TEST_SERIES) {
            val intent = Intent(context, QuizDashboardActivity::class.java).apply {
                putExtra("instituteId", instituteId)
                putExtra("batchId", id)
            }
            context?.startActivity(intent)
        }
        else if (type == AppConstants.TYPE_VIDEO) {
            goToBatchResourcesActivity(1, id)
        } else if (type == AppConstants.TYPE_STUDY_MATERIALS) {
            goToBatchResourcesActivity(2, id)
        } else if (type == AppConstants.TYPE_REPORT_CARD) {
            val intent = Intent(context, QuizReportCardActivity::class.java)
            context?.startActivity(intent)
        }
    }


    private fun goToBatchResourcesActivity(contentId: Int, batchID: Int) {
        val intent = Intent(context, BatchResourcesActivity::class.java).apply {
            putExtra("contentId", contentId)
            putExtra("batchId", batchID)
        }
        context?.startActivity(intent)

    }

    private fun showNotificationEnableDialog() {

        // The dialog cannot be cancelled, so it closes only through one of its two buttons, and
        // each button dismisses it.
        val dialog = Dialog(requireContext(), R.style.CustomDialog)
        dialog.setContentView(R.layout.layout_notification_dialog)
        dialog.setCancelable(false)
        dialog.create()

        val btnYes: Button? = dialog.findViewById(R.id.btn_Yes_enable)
        btnYes?.setOnClickListener {

            // On Android 13 and later, POST_NOTIFICATIONS is a runtime permission, so it is
            // requested and the launcher callback fetches the token. On older versions the token
            // is fetched directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pushNotificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                updateFCMToken()
            }

            dialog.dismiss()
        }

        val btnNo: Button? = dialog.findViewById(R.id.btn_no_notEnable)
        btnNo?.setOnClickListener {
            // Stores an empty string instead of a token. That is not null, so the null checks in
            // onCreate no longer match, as long as the preference reads the value back as stored.
            AppPreferences.firebaseToken = ""
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The fetch is asynchronous; a failed task is dropped without retry or message, and a
     * successful token is handed to the view model.
     */
    private fun updateFCMToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result

                model.updateFCMToken(token)
            })
    }

}

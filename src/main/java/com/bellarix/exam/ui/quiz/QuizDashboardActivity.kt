/*
 * Shows a quiz screen with three tabs (upcoming, past and attempted) for one institute and batch.
 * onCreate reads both ids from the launching intent and sets up the toolbar. onResume then builds
 * the pager with one fragment per tab and subscribes to the view model. Each of the three list
 * streams sets the toolbar title to the emitted item's name, and errors are shown against the
 * coordinator layout.
 */
package com.bellarix.exam.ui.quiz

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityTestPaperDashboardBinding

class QuizDashboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTestPaperDashboardBinding
    /**
     * Built lazily on first access, which happens in observerTestPaperList, after onCreate has
     * run.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(QuizDashboardViewModel::class.java)
    }

    private var instituteId: String? = null
    private var batchId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestPaperDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Two launch paths carry the ids differently: plain string extras for this action,
        // serializable extras converted with toString otherwise. A missing extra leaves the id
        // null.
        if (intent.action == "QUIZ_DASHBOARD") {
            instituteId = intent.extras?.getString("instituteId")
            batchId = intent.extras?.getString("batchId")

        } else {
            instituteId = intent.getSerializableExtra("instituteId")?.toString()
            batchId = intent.getSerializableExtra("batchId")?.toString()

        }

        // Keeps two pages on each side alive, so with three tabs none of the fragments is
        // destroyed while swiping.
        binding.viewpager.offscreenPageLimit = 2
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "Quiz"

    }

    override fun onResume() {
        super.onResume()
        // Without both ids no tabs are built and no observers are attached, so the screen stays
        // empty.
        // The tabs and observers are set up on the first resume only; coming back keeps the
        // fragments and the rows they already hold.
        if (instituteId != null && batchId != null && binding.viewpager.adapter == null) {
            val fragmentArray = arrayOf<Fragment>(
                QuizDashboardUpcomingFragment.newInstance(instituteId!!, batchId!!),
                QuizDashboardPastFragment.newInstance(instituteId!!, batchId!!),
                QuizDashboardAttemptedFragment.newInstance(instituteId!!, batchId!!)
            )
            val titleArray = arrayOf(getString(R.string.upcoming), getString(R.string.past), getString(R.string.attempted))
            // Setting the adapter also closes the first-resume guard above, so this block runs
            // once per activity instance.
            binding.viewpager.adapter = ViewPagerAdapter(supportFragmentManager, fragmentArray, titleArray)
            binding.tabs.setupWithViewPager(binding.viewpager)
            binding.viewpager.currentItem = 0
            binding.viewpager.tag = batchId


            observerTestPaperList()
        }
    }

    private fun observerTestPaperList() {
        // All three lists write the same title, so the toolbar shows the name from whichever list
        // emitted last.
        viewModel.testPaperListUpcoming.observe(this) {
            supportActionBar?.title = it?.name
        }
        viewModel.testPaperListPast.observe(this) {
            supportActionBar?.title = it.name
        }
        viewModel.testPaperListAttempted.observe(this) {
            supportActionBar?.title = it.name
        }
        viewModel.error.observe(this) {
            Util.errorHandler(it!!, binding.coordinatorLayout)
        }



    }


    /**
     * Serves prebuilt fragments by position, so titleArray must be at least as long as
     * fragmentArray. With the default behavior, only the visible page's fragment reaches the
     * resumed state.
     */
    inner class ViewPagerAdapter(
        manager: FragmentManager,
        private val fragmentArray: Array<Fragment>,
        private val titleArray: Array<String>,
        behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentStatePagerAdapter(manager, behavior) {

        override fun getItem(position: Int): Fragment {
            return fragmentArray[position]
        }

        override fun getCount(): Int {
            return fragmentArray.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleArray[position]
        }

    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts exactly like the back button. All other items go to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}

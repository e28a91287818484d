/*
 * Shows a batch's videos or study material: onCreate reads the content and batch ids from the
 * launching intent, sets the toolbar title from the content type and puts a BatchContentFragment
 * into the fragment container. The activity itself loads no data; it only observes the shared view
 * model's error stream and reports each failure against the coordinator layout. Back and Up both
 * go through the back-press dispatcher.
 */
package com.bellarix.exam.ui.resources

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityBatchResourcesBinding

class BatchResourcesActivity : AppCompatActivity() {
    lateinit var binding: ActivityBatchResourcesBinding

    /**
     * Created on first access through the activity-scoped provider, so the same instance survives
     * configuration changes.
     */
    private val viewModel: BatchResourcesViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(applicationContext)
        ).get(BatchResourcesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchResourcesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // A missing extra reads as 0; the ids travel as strings and are turned back into Int
        // before use.
        val contentId = intent?.getIntExtra("contentId", 0).toString()
        val batchId = intent?.getIntExtra("batchId", 0).toString()

        // Content type 1 is videos, 2 is study material
        when(contentId.toInt()) {
            1 -> {
                setActivityTitle("Videos")
            }

            2 -> {
                setActivityTitle("Study Material")
            }
        }

        observerModelUpdate()

        // Passing false keeps this first fragment off the back stack, so Back from it finishes the
        // activity.
        fragmentTransact(BatchContentFragment.newInstance(contentId.toInt(), batchId.toInt()), false)
    }

    // To show a fragment in the container
    fun fragmentTransact(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, fragment)
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        if (addToBackStack) {
            // The back-stack entry is named with the fragment's toString().
            transaction.addToBackStack(fragment.toString())
        }
        transaction.commit()
    }

    private fun setActivityTitle(heading: String) {
        supportActionBar?.title = heading
    }

    /*************************
     * Observe model update
     ***************************/
    private fun observerModelUpdate() {
        // Bound to this activity's lifecycle, so errors are only delivered while the activity is
        // at least started.
        viewModel.error.observe(this) {
            Util.errorHandler(it, binding.coordinatorLayoutResources)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is sent to the back-press dispatcher, so it behaves like the system Back
                // button: it pops fragment back-stack entries first, then finishes.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the contents of a single folder within a batch's videos or study material. It takes
 * content, batch and folder ids from the intent, titles the toolbar by content type and places a
 * FolderContentFragment in the container. Like the batch screen, it only observes the view model's
 * error stream and routes Up through the back-press dispatcher.
 */
package com.bellarix.exam.ui.resources.foldercontent

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityFolderContentBinding

class FolderContentActivity : AppCompatActivity() {
    lateinit var binding: ActivityFolderContentBinding

    private val viewModel: FolderContentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(
            FolderContentViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFolderContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // Each id falls back to 0 when its extra is missing, then is kept as a string until passed
        // to the fragment.
        val contentId = intent?.getIntExtra("contentId", 0).toString()
        val batchId = intent?.getIntExtra("batchId", 0).toString()
        val folderId = intent?.getIntExtra("folderId", 0).toString()

        // Content type 1 is videos, 2 is study material
        when (contentId.toInt()) {
            1 -> {
                setActivityTitle("Videos")
            }

            2 -> {
                setActivityTitle("Study Material")
            }
        }

        observerModelUpdate()

        // After recreation, the fragment manager restores the existing fragment. Adding it only on
        // first creation avoids a second copy stacked in the container.
        if (savedInstanceState == null)
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment,
                    FolderContentFragment.newInstance(
                        contentId.toInt(),
                        batchId.toInt(),
                        folderId.toInt()
                    )
                )
                .commit()
    }

    private fun setActivityTitle(heading: String) {
        supportActionBar?.title = heading
    }

    /*************************
     * Observe model update
     ***************************/
    private fun observerModelUpdate() {
        // Each Throwable posted by the view model goes to Util.errorHandler, with the coordinator
        // layout as the view to report against.
        viewModel.error.observe(this) {
            Util.errorHandler(it, binding.coordinatorLayoutFolder)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the Up press as handled, so it never reaches the
                // superclass.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

}

/*
 * Serves as the lazy initializer for BatchContentFragment's model. It returns the
 * BatchResourcesViewModel scoped to the hosting activity through ViewModelFactory, and throws if
 * the fragment is detached.
 */
package com.bellarix.exam.ui.resources

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.core.ui.ViewModelFactory

class BatchContentViewModelLoader(private val fragment: Fragment): () -> BatchResourcesViewModel {
    override operator fun invoke(): BatchResourcesViewModel {
        return ViewModelProvider(fragment.activity!!, ViewModelFactory(fragment.context!!.applicationContext)).get(BatchResourcesViewModel::class.java)
    }
}

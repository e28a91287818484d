/*
 * Base view model that holds one CompositeDisposable for its subclasses' subscriptions and empties
 * it in onCleared.
 */
package com.bellarix.exam.core.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Common parent for the view models: requests registered in disposables are disposed when the
 * view model is cleared, so no result is posted after its screen is gone.
 */
open class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // clear disposes everything but keeps the container usable.
        disposables.clear()
    }
}

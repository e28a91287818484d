/*
 * Helpers that show an error message in a long snackbar with the error colour as background,
 * callable with the view either as an argument or as the receiver.
 */
package com.bellarix.exam.core.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.bellarix.exam.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows message in a long snackbar on the error colour, as Util.errorHandler does.
 */
fun createErrorSnackbar(view: View, message: String) {
    val sb = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    // The colour is looked up with the snackbar's own context.
    sb.view.setBackgroundColor(ContextCompat.getColor(sb.context, R.color.error))
    sb.show()
}

/**
 * Receiver form of createErrorSnackbar; its own JVM name keeps it apart from the function above,
 * which has the same JVM signature.
 */
@JvmName("createErrorSnackbarOnView")
fun View.createErrorSnackbar(message: String) {
    createErrorSnackbar(view = this, message = message)
}

/*
 * Creates progress bars and records each one in the shared
 * Examin8Application.mProgressDialogArrayList, so dismissProgressDialog on any ActivityUtils
 * instance hides every recorded bar and then empties the list.
 */
package com.bellarix.exam.apputil

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R

class ActivityUtils {
   private lateinit var mProgressDialog: ProgressBar

   fun showProgressDialog(pContext: Activity): ProgressBar {
      // The bar is only created here, not added to a layout, so the caller must place the returned
      // view.
      mProgressDialog = ProgressBar(pContext, null, R.style.progressStyle)
      Examin8Application.mProgressDialogArrayList.add(mProgressDialog)
      return mProgressDialog
   }

   fun dismissProgressDialog() {
      for (dialog in Examin8Application.mProgressDialogArrayList) {
         try {
            dialog.visibility = View.GONE
         } catch (e: IllegalArgumentException) {
            e.printStackTrace()
         }
      }

      Examin8Application.mProgressDialogArrayList.clear()
   }
}

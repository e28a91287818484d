/*
 * Each function forwards a single call to a platform or library object, either building a new
 * instance, reading a view property, or passing its arguments straight to a setter or framework
 * method. No state is kept and no call order is needed. @JvmStatic lets Java call these as plain
 * static methods, and overloads share names, differing only by parameter types.
 */
package kotlin.io.path

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import android.view.inspector.InspectionCompanion

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.theartofdev.edmodo.cropper.CropImageActivity

import java.nio.file.FileSystemException

/**
 * Static wrappers around platform calls that only exist on newer API levels.
 */
object `LinkFollowing$$ExternalSyntheticApiModelOutline0` {
  @JvmStatic
  fun m(): ResourcesLoader {
    return ResourcesLoader()
  }

  @JvmStatic
  fun m(bottomSnackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
    // Null when the layout is not attached to a window.
    return bottomSnackbarBaseLayout.rootWindowInsets
  }

  @JvmStatic
  fun m(textInputLayout: TextInputLayout): AutofillId? {
    return textInputLayout.autofillId
  }

  @JvmStatic
  fun m_2(): InspectionCompanion.UninitializedPropertyMapException {
    return InspectionCompanion.UninitializedPropertyMapException()
  }

  @JvmStatic
  fun m(file: String): FileSystemException {
    // Only the file argument is set, so the exception's message is just this string.
    return FileSystemException(file)
  }

  @JvmStatic
  fun m_3() {
  }

  @JvmStatic
  fun m(bottomAppBar: BottomAppBar, i: Int) {
    // The int is a color value, passed on unchanged.
    bottomAppBar.setOutlineSpotShadowColor(i)
  }

  @JvmStatic
  fun m(navigationBarItemView: NavigationBarItemView, z: Boolean) {
    navigationBarItemView.setDefaultFocusHighlightEnabled(z)
  }

  @JvmStatic
  fun m(searchBar: SearchBar, runnable: Runnable) {
    searchBar.setHandwritingDelegatorCallback(runnable)
  }

  @JvmStatic
  fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
    // The int is the autofill flags, forwarded as given.
    textInputLayout.onProvideAutofillStructure(viewStructure, i)
  }

  @JvmStatic
  fun m(cropImageActivity: CropImageActivity, strArr: Array<String>, i: Int) {
    // The int is the request code later delivered to onRequestPermissionsResult.
    cropImageActivity.requestPermissions(strArr, i)
  }

  @JvmStatic
  fun `m$1`() {
  }

  @JvmStatic
  fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
    // Unlike the overload above, this fills the virtual-child structure rather than the view's
    // own.
    textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i)
  }
}

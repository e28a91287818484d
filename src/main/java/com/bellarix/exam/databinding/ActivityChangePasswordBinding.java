/*
 * Turns the activity_change_password layout into a holder of final, typed view references. Either
 * inflate overload creates the view tree and passes its root to bind. bind can also be called on
 * its own with a tree inflated elsewhere. It checks each required child id in a fixed order and
 * wraps the two included sub-layouts in their own bindings. It then returns a new holder, or
 * throws naming the first id it failed to find, and no state is shared between instances.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

/**
 * Binding for activity_change_password: the three password fields, the submit button, the
 * toolbar and the progress overlay, both included layouts with their own bindings.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * This is the same object as coordinatorLayoutChangePassword. It stays private and is exposed
   * through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutChangePassword;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etOldPassword;

  /**
   * Wraps the included progress layout, so its inner views are reached through this nested binding
   * rather than directly.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnChangePassword, @NonNull CoordinatorLayout coordinatorLayoutChangePassword,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etNewPassword,
      @NonNull AppCompatEditText etOldPassword,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.coordinatorLayoutChangePassword = coordinatorLayoutChangePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.llProgressBar = llProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving attachment to the next step. If attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break leads to the throw after the block; only the return inside the block avoids it.
    missingId: {
      id = R.id.btn_change_password;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      // The root is this coordinator layout; no lookup is needed.
      CoordinatorLayout coordinatorLayoutChangePassword = (CoordinatorLayout) rootView;

      // Lookup order decides the message. If both et_confirm_password and et_new_password are
      // absent, et_confirm_password is reported because it is checked first.
      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      AppCompatEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Only the presence of the included root is checked here; anything it needs inside is left
      // to LayoutProgressBarWithTextBinding.bind.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // The cast repeats the one made for coordinatorLayoutChangePassword, so rootView and that
      // field hold the same object.
      return new ActivityChangePasswordBinding((CoordinatorLayout) rootView, btnChangePassword,
          coordinatorLayoutChangePassword, etConfirmPassword, etNewPassword, etOldPassword,
          binding_llProgressBar, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a layout lacking the old-password field reports the name of R.id.et_old_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_profile layout into typed view references: inflate builds the tree and hands
 * it to bind, which finds the spinner, the two name fields, the submit button and two included
 * layouts by id, then passes them to the private constructor. Callers read the public final fields
 * and use getRoot for the root. A missing required id makes bind throw a NullPointerException that
 * names it.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root view itself, cast in bind; the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Spinner etSignupUserTypes;

  /**
   * A nested binding for the view under R.id.llProgressBar.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final TextInputEditText profileFirstName;

  @NonNull
  public final TextInputEditText profileLastName;

  @NonNull
  public final Button profileSubmit;

  /**
   * A nested toolbar binding. Unlike the other screens, it is looked up under
   * R.id.toolbar_profile, not R.id.toolbar.
   */
  @NonNull
  public final ToolbarMainBinding toolbarProfile;

  /**
   * Reached only from bind once every view has been found.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Spinner etSignupUserTypes,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull TextInputEditText profileFirstName, @NonNull TextInputEditText profileLastName,
      @NonNull Button profileSubmit, @NonNull ToolbarMainBinding toolbarProfile) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.etSignupUserTypes = etSignupUserTypes;
    this.llProgressBar = llProgressBar;
    this.profileFirstName = profileFirstName;
    this.profileLastName = profileLastName;
    this.profileSubmit = profileSubmit;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching, when requested, is done by the
    // addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The views are checked in order, and the first absent id
   * is the one reported.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the root is another type, this cast throws a ClassCastException before any lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_signup_user_types;
      Spinner etSignupUserTypes = ViewBindings.findChildViewById(rootView, id);
      if (etSignupUserTypes == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      // The ids keep the layout's own spelling, some camelCase and some snake_case, and each one
      // must match the layout exactly for its lookup to succeed.
      id = R.id.profileFirstName;
      TextInputEditText profileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstName == null) {
        break missingId;
      }

      id = R.id.profileLastName;
      TextInputEditText profileLastName = ViewBindings.findChildViewById(rootView, id);
      if (profileLastName == null) {
        break missingId;
      }

      id = R.id.profile_submit;
      Button profileSubmit = ViewBindings.findChildViewById(rootView, id);
      if (profileSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar_profile;
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      // Created only after toolbarProfile has been confirmed non-null.
      ToolbarMainBinding binding_toolbarProfile = ToolbarMainBinding.bind(toolbarProfile);

      // rootView is both the private root and coordinatorLayout, so the two fields refer to one
      // view.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, coordinatorLayout,
          etSignupUserTypes, binding_llProgressBar, profileFirstName, profileLastName, profileSubmit,
          binding_toolbarProfile);
    }
    // getResourceName gives the full "package:type/entry" name. A missing profile_submit, for
    // example, is reported as "...:id/profile_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

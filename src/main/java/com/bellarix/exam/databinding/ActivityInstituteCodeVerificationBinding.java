/*
 * Wraps the view tree of the activity_institute_code_verification layout and exposes its views as
 * final fields. Both inflate overloads build the tree and hand the root to bind. bind looks up
 * each required view by id and throws with the resource name of the first one that is absent;
 * otherwise it passes them all to the private constructor. The root must be a CoordinatorLayout,
 * and it is stored both as rootView and as coordinatorLayoutOrgCodeVerify.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

/**
 * Instances come only from bind, which null-checks every lookup first, so each public field is
 * non-null and final for the life of the binding.
 */
public final class ActivityInstituteCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSubmitCode;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutOrgCodeVerify;

  @NonNull
  public final AppCompatTextView inputCodeLabel;

  @NonNull
  public final AppCompatEditText instituteCode;

  /**
   * Holds the nested binding built from the view found under R.id.progressBar, not that raw View.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView welcome;

  private ActivityInstituteCodeVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSubmitCode, @NonNull CoordinatorLayout coordinatorLayoutOrgCodeVerify,
      @NonNull AppCompatTextView inputCodeLabel, @NonNull AppCompatEditText instituteCode,
      @NonNull LayoutProgressBarWithTextBinding progressBar, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView welcome) {
    this.rootView = rootView;
    this.btnSubmitCode = btnSubmitCode;
    this.coordinatorLayoutOrgCodeVerify = coordinatorLayoutOrgCodeVerify;
    this.inputCodeLabel = inputCodeLabel;
    this.instituteCode = instituteCode;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstituteCodeVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstituteCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so it returns the layout's own root
    // rather than parent, while a non-null parent still supplies layout params. The root is then
    // added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_institute_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstituteCodeVerificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit_code;
      Button btnSubmitCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCode == null) {
        break missingId;
      }

      // No lookup happens here because this view is the root itself. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout, and it runs only after
      // btn_submit_code is found, so a missing button is reported first.
      CoordinatorLayout coordinatorLayoutOrgCodeVerify = (CoordinatorLayout) rootView;

      id = R.id.input_code_label;
      AppCompatTextView inputCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLabel == null) {
        break missingId;
      }

      id = R.id.institute_code;
      AppCompatEditText instituteCode = ViewBindings.findChildViewById(rootView, id);
      if (instituteCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This runs before toolbar and welcome are looked up, so any exception from the nested bind
      // surfaces ahead of later missing ids.
      LayoutProgressBarWithTextBinding binding_progressBar = LayoutProgressBarWithTextBinding.bind(progressBar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.welcome;
      AppCompatTextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      return new ActivityInstituteCodeVerificationBinding((CoordinatorLayout) rootView, btnSubmitCode,
          coordinatorLayoutOrgCodeVerify, inputCodeLabel, instituteCode, binding_progressBar,
          toolbar, welcome);
    }
    // Reached only through break, with id holding the last id assigned; a missing welcome view
    // gives "Missing required view with ID: <package>:id/welcome".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_join_batch layout and exposes its views as final fields. The
 * inflate overloads build the tree and call bind, which looks up each required id in field order
 * and throws naming the first one missing. The two included layouts, progressBar and toolbar, are
 * wrapped in their own nested bindings. The CoordinatorLayout root doubles as
 * coordinatorLayoutJoinBatch.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ActivityJoinBatchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText batchCode;

  @NonNull
  public final Button btnSubmitCode;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutJoinBatch;

  @NonNull
  public final AppCompatTextView inputCodeLabel;

  @NonNull
  public final LayoutProgressBarWithTextBinding progressBar;

  /**
   * This is the nested binding built from the view under R.id.toolbar, not a plain Toolbar widget.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityJoinBatchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText batchCode, @NonNull Button btnSubmitCode,
      @NonNull CoordinatorLayout coordinatorLayoutJoinBatch,
      @NonNull AppCompatTextView inputCodeLabel,
      @NonNull LayoutProgressBarWithTextBinding progressBar, @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.batchCode = batchCode;
    this.btnSubmitCode = btnSubmitCode;
    this.coordinatorLayoutJoinBatch = coordinatorLayoutJoinBatch;
    this.inputCodeLabel = inputCodeLabel;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; a non-null parent only
    // lends layout params until addView below. Attaching with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_join_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinBatchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.batch_code;
      AppCompatEditText batchCode = ViewBindings.findChildViewById(rootView, id);
      if (batchCode == null) {
        break missingId;
      }

      id = R.id.btn_submit_code;
      Button btnSubmitCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCode == null) {
        break missingId;
      }

      // This is the root itself, cast after two lookups succeed; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayoutJoinBatch = (CoordinatorLayout) rootView;

      id = R.id.input_code_label;
      AppCompatTextView inputCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LayoutProgressBarWithTextBinding binding_progressBar = LayoutProgressBarWithTextBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Both included layouts get their own bind call on the found View, and the fields keep the
      // nested bindings rather than the raw views.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityJoinBatchBinding((CoordinatorLayout) rootView, batchCode, btnSubmitCode,
          coordinatorLayoutJoinBatch, inputCodeLabel, binding_progressBar, binding_toolbar);
    }
    // If batch_code is absent, id is still R.id.batch_code and nothing else has been looked up, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

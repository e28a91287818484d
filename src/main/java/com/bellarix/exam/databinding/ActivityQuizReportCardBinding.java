/*
 * Turns the activity_quiz_report_card layout into typed references: inflate builds the tree and
 * passes it to bind, which finds the container FrameLayout and the included toolbar by id and
 * builds the binding. The binding exposes them as public final fields beside getRoot. A required
 * id absent from the layout makes bind throw a NullPointerException that names it.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ActivityQuizReportCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, cast in bind; the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutReportCard;

  /**
   * The FrameLayout found under R.id.fragment.
   */
  @NonNull
  public final FrameLayout fragment;

  /**
   * A nested binding for the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityQuizReportCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutReportCard, @NonNull FrameLayout fragment,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.coordinatorLayoutReportCard = coordinatorLayoutReportCard;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching, when requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The lookups run in order, and the first missing id is
   * the one reported.
   */
  @NonNull
  public static ActivityQuizReportCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws a ClassCastException before
      // any id is checked.
      CoordinatorLayout coordinatorLayoutReportCard = (CoordinatorLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // rootView fills both the private root and coordinatorLayoutReportCard, so the two are one
      // view.
      return new ActivityQuizReportCardBinding((CoordinatorLayout) rootView,
          coordinatorLayoutReportCard, fragment, binding_toolbar);
    }
    // For example, a layout without R.id.fragment yields a message ending in "id/fragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

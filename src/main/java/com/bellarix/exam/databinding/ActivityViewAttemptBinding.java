/*
 * Binds the activity_view_attempt layout: a coordinator root, a content frame and an included
 * toolbar. inflate produces the tree and passes it to bind. bind looks up the frame, then the
 * toolbar, and wraps the toolbar in ToolbarMainBinding. It returns a holder of final references,
 * or throws naming the missing id.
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

/**
 * Binds activity_view_attempt.
 */
public final class ActivityViewAttemptBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutAttempt;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityViewAttemptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutAttempt, @NonNull FrameLayout fragment,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.coordinatorLayoutAttempt = coordinatorLayoutAttempt;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAttemptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAttemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. Attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_attempt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAttemptBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    // Every break is preceded by an id assignment, so id is always set when the message below is
    // built.
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException at
      // once.
      CoordinatorLayout coordinatorLayoutAttempt = (CoordinatorLayout) rootView;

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

      return new ActivityViewAttemptBinding((CoordinatorLayout) rootView, coordinatorLayoutAttempt,
          fragment, binding_toolbar);
    }
    // For example, a layout lacking R.id.toolbar passes the fragment check and breaks with id set
    // to R.id.toolbar. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_quiz_info layout into typed references: inflate builds the tree and passes
 * its root to bind, which finds the container FrameLayout and the included toolbar by id and
 * builds the binding. A missing required id makes bind throw a NullPointerException naming it.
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

public final class ActivityQuizInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, cast in bind rather than looked up, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutQuizInfo;

  /**
   * The FrameLayout found under R.id.fragment.
   */
  @NonNull
  public final FrameLayout fragment;

  /**
   * A nested binding made from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityQuizInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutQuizInfo, @NonNull FrameLayout fragment,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.coordinatorLayoutQuizInfo = coordinatorLayoutQuizInfo;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching, when requested, is done below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_quiz_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout containing both ids; the fragment container is checked
   * before the toolbar.
   */
  @NonNull
  public static ActivityQuizInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of another type throws a ClassCastException here, before either lookup.
      CoordinatorLayout coordinatorLayoutQuizInfo = (CoordinatorLayout) rootView;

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
      // Reached only when the toolbar view was found.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityQuizInfoBinding((CoordinatorLayout) rootView, coordinatorLayoutQuizInfo,
          fragment, binding_toolbar);
    }
    // The message carries the id's full "package:type/entry" name, such as "...:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

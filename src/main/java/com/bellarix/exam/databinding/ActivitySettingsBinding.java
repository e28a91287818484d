/*
 * Turns the activity_settings layout into typed references: inflate builds the tree and hands it
 * to bind, which finds the container FrameLayout plus the included progress bar and toolbar by id
 * and passes them to the private constructor. Unlike the other bindings, this one's root and its
 * same-object field are ConstraintLayout, not CoordinatorLayout. A missing required id makes bind
 * throw a NullPointerException naming it.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind rather than looked up.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSettings;

  @NonNull
  public final FrameLayout fragment;

  /**
   * A nested binding for the view under R.id.llProgressBar.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  /**
   * A nested binding for the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSettings, @NonNull FrameLayout fragment,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar, @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.constraintLayoutSettings = constraintLayoutSettings;
    this.fragment = fragment;
    this.llProgressBar = llProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The addView below does the attaching, and it needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The fragment container, progress bar and toolbar are
   * checked in that order.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws a ClassCastException here, before any lookup.
      ConstraintLayout constraintLayoutSettings = (ConstraintLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Created only once the included progress view is known to be non-null.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // rootView is passed as both the private root and constraintLayoutSettings.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, constraintLayoutSettings,
          fragment, binding_llProgressBar, binding_toolbar);
    }
    // The message holds the full "package:type/entry" name. A missing progress bar, for example,
    // appears as "...:id/llProgressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

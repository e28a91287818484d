/*
 * Gives typed access to the test-paper result tree: a ConstraintLayout root containing a
 * FrameLayout container and an included toolbar. Both inflate overloads build
 * R.layout.activity_test_paper_result and pass it to bind. bind casts the root, then looks up the
 * container and the toolbar, throwing with the missing id's name if either is absent.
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

public final class ActivityTestPaperResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root, not by id, so it and getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout fragment;

  /**
   * A nested binding built from the included toolbar's root view.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityTestPaperResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout fragment,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPaperResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPaperResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_test_paper_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPaperResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before either
      // lookup runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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
      // Wrapped only once the toolbar view is known to exist.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityTestPaperResultBinding((ConstraintLayout) rootView, constraintLayout,
          fragment, binding_toolbar);
    }
    // id holds whichever of the two lookups came back null, fragment being checked before toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the splash screen's inflated tree, which has no required children, so binding reduces to
 * checking the root and casting it. inflate builds the tree from R.layout.activity_spashscreen and
 * passes it to bind, after which getRoot and splashScreenLayout return the same ConstraintLayout.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellarix.exam.R;

public final class ActivitySpashscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashScreenLayout;

  private ActivitySpashscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashScreenLayout) {
    this.rootView = rootView;
    this.splashScreenLayout = splashScreenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_spashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpashscreenBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected explicitly with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    ConstraintLayout splashScreenLayout = (ConstraintLayout) rootView;

    return new ActivitySpashscreenBinding((ConstraintLayout) rootView, splashScreenLayout);
  }
}

/*
 * Wraps the skeleton_screen_item_homework_help layout, whose root is a LinearLayout, and exposes
 * no child views. The inflate overloads inflate the layout, optionally attach it, then call bind,
 * which only null-checks and casts the root.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellarix.exam.R;

public final class SkeletonScreenItemHomeworkHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonScreenItemHomeworkHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonScreenItemHomeworkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonScreenItemHomeworkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, attaching happens in addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.skeleton_screen_item_homework_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonScreenItemHomeworkHelpBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a LinearLayout.
    return new SkeletonScreenItemHomeworkHelpBinding((LinearLayout) rootView);
  }
}

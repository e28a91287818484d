/*
 * Wraps the skeleton_screen_item_video layout, holding just its LinearLayout root. inflate builds
 * the layout and optionally attaches it, then bind null-checks the root and casts it; no child
 * lookups are done.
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

public final class SkeletonScreenItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonScreenItemVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonScreenItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonScreenItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.skeleton_screen_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonScreenItemVideoBinding bind(@NonNull View rootView) {
    // Null root raises NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the inflated root is not a LinearLayout.
    return new SkeletonScreenItemVideoBinding((LinearLayout) rootView);
  }
}

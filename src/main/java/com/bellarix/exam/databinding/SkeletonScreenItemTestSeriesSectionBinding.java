/*
 * Wraps the skeleton_screen_item_test_series_section layout, exposing only its LinearLayout root
 * and no children. Each inflate overload inflates the layout, adds it to parent when asked, and
 * passes it to bind, which checks for null and casts.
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

public final class SkeletonScreenItemTestSeriesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonScreenItemTestSeriesSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonScreenItemTestSeriesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonScreenItemTestSeriesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and attachToParent true
    // requires it non-null for addView.
    View root = inflater.inflate(R.layout.skeleton_screen_item_test_series_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonScreenItemTestSeriesSectionBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name as message when no root is given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast throws.
    return new SkeletonScreenItemTestSeriesSectionBinding((LinearLayout) rootView);
  }
}

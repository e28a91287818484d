/*
 * Binds the skeleton_header_animated layout, a CardView root with one placeholder child, title,
 * held as a plain View. With only one child, bind skips the labeled-block pattern and checks the
 * single lookup directly.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class SkeletonHeaderAnimatedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View title;

  private SkeletonHeaderAnimatedBinding(@NonNull CardView rootView, @NonNull View title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHeaderAnimatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHeaderAnimatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. If attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.skeleton_header_animated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHeaderAnimatedBinding bind(@NonNull View rootView) {
    // A null result means the layout lacks R.id.title, and the exception names that ID. The cast
    // below then requires a CardView root.
    View title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.title)));
    }

    return new SkeletonHeaderAnimatedBinding((CardView) rootView, title);
  }
}

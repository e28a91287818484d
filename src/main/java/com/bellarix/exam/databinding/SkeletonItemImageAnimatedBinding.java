/*
 * Binds the skeleton_item_image_animated layout, a CardView root with logo and title placeholders
 * held as plain View. bind finds logo, then title, and throws with the missing ID's name if either
 * lookup fails.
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

public final class SkeletonItemImageAnimatedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View logo;

  @NonNull
  public final View title;

  private SkeletonItemImageAnimatedBinding(@NonNull CardView rootView, @NonNull View logo,
      @NonNull View title) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemImageAnimatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemImageAnimatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent. When
    // attachToParent is true, parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.skeleton_item_image_animated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemImageAnimatedBinding bind(@NonNull View rootView) {
    int id;
    // If both children were missing, id would still be logo at the throw, because the first failed
    // lookup breaks out before title is tried.
    missingId: {
      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new SkeletonItemImageAnimatedBinding((CardView) rootView, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

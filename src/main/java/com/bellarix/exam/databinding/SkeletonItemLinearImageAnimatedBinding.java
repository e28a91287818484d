/*
 * Binds the skeleton_item_linear_image_animated layout, a CardView root holding an ImageView
 * chevron plus logo and title placeholders held as plain View. Both inflate overloads hand the
 * root to bind. bind looks up chevron, logo and title in that order and builds the binding only
 * when all three are found.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class SkeletonItemLinearImageAnimatedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View logo;

  @NonNull
  public final View title;

  private SkeletonItemLinearImageAnimatedBinding(@NonNull CardView rootView,
      @NonNull ImageView chevron, @NonNull View logo, @NonNull View title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemLinearImageAnimatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemLinearImageAnimatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching the root. When attachToParent is true,
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.skeleton_item_linear_image_animated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemLinearImageAnimatedBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id naming the first missing child. For example, if logo
    // alone is absent, chevron passes and the message names logo.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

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

      // The cast requires a CardView root; otherwise it throws ClassCastException.
      return new SkeletonItemLinearImageAnimatedBinding((CardView) rootView, chevron, logo, title);
    }
    // getResourceName converts the ID to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

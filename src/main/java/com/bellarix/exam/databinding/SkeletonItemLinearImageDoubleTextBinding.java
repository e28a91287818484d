/*
 * Wraps the skeleton_item_linear_image_double_text card layout in an object holding its CardView
 * root and four named children: chevron, logo, title and titleTime. Both inflate overloads inflate
 * the layout, optionally attach it, and pass the root to bind; callers can also call bind directly
 * on a view they already hold. bind looks each child up by id in a fixed order and throws at the
 * first one it cannot find, so a returned instance has every field set.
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

public final class SkeletonItemLinearImageDoubleTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View logo;

  @NonNull
  public final View title;

  @NonNull
  public final View titleTime;

  private SkeletonItemLinearImageDoubleTextBinding(@NonNull CardView rootView,
      @NonNull ImageView chevron, @NonNull View logo, @NonNull View title,
      @NonNull View titleTime) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.logo = logo;
    this.title = title;
    this.titleTime = titleTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemLinearImageDoubleTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemLinearImageDoubleTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for it, but attaching is left to
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_linear_image_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemLinearImageDoubleTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id on the first absent child; for example, a layout lacking
    // logo exits with id equal to R.id.logo.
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

      id = R.id.title_time;
      View titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new SkeletonItemLinearImageDoubleTextBinding((CardView) rootView, chevron, logo, title,
          titleTime);
    }
    // getResourceName returns a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

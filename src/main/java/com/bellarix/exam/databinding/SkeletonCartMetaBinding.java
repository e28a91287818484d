/*
 * Binds the skeleton_cart_meta layout, a ConstraintLayout containing a guideline and two
 * placeholder views typed only as View. bind takes the root itself as cartContainer. It then looks
 * up the guideline, the label and the price in that order, stopping at the first absent ID and
 * throwing with its name. The finished binding therefore exposes the same ConstraintLayout through
 * both getRoot and cartContainer.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class SkeletonCartMetaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout cartContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View tvLabel;

  @NonNull
  public final View tvPrice;

  private SkeletonCartMetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cartContainer, @NonNull Guideline guideline, @NonNull View tvLabel,
      @NonNull View tvPrice) {
    this.rootView = rootView;
    this.cartContainer = cartContainer;
    this.guideline = guideline;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCartMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCartMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_cart_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCartMetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cartContainer is taken from the root rather than found by ID, so no lookup or null check
      // is made for it. A root that is not a ConstraintLayout fails here with ClassCastException,
      // before any other step.
      ConstraintLayout cartContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_label;
      View tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      View tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new SkeletonCartMetaBinding((ConstraintLayout) rootView, cartContainer, guideline,
          tvLabel, tvPrice);
    }
    // id holds whichever of guideline, tv_label or tv_price was looked up last, which is the first
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

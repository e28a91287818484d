/*
 * Binds the skeleton_cart_row layout, a ConstraintLayout holding a delete placeholder, a
 * guideline, and title, description and price placeholders. Apart from the guideline, the children
 * are held as plain View, so callers get no widget-specific API for them. bind looks up the five
 * children by ID and builds the binding only if every one is found. The first missing ID ends the
 * search and is reported in a NullPointerException.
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

public final class SkeletonCartRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnDelete;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View tvDescription;

  @NonNull
  public final View tvPrice;

  @NonNull
  public final View tvTitle;

  private SkeletonCartRowBinding(@NonNull ConstraintLayout rootView, @NonNull View btnDelete,
      @NonNull Guideline guideline, @NonNull View tvDescription, @NonNull View tvPrice,
      @NonNull View tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.guideline = guideline;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCartRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false supplies layout params without attaching the root.
    // The separate addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_cart_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCartRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_delete, guideline, tv_description, tv_price, tv_title. For
    // example, if only tv_description and tv_title were absent, id would be tv_description when
    // the break jumps to the throw.
    missingId: {
      id = R.id.btn_delete;
      View btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_description;
      View tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_price;
      View tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all five lookups return non-null, and the cast requires a
      // ConstraintLayout root.
      return new SkeletonCartRowBinding((ConstraintLayout) rootView, btnDelete, guideline,
          tvDescription, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

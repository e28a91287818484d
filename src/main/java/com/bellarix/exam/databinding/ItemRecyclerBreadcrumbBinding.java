/*
 * Binds one item_recycler_breadcrumb layout to its ConstraintLayout root, an image view and a text
 * view, looked up by id in bind and failing with an exception naming the first id that is absent.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ItemRecyclerBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up as an ImageView, so text calls on it do not compile.
   */
  @NonNull
  public final ImageView arrowTextView;

  @NonNull
  public final TextView nameTextView;

  private ItemRecyclerBreadcrumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowTextView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.arrowTextView = arrowTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching by hand below keeps the new root, not
    // parent, as what bind receives, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_recycler_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerBreadcrumbBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrowTextView;
      // The lookup is cast to ImageView on assignment, so a view of another class with this id
      // throws ClassCastException.
      ImageView arrowTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrowTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemRecyclerBreadcrumbBinding((ConstraintLayout) rootView, arrowTextView,
          nameTextView);
    }
    // id names arrowTextView if the first lookup failed, otherwise nameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

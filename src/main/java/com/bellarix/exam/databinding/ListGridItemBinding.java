/*
 * Binds the list_grid_item layout, whose root is a CardView, to typed references for its image
 * view and its custom title text view. Both inflate overloads end in bind, which looks up each
 * child by ID and throws if one is absent. Because bind only calls the private constructor after
 * both lookups succeed, an instance never holds a null view.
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
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ListGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivGridItem;

  @NonNull
  public final CustomTextViewRegular textMovieTitle;

  private ListGridItemBinding(@NonNull CardView rootView, @NonNull ImageView ivGridItem,
      @NonNull CustomTextViewRegular textMovieTitle) {
    this.rootView = rootView;
    this.ivGridItem = ivGridItem;
    this.textMovieTitle = textMovieTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent without attaching it. The attach step below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw, with id still holding the
    // ID that was not found. ivGridItem is checked before textMovieTitle, so if both are missing
    // the message names ivGridItem.
    missingId: {
      id = R.id.ivGridItem;
      ImageView ivGridItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGridItem == null) {
        break missingId;
      }

      id = R.id.textMovieTitle;
      CustomTextViewRegular textMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMovieTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException.
      return new ListGridItemBinding((CardView) rootView, ivGridItem, textMovieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

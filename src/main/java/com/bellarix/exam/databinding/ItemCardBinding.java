/*
 * Binds the item_card layout, a CardView root containing a ConstraintLayout row with an ImageView
 * and a semi-bold text view. The one-argument inflate passes a null parent and no attaching to the
 * three-argument form. That form inflates, optionally adds the root to the parent, and delegates
 * to bind. bind checks the three children by id in order and returns a holder only when all are
 * present.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout horizontalIconText;

  @NonNull
  public final ImageView ivGridItem;

  @NonNull
  public final CustomTextViewSemiBold textMovieTitle;

  private ItemCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout horizontalIconText, @NonNull ImageView ivGridItem,
      @NonNull CustomTextViewSemiBold textMovieTitle) {
    this.rootView = rootView;
    this.horizontalIconText = horizontalIconText;
    this.ivGridItem = ivGridItem;
    this.textMovieTitle = textMovieTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater; the parent only informs layout params, so attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The row container is checked first, so its absence is reported even when the image and
      // text are also missing.
      id = R.id.horizontal_icon_text;
      ConstraintLayout horizontalIconText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalIconText == null) {
        break missingId;
      }

      id = R.id.ivGridItem;
      ImageView ivGridItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGridItem == null) {
        break missingId;
      }

      id = R.id.textMovieTitle;
      CustomTextViewSemiBold textMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMovieTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A layout missing a child therefore
      // throws NullPointerException before any type check of the root.
      return new ItemCardBinding((CardView) rootView, horizontalIconText, ivGridItem,
          textMovieTitle);
    }
    // The message is the fixed prefix followed by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

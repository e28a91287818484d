/*
 * Wraps a card layout whose logo image and semi-bold title are reached through fields instead of
 * lookups. Inflation goes through bind, which resolves the logo and then the title and casts the
 * root to CardView. Either inflate overload inflates without attaching, and the longer one adds
 * the root to the parent only on request. A missing child ends bind with a NullPointerException
 * that names that child's resource.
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
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

/**
 * Binds item_vertical_image_with_text.
 */
public final class ItemVerticalImageWithTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomTextViewSemiBold title;

  private ItemVerticalImageWithTextBinding(@NonNull CardView rootView, @NonNull ImageView logo,
      @NonNull CustomTextViewSemiBold title) {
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
  public static ItemVerticalImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the value returned is the layout's root and not the parent, while
    // the parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.item_vertical_image_with_text, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalImageWithTextBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    // Leaving this labelled block early skips the constructor, and id then names the child that
    // was missing, for example the title when only the logo was found.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewSemiBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast to hold.
      return new ItemVerticalImageWithTextBinding((CardView) rootView, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the logo image and title text of a card layout, so callers avoid repeated
 * view lookups. Both inflate overloads end in bind, which finds each required child by id and
 * casts the root to CardView. The one-argument inflate passes no parent, and the three-argument
 * one adds the root to the parent itself only when asked. bind can also wrap a view inflated
 * elsewhere, and it throws if either child is absent.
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

/**
 * Binds item_vertical_image_text.
 */
public final class ItemVerticalImageTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomTextViewRegular title;

  private ItemVerticalImageTextBinding(@NonNull CardView rootView, @NonNull ImageView logo,
      @NonNull CustomTextViewRegular title) {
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
  public static ItemVerticalImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the root's layout attributes become
    // LayoutParams for that parent, and the call still returns the layout's own root; with attach
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_vertical_image_text, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalImageTextBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    // Each lookup sets id before it searches, so after a break id holds the first child that was
    // not found, checking logo before title.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemVerticalImageTextBinding((CardView) rootView, logo, title);
    }
    // getResourceName gives the id's full "package:type/entry" name, which makes the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the item_profile_image_text layout as a CardView root with a logo ImageView and a title
 * text view. The inflate overloads create the views and pass them to bind, which looks up logo
 * then title and throws a NullPointerException naming the first absent id, so every field of a
 * built binding is set.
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
 * {@link ViewBinding} for {@code item_profile_image_text.xml}
 */
public final class ItemProfileImageTextBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to CardView; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The {@code logo} view
   */
  @NonNull
  public final ImageView logo;

  /**
   * The {@code title} view
   */
  @NonNull
  public final CustomTextViewRegular title;

  private ItemProfileImageTextBinding(@NonNull CardView rootView, @NonNull ImageView logo,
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
  public static ItemProfileImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card as inflate's return value instead of parent; the later addView requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileImageTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id on the failed lookup: logo found but title absent gives a message naming
    // title.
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

      // Requires a CardView root, else ClassCastException.
      return new ItemProfileImageTextBinding((CardView) rootView, logo, title);
    }
    // Converts the id to its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

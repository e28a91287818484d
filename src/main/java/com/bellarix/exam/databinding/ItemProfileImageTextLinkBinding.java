/*
 * Gives typed access to the item_profile_image_text_link layout: a CardView root holding a logo
 * image, a plain TextView note and a title text view. Both inflate overloads end in bind, which
 * finds logo, note and title in that order and throws a NullPointerException naming the first id
 * it cannot find, so no field of a returned binding is null.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * {@link ViewBinding} for {@code item_profile_image_text_link.xml}
 */
public final class ItemProfileImageTextLinkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code logo} view
   */
  @NonNull
  public final AppCompatImageView logo;

  /**
   * The {@code note} view
   */
  @NonNull
  public final TextView note;

  /**
   * The {@code title} view
   */
  @NonNull
  public final CustomTextViewRegular title;

  private ItemProfileImageTextLinkBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView logo, @NonNull TextView note,
      @NonNull CustomTextViewRegular title) {
    this.rootView = rootView;
    this.logo = logo;
    this.note = note;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileImageTextLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply the card's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileImageTextLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card, not parent; attaching through addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_profile_image_text_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileImageTextLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search so a break leaves it on the view that was missing.
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // note is typed as a plain TextView, unlike the title's custom text view; a null here stops
      // before title is checked.
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemProfileImageTextLinkBinding((CardView) rootView, logo, note, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

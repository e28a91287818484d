/*
 * Binds the item_linear_text_link_external layout to fields: a CardView root with a chevron
 * ImageView and a title text view. The inflate overloads create the views and call bind, which
 * requires both children and throws a NullPointerException naming the first missing one, so the
 * constructor only ever sees found views.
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
 * {@link ViewBinding} for {@code item_linear_text_link_external.xml}
 */
public final class ItemLinearTextLinkExternalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code chevron} view
   */
  @NonNull
  public final ImageView chevron;

  /**
   * The {@code title} view
   */
  @NonNull
  public final CustomTextViewRegular title;

  private ItemLinearTextLinkExternalBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull CustomTextViewRegular title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinearTextLinkExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the card is built without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinearTextLinkExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_linear_text_link_external, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinearTextLinkExternalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // chevron is checked before title; a missing chevron stops the search with id left on chevron.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemLinearTextLinkExternalBinding((CardView) rootView, chevron, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

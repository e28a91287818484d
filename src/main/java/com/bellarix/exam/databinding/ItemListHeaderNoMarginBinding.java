/*
 * Exposes the item_list_header_no_margin layout as a CardView root with one bold title text view.
 * bind, reached from both inflate overloads, finds title by id and throws a NullPointerException
 * carrying its resource name when it is not there, so fields are never null.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;

/**
 * {@link ViewBinding} for {@code item_list_header_no_margin.xml}
 */
public final class ItemListHeaderNoMarginBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to CardView and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The {@code title} view
   */
  @NonNull
  public final CustomTextViewBold title;

  private ItemListHeaderNoMarginBinding(@NonNull CardView rootView,
      @NonNull CustomTextViewBold title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHeaderNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHeaderNoMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false yields the card itself rather than parent; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_header_no_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHeaderNoMarginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only title is required, so any break here means title was not found.
    missingId: {
      id = R.id.title;
      CustomTextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemListHeaderNoMarginBinding((CardView) rootView, title);
    }
    // getResourceName yields the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the item_list_header_borderless layout as a CardView root with a single regular-weight
 * title text view. Both inflate overloads funnel into bind, which looks up title by id and throws
 * a NullPointerException naming it when absent, so no binding is built with a null title.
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
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * {@link ViewBinding} for {@code item_list_header_borderless.xml}
 */
public final class ItemListHeaderBorderlessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code title} view
   */
  @NonNull
  public final CustomTextViewRegular title;

  private ItemListHeaderBorderlessBinding(@NonNull CardView rootView,
      @NonNull CustomTextViewRegular title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHeaderBorderlessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHeaderBorderlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card for bind; addView then attaches it, requiring parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_list_header_borderless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHeaderBorderlessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing title breaks to the error path with id still holding R.id.title.
    missingId: {
      id = R.id.title;
      CustomTextViewRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView.
      return new ItemListHeaderBorderlessBinding((CardView) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

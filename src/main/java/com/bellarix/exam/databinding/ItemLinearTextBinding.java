/*
 * Wraps the item_linear_text layout in an object exposing its CardView root, the titleContainer
 * ConstraintLayout and the title text view. Callers inflate or bind; both routes pass through
 * bind, which checks title then titleContainer and aborts with a NullPointerException naming
 * whichever is missing first.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * {@link ViewBinding} for {@code item_linear_text.xml}
 */
public final class ItemLinearTextBinding implements ViewBinding {
  /**
   * Same view given to bind, narrowed to CardView, and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The {@code title} view
   */
  @NonNull
  public final CustomTextViewRegular title;

  /**
   * The {@code titleContainer} view
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  private ItemLinearTextBinding(@NonNull CardView rootView, @NonNull CustomTextViewRegular title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinearTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself for bind; parent only supplies
    // layout params, and attaching is done by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinearTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.title;
      CustomTextViewRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ItemLinearTextBinding((CardView) rootView, title, titleContainer);
    }
    // The id resolves to a package:id/name string, for example one ending in id/title when title
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_error_message_card layout: its CardView root, the titleContainer
 * ConstraintLayout and the title text view. Both inflate overloads end in bind, which finds each
 * child by id and throws on the first one absent, so no public field is ever null.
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
 * {@link ViewBinding} for {@code item_error_message_card.xml}
 */
public final class ItemErrorMessageCardBinding implements ViewBinding {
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

  private ItemErrorMessageCardBinding(@NonNull CardView rootView,
      @NonNull CustomTextViewRegular title, @NonNull ConstraintLayout titleContainer) {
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
  public static ItemErrorMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the card's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card, not parent, while parent still shapes its
    // layout params; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_error_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorMessageCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view: title found but
    // titleContainer absent yields a message naming titleContainer.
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

      // Throws ClassCastException if the root is not a CardView.
      return new ItemErrorMessageCardBinding((CardView) rootView, title, titleContainer);
    }
    // getResourceName turns the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

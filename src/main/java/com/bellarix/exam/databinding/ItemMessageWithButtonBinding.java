/*
 * Gives typed access to the item_message_with_button layout: a CardView root holding the btn1
 * button, a logo ImageView and a semi-bold message text view. inflate builds the tree and calls
 * bind, which resolves the three children in order and throws a NullPointerException naming the
 * first missing one, so the constructor only receives found views.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

/**
 * {@link ViewBinding} for {@code item_message_with_button.xml}
 */
public final class ItemMessageWithButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code btn1} view
   */
  @NonNull
  public final AppCompatButton btn1;

  /**
   * The {@code logo} view
   */
  @NonNull
  public final ImageView logo;

  /**
   * The {@code message} view
   */
  @NonNull
  public final CustomTextViewSemiBold message;

  private ItemMessageWithButtonBinding(@NonNull CardView rootView, @NonNull AppCompatButton btn1,
      @NonNull ImageView logo, @NonNull CustomTextViewSemiBold message) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.logo = logo;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card rather than parent; attachToParent true then relies on a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_message_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageWithButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go btn_1, logo, message; if logo and message are both missing, id stops on logo and
    // message is never searched.
    missingId: {
      // The field btn1 maps to the layout id btn_1, which is the name a failure reports.
      id = R.id.btn_1;
      AppCompatButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextViewSemiBold message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CardView.
      return new ItemMessageWithButtonBinding((CardView) rootView, btn1, logo, message);
    }
    // getResourceName gives the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

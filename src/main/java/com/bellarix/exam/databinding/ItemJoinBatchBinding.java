/*
 * Gives typed access to the item_join_batch layout: a CardView root holding the llChangeClass
 * LinearLayout and the tvClassValue bold text view. inflate builds the view tree and hands it to
 * bind, which resolves both children by id and throws before construction if either is absent, so
 * callers get every field non-null.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;

/**
 * {@link ViewBinding} for {@code item_join_batch.xml}
 */
public final class ItemJoinBatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code llChangeClass} view
   */
  @NonNull
  public final LinearLayout llChangeClass;

  /**
   * The {@code tvClassValue} view
   */
  @NonNull
  public final CustomTextViewBold tvClassValue;

  private ItemJoinBatchBinding(@NonNull CardView rootView, @NonNull LinearLayout llChangeClass,
      @NonNull CustomTextViewBold tvClassValue) {
    this.rootView = rootView;
    this.llChangeClass = llChangeClass;
    this.tvClassValue = tvClassValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card rather than parent; the explicit addView below does
    // the attaching, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_join_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinBatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; if llChangeClass is missing, tvClassValue is never searched and
    // id still holds llChangeClass for the message.
    missingId: {
      id = R.id.llChangeClass;
      LinearLayout llChangeClass = ViewBindings.findChildViewById(rootView, id);
      if (llChangeClass == null) {
        break missingId;
      }

      id = R.id.tvClassValue;
      CustomTextViewBold tvClassValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassValue == null) {
        break missingId;
      }

      // The root cast requires a CardView at the top of the layout.
      return new ItemJoinBatchBinding((CardView) rootView, llChangeClass, tvClassValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

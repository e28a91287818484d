/*
 * Binds item_delete_account, a ConstraintLayout root containing a CardView, a Button and a
 * semi-bold text view. Inflation always goes through bind, which resolves the three ids in the
 * order button, card, text. It returns a holder only when every one is found, and the first
 * missing id ends binding with a NullPointerException that names it.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class ItemDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final CardView deleteLayout;

  @NonNull
  public final CustomTextViewSemiBold tvDanger;

  private ItemDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDelete, @NonNull CardView deleteLayout,
      @NonNull CustomTextViewSemiBold tvDanger) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.deleteLayout = deleteLayout;
    this.tvDanger = tvDanger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only affects layout params. Attaching happens via
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      // Found by searching under the root, so the card may sit at any depth, not just as a direct
      // child.
      CardView deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.tv_danger;
      CustomTextViewSemiBold tvDanger = ViewBindings.findChildViewById(rootView, id);
      if (tvDanger == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemDeleteAccountBinding((ConstraintLayout) rootView, buttonDelete, deleteLayout,
          tvDanger);
    }
    // id still holds the last one assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

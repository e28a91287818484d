/*
 * Binds the item_attempt_by_id_card layout, a CardView root with an access-code field, two
 * buttons, a divider and a bold header. inflate turns the layout into views and hands the root to
 * bind. bind looks each child up by id in a fixed order and either builds the holder with all five
 * or stops at the first one absent. Callers read the public fields directly, and getRoot returns
 * the card to add to a screen.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;

public final class ItemAttemptByIdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final Button btnViewAttempt;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatEditText etAccessCode;

  @NonNull
  public final CustomTextViewBold tvHeader;

  private ItemAttemptByIdCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnContinue, @NonNull Button btnViewAttempt,
      @NonNull View dividerTop, @NonNull AppCompatEditText etAccessCode,
      @NonNull CustomTextViewBold tvHeader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnViewAttempt = btnViewAttempt;
    this.dividerTop = dividerTop;
    this.etAccessCode = etAccessCode;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttemptByIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttemptByIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attempt_by_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttemptByIdCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails and control breaks out of the labelled
    // block, the error can name exactly that view.
    int id;
    // Lookups run in the order below. If both btn_continue and tv_header were absent, only
    // btn_continue would be reported, because the first null ends the search.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_view_attempt;
      Button btnViewAttempt = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAttempt == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.et_access_code;
      AppCompatEditText etAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (etAccessCode == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextViewBold tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ItemAttemptByIdCardBinding((CardView) rootView, btnContinue, btnViewAttempt,
          dividerTop, etAccessCode, tvHeader);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

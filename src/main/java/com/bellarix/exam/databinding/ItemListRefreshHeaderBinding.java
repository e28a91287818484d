/*
 * Gives typed access to the item_list_refresh_header layout: a CardView root holding the
 * btnRefresh button and the message text view. Both inflate overloads end in bind, which requires
 * both children and throws a NullPointerException naming the first one missing before any binding
 * is created.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * {@link ViewBinding} for {@code item_list_refresh_header.xml}
 */
public final class ItemListRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code btnRefresh} view
   */
  @NonNull
  public final AppCompatButton btnRefresh;

  /**
   * The {@code message} view
   */
  @NonNull
  public final CustomTextViewRegular message;

  private ItemListRefreshHeaderBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnRefresh, @NonNull CustomTextViewRegular message) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the card rather than parent, with parent used only for
    // layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRefreshHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The layout id is btn_refresh while the field is btnRefresh; a missing button reports
      // btn_refresh in the message.
      id = R.id.btn_refresh;
      AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // Reached only after the button is found, so a break here names message.
      id = R.id.message;
      CustomTextViewRegular message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new ItemListRefreshHeaderBinding((CardView) rootView, btnRefresh, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

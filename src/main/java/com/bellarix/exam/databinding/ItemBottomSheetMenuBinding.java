/*
 * Binds the item_bottom_sheet_menu layout, a ConstraintLayout root holding an icon and a title.
 * bind resolves the two children by id, then reuses the root itself as fragmentHistoryMenuBottom.
 * A successful call therefore yields a holder where that field and getRoot are the same view.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ItemBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomMenuIcon;

  @NonNull
  public final TextView bottomMenuTitle;

  /**
   * Not looked up: it is the root view, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout fragmentHistoryMenuBottom;

  private ItemBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomMenuIcon, @NonNull TextView bottomMenuTitle,
      @NonNull ConstraintLayout fragmentHistoryMenuBottom) {
    this.rootView = rootView;
    this.bottomMenuIcon = bottomMenuIcon;
    this.bottomMenuTitle = bottomMenuTitle;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. Adding to it happens separately,
    // and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the throw below can name whichever child returned
      // null first.
      id = R.id.bottom_menu_icon;
      ImageView bottomMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuIcon == null) {
        break missingId;
      }

      id = R.id.bottom_menu_title;
      TextView bottomMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuTitle == null) {
        break missingId;
      }

      ConstraintLayout fragmentHistoryMenuBottom = (ConstraintLayout) rootView;

      return new ItemBottomSheetMenuBinding((ConstraintLayout) rootView, bottomMenuIcon,
          bottomMenuTitle, fragmentHistoryMenuBottom);
    }
    // Reached only by a break out of missingId. It converts id to its resource name and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

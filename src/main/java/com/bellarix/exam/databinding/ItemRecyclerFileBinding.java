/*
 * Inflates the item_recycler_file layout and keeps typed references to its root ConstraintLayout
 * and three TextViews. Both inflate overloads end in bind, which looks each child up by id in a
 * fixed order and builds an instance only when every lookup succeeds.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ItemRecyclerFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView folderTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView totalSizeTextView;

  private ItemRecyclerFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView folderTextView, @NonNull TextView nameTextView,
      @NonNull TextView totalSizeTextView) {
    this.rootView = rootView;
    this.folderTextView = folderTextView;
    this.nameTextView = nameTextView;
    this.totalSizeTextView = totalSizeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* XML attributes produce no layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerFileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.folderTextView;
      TextView folderTextView = ViewBindings.findChildViewById(rootView, id);
      if (folderTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.totalSizeTextView;
      TextView totalSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTextView == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemRecyclerFileBinding((ConstraintLayout) rootView, folderTextView, nameTextView,
          totalSizeTextView);
    }
    // id still holds the failed lookup's id. A missing nameTextView gives a message ending in its
    // package:id/nameTextView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

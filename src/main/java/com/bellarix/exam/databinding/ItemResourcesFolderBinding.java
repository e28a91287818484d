/*
 * Inflates the item_resources_folder layout and binds its CardView root, two image views and two
 * custom text views to typed fields. Callers reach bind either directly on an existing view or
 * through inflate. bind checks chevron, logo, title and tv_count in that order and builds the
 * holder only when all are present.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ItemResourcesFolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CustomTextViewBold title;

  @NonNull
  public final CustomTextViewRegular tvCount;

  private ItemResourcesFolderBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull AppCompatImageView logo, @NonNull CustomTextViewBold title,
      @NonNull CustomTextViewRegular tvCount) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.logo = logo;
    this.title = title;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourcesFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the root are not turned into layout params, so
    // sizing falls to whatever container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourcesFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resources_folder, parent, false);
    // Attaching here instead of through the inflater keeps root as the item view, since inflating
    // with attachToRoot true would return the parent. A null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourcesFolderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextViewRegular tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemResourcesFolderBinding((CardView) rootView, chevron, logo, title, tvCount);
    }
    // Reached only through a break, with id naming the first absent child. For example, a missing
    // logo reports the resource name ending in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

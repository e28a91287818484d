/*
 * Inflates the item_resources_image_text layout and binds its CardView root, two
 * AppCompatImageViews and two custom text views to public final fields. inflate produces the view
 * tree and passes it to bind, which searches the four child ids in order and quits at the first
 * absent one. Otherwise bind constructs the holder, so callers never see a partly filled instance.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ItemResourcesImageTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Requires the layout's chevron to be an AppCompatImageView or a subclass; any other type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CustomTextViewBold title;

  @NonNull
  public final CustomTextViewRegular tvDate;

  private ItemResourcesImageTextBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView logo,
      @NonNull CustomTextViewBold title, @NonNull CustomTextViewRegular tvDate) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.logo = logo;
    this.title = title;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourcesImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourcesImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params. Attaching happens separately so that
    // root stays the item view.
    View root = inflater.inflate(R.layout.item_resources_image_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourcesImageTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_date;
      CustomTextViewRegular tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The CardView cast follows the four successful lookups, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new ItemResourcesImageTextBinding((CardView) rootView, chevron, logo, title, tvDate);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

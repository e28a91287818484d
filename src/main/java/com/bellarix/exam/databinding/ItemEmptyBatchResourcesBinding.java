/*
 * Binds item_empty_batch_resources, a ConstraintLayout root with an image, a bold heading, a
 * regular description and a LinearLayout. Both inflate forms end in bind, which looks the four
 * children up by id and builds the holder only after all are found. Lookups run linearLayout,
 * description, heading, image. The first that returns null ends the labelled block, and its id is
 * reported in a NullPointerException.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ItemEmptyBatchResourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CustomTextViewRegular resourcePageDescription;

  @NonNull
  public final CustomTextViewBold resourcePageHeading;

  @NonNull
  public final ImageView resourceSlideImage;

  private ItemEmptyBatchResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout,
      @NonNull CustomTextViewRegular resourcePageDescription,
      @NonNull CustomTextViewBold resourcePageHeading,
      @NonNull ImageView resourceSlideImage) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.resourcePageDescription = resourcePageDescription;
    this.resourcePageHeading = resourcePageHeading;
    this.resourceSlideImage = resourceSlideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBatchResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBatchResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only shapes layout params. Attachment, if
    // requested, is the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_batch_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBatchResourcesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the child that was not found.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // If description and heading were both absent, the error names resource_page_description
      // because it is checked first.
      id = R.id.resource_page_description;
      CustomTextViewRegular resourcePageDescription = ViewBindings.findChildViewById(rootView, id);
      if (resourcePageDescription == null) {
        break missingId;
      }

      id = R.id.resource_page_heading;
      CustomTextViewBold resourcePageHeading = ViewBindings.findChildViewById(rootView, id);
      if (resourcePageHeading == null) {
        break missingId;
      }

      id = R.id.resource_slide_image;
      ImageView resourceSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (resourceSlideImage == null) {
        break missingId;
      }

      // Passes the children in constructor order; the root cast expects a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ItemEmptyBatchResourcesBinding((ConstraintLayout) rootView, linearLayout,
          resourcePageDescription, resourcePageHeading, resourceSlideImage);
    }
    // getResourceName gives the package:type/entry form, so the message reads as the prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

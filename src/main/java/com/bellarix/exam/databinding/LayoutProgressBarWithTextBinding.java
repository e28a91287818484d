/*
 * Binds a linear layout that holds a single text view, pb_text, used as the caption next to a
 * progress indicator. inflate hands its result to bind, which needs pb_text to be present and the
 * root to be a LinearLayout. The short inflate overload has no parent, and the long one attaches
 * to the parent only when told to. Callers reach the whole layout through getRoot and change the
 * caption through pbText.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * Binds layout_progress_bar_with_text.
 */
public final class LayoutProgressBarWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewRegular pbText;

  private LayoutProgressBarWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewRegular pbText) {
    this.rootView = rootView;
    this.pbText = pbText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper LayoutParams; attaching
    // by hand afterwards keeps the return value as the layout root.
    View root = inflater.inflate(R.layout.layout_progress_bar_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    missingId: {
      // id is set before the search so that the exception after the block can name it.
      id = R.id.pb_text;
      CustomTextViewRegular pbText = ViewBindings.findChildViewById(rootView, id);
      if (pbText == null) {
        break missingId;
      }

      // This fails with ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutProgressBarWithTextBinding((LinearLayout) rootView, pbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

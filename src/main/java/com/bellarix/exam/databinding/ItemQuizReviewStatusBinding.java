/*
 * Binds the item_quiz_review_status layout by taking its root, which doubles as the CLayout field,
 * and one bold text view looked up by id, failing with an exception when that view is absent.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;

public final class ItemQuizReviewStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout CLayout;

  @NonNull
  public final CustomTextViewBold tvQuestion;

  private ItemQuizReviewStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CLayout, @NonNull CustomTextViewBold tvQuestion) {
    this.rootView = rootView;
    this.CLayout = CLayout;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizReviewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizReviewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching by hand below keeps bind working on the
    // inflated root, since inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.item_quiz_review_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizReviewStatusBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before tv_question is even searched for.
      ConstraintLayout cLayout = (ConstraintLayout) rootView;

      id = R.id.tv_question;
      // The view is cast to CustomTextViewBold on assignment, so a differently typed view with
      // this id throws ClassCastException here.
      CustomTextViewBold tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemQuizReviewStatusBinding((ConstraintLayout) rootView, cLayout, tvQuestion);
    }
    // Reached only when tv_question is absent, the sole lookup here, so id always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_result_review, turning a toolbar, a RecyclerView list, a details container, a
 * close button, two dividers and legend text views for correct, incorrect and not-attempted items
 * into typed fields. Either inflate overload builds the layout and hands the root to bind. Bind
 * checks ten child ids in order and throws with the resource name of the first one missing. The
 * root is cast to ConstraintLayout only after every lookup succeeds. Compared with
 * FragmentQuizReviewBinding, it lacks the submit button, legend container and attempted,
 * not-viewed and review-later views, and adds tv_correct and tv_incorrect.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class FragmentResultReviewBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout details;

  @NonNull
  public final AppCompatImageButton dialogClose;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbarQuizReview;

  @NonNull
  public final CustomTextViewRegular tvCorrect;

  /**
   * Like every field here, it is assigned once in the constructor and refers to a view inside the
   * tree passed to bind.
   */
  @NonNull
  public final CustomTextViewRegular tvIncorrect;

  @NonNull
  public final CustomTextViewBold tvLegends;

  @NonNull
  public final CustomTextViewRegular tvNotAttempted;

  private FragmentResultReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout details, @NonNull AppCompatImageButton dialogClose,
      @NonNull View divider, @NonNull View dividerBottom, @NonNull RecyclerView list,
      @NonNull Toolbar toolbarQuizReview, @NonNull CustomTextViewRegular tvCorrect,
      @NonNull CustomTextViewRegular tvIncorrect, @NonNull CustomTextViewBold tvLegends,
      @NonNull CustomTextViewRegular tvNotAttempted) {
    this.rootView = rootView;
    this.details = details;
    this.dialogClose = dialogClose;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.list = list;
    this.toolbarQuizReview = toolbarQuizReview;
    this.tvCorrect = tvCorrect;
    this.tvIncorrect = tvIncorrect;
    this.tvLegends = tvLegends;
    this.tvNotAttempted = tvNotAttempted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout parameters and no attachment; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root for bind. A given parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_result_review, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultReviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in this order and the first null ends the block. If list and tv_correct are both
    // missing, id stops at R.id.list.
    missingId: {
      id = R.id.details;
      // A ConstraintLayout below the root, so it is a different view from the root despite the
      // shared type.
      ConstraintLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageButton dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar_quiz_review;
      Toolbar toolbarQuizReview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarQuizReview == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      CustomTextViewRegular tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_incorrect;
      CustomTextViewRegular tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_legends;
      // The only bold text view here; the layout must declare this class, or the assignment throws
      // ClassCastException.
      CustomTextViewBold tvLegends = ViewBindings.findChildViewById(rootView, id);
      if (tvLegends == null) {
        break missingId;
      }

      id = R.id.tv_not_attempted;
      CustomTextViewRegular tvNotAttempted = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAttempted == null) {
        break missingId;
      }

      // Reached only when all ten children are found; the root cast is the last step that can
      // fail.
      return new FragmentResultReviewBinding((ConstraintLayout) rootView, details, dialogClose,
          divider, dividerBottom, list, toolbarQuizReview, tvCorrect, tvIncorrect, tvLegends,
          tvNotAttempted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.bellarix.exam:id/tv_correct"
    // when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

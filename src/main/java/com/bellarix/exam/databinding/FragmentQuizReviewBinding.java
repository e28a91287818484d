/*
 * Binds the fragment_quiz_review layout, turning its toolbar, RecyclerView list, legend text
 * views, submit button, close button and dividers into typed fields. Either inflate overload
 * builds the layout and hands the root to bind. Bind checks thirteen child ids in a fixed order
 * and stops at the first missing one, throwing with its resource name. The root is cast to
 * ConstraintLayout only after every child is found, and the binding holds nothing but these view
 * references. FragmentResultReviewBinding binds many of the same ids against its own layout.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class FragmentQuizReviewBinding implements ViewBinding {
  /**
   * Same object bind received as rootView, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmitQuiz;

  @NonNull
  public final ConstraintLayout details;

  @NonNull
  public final AppCompatImageButton dialogClose;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbarQuizReview;

  /**
   * Field types must match the classes declared in the layout, CustomTextViewRegular here and
   * CustomTextViewBold for tvLegends. A mismatch fails in bind with ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  public final CustomTextViewRegular tvAttempted;

  @NonNull
  public final CustomTextViewBold tvLegends;

  @NonNull
  public final CustomTextViewRegular tvNotAttempted;

  @NonNull
  public final CustomTextViewRegular tvNotViewed;

  @NonNull
  public final CustomTextViewRegular tvReviewLater;

  private FragmentQuizReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmitQuiz, @NonNull ConstraintLayout details,
      @NonNull AppCompatImageButton dialogClose, @NonNull View divider,
      @NonNull View dividerBottom, @NonNull LinearLayout legendContainer,
      @NonNull RecyclerView list, @NonNull Toolbar toolbarQuizReview,
      @NonNull CustomTextViewRegular tvAttempted, @NonNull CustomTextViewBold tvLegends,
      @NonNull CustomTextViewRegular tvNotAttempted, @NonNull CustomTextViewRegular tvNotViewed,
      @NonNull CustomTextViewRegular tvReviewLater) {
    this.rootView = rootView;
    this.btnSubmitQuiz = btnSubmitQuiz;
    this.details = details;
    this.dialogClose = dialogClose;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.legendContainer = legendContainer;
    this.list = list;
    this.toolbarQuizReview = toolbarQuizReview;
    this.tvAttempted = tvAttempted;
    this.tvLegends = tvLegends;
    this.tvNotAttempted = tvNotAttempted;
    this.tvNotViewed = tvNotViewed;
    this.tvReviewLater = tvReviewLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached, for callers that place getRoot()
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root rather than the parent. The parent, when
    // given, still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_quiz_review, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizReviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The first null wins. If legend_container and tv_legends are both absent, the break at
    // legend_container leaves id there, and tv_legends is never looked up.
    missingId: {
      id = R.id.btn_submit_quiz;
      AppCompatButton btnSubmitQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQuiz == null) {
        break missingId;
      }

      id = R.id.details;
      // details is a ConstraintLayout found below the root, so it is a separate view from the root
      // even though both share that type.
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

      id = R.id.legend_container;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = R.id.list;
      // The binding only holds the RecyclerView; no adapter or layout manager is set here.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar_quiz_review;
      Toolbar toolbarQuizReview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarQuizReview == null) {
        break missingId;
      }

      id = R.id.tv_attempted;
      CustomTextViewRegular tvAttempted = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempted == null) {
        break missingId;
      }

      id = R.id.tv_legends;
      CustomTextViewBold tvLegends = ViewBindings.findChildViewById(rootView, id);
      if (tvLegends == null) {
        break missingId;
      }

      id = R.id.tv_not_attempted;
      CustomTextViewRegular tvNotAttempted = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAttempted == null) {
        break missingId;
      }

      id = R.id.tv_not_viewed;
      CustomTextViewRegular tvNotViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvNotViewed == null) {
        break missingId;
      }

      id = R.id.tv_review_later;
      CustomTextViewRegular tvReviewLater = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLater == null) {
        break missingId;
      }

      // Casting last means a root of the wrong type is reported only when all thirteen children
      // exist.
      return new FragmentQuizReviewBinding((ConstraintLayout) rootView, btnSubmitQuiz, details,
          dialogClose, divider, dividerBottom, legendContainer, list, toolbarQuizReview,
          tvAttempted, tvLegends, tvNotAttempted, tvNotViewed, tvReviewLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name, for example "com.bellarix.exam:id/tv_legends" when that
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

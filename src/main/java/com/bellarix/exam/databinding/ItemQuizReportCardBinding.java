/*
 * Wraps one inflated item_quiz_report_card layout and exposes its thirteen named child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which resolves every child id in a fixed order and only then calls the private
 * constructor. A layout lacking any of the ids yields an exception rather than a partly filled
 * binding. The root must be a ConstraintLayout; getRoot hands it back so it can be placed on
 * screen or returned as a list row.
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
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class ItemQuizReportCardBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out only through getRoot; it is the same object
   * that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextViewBold testPaperName;

  @NonNull
  public final CustomTextViewRegular tvAttemptDate;

  @NonNull
  public final CustomTextViewRegular tvCorrectCount;

  /**
   * Typed as a ConstraintLayout, not a text view, so text setters on it do not compile; treat it
   * as a container of other views.
   */
  @NonNull
  public final ConstraintLayout tvHeader;

  @NonNull
  public final CustomTextViewRegular tvIncorrectCount;

  @NonNull
  public final CustomTextViewRegular tvMarksObtained;

  @NonNull
  public final CustomTextViewRegular tvNotAttemptedCount;

  @NonNull
  public final CustomTextViewRegular tvNotEvaluatedCount;

  @NonNull
  public final CustomTextViewRegular tvQuizCategory;

  @NonNull
  public final CustomTextViewRegular tvScore;

  @NonNull
  public final CustomTextViewSemiBold tvStatus;

  @NonNull
  public final CustomTextViewSemiBold tvTestSubmitted;

  /**
   * Private, so bind is the only way to build an instance; every argument has already passed a
   * null check there, and each field is set once and never reassigned.
   */
  private ItemQuizReportCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CustomTextViewBold testPaperName, @NonNull CustomTextViewRegular tvAttemptDate,
      @NonNull CustomTextViewRegular tvCorrectCount, @NonNull ConstraintLayout tvHeader,
      @NonNull CustomTextViewRegular tvIncorrectCount,
      @NonNull CustomTextViewRegular tvMarksObtained,
      @NonNull CustomTextViewRegular tvNotAttemptedCount,
      @NonNull CustomTextViewRegular tvNotEvaluatedCount,
      @NonNull CustomTextViewRegular tvQuizCategory, @NonNull CustomTextViewRegular tvScore,
      @NonNull CustomTextViewSemiBold tvStatus,
      @NonNull CustomTextViewSemiBold tvTestSubmitted) {
    this.rootView = rootView;
    this.divider = divider;
    this.testPaperName = testPaperName;
    this.tvAttemptDate = tvAttemptDate;
    this.tvCorrectCount = tvCorrectCount;
    this.tvHeader = tvHeader;
    this.tvIncorrectCount = tvIncorrectCount;
    this.tvMarksObtained = tvMarksObtained;
    this.tvNotAttemptedCount = tvNotAttemptedCount;
    this.tvNotEvaluatedCount = tvNotEvaluatedCount;
    this.tvQuizCategory = tvQuizCategory;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTestSubmitted = tvTestSubmitted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the top view's
    // layout_width and layout_height are not applied until some later parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params suited to parent's
    // type while holding back the attach; inflating with true would return parent instead of the
    // new root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_quiz_report_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizReportCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A break from this block skips the return and lands on the throw below, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.testPaperName;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class fails here with ClassCastException rather than being treated as missing.
      CustomTextViewBold testPaperName = ViewBindings.findChildViewById(rootView, id);
      if (testPaperName == null) {
        break missingId;
      }

      id = R.id.tv_attempt_date;
      CustomTextViewRegular tvAttemptDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptDate == null) {
        break missingId;
      }

      id = R.id.tv_correct_count;
      CustomTextViewRegular tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      ConstraintLayout tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_incorrect_count;
      CustomTextViewRegular tvIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_marks_obtained;
      CustomTextViewRegular tvMarksObtained = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksObtained == null) {
        break missingId;
      }

      id = R.id.tv_not_attempted_count;
      CustomTextViewRegular tvNotAttemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAttemptedCount == null) {
        break missingId;
      }

      id = R.id.tv_not_evaluated_count;
      CustomTextViewRegular tvNotEvaluatedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEvaluatedCount == null) {
        break missingId;
      }

      id = R.id.tv_quiz_category;
      CustomTextViewRegular tvQuizCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizCategory == null) {
        break missingId;
      }

      id = R.id.tv_score;
      CustomTextViewRegular tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextViewSemiBold tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_test_submitted;
      CustomTextViewSemiBold tvTestSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSubmitted == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here even though every child was found.
      return new ItemQuizReportCardBinding((ConstraintLayout) rootView, divider, testPaperName,
          tvAttemptDate, tvCorrectCount, tvHeader, tvIncorrectCount, tvMarksObtained,
          tvNotAttemptedCount, tvNotEvaluatedCount, tvQuizCategory, tvScore, tvStatus,
          tvTestSubmitted);
    }
    // Example: if tv_score is absent, the first ten lookups pass, id is left at R.id.tv_score, and
    // the message ends with that entry's full name in package:id/tv_score form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

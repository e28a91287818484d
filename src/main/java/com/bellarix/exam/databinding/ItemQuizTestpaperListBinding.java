/*
 * Wraps one inflated item_quiz_testpaper_list layout and exposes seventeen child views as final
 * fields. They are the same names and types that ItemQuizTestpaperInfoBinding exposes, plus
 * tvResubmit, tvResultOffline, tvResumeTest, tvTakeTestOffline and tvTestInfo. The two classes
 * share no common type, so code that handles both must address each separately. Both inflate
 * overloads end in bind, which looks up each id in order, stops at the first one absent with an
 * exception naming it, and otherwise passes all views to the private constructor. getRoot returns
 * the ConstraintLayout root for display.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class ItemQuizTestpaperListBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot; it is the view that bind
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView calenderContainer;

  @NonNull
  public final LinearLayout headingLayout;

  @NonNull
  public final TextView tvCalendarDay;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final CustomTextViewRegular tvEndDate;

  /**
   * Part of the five views this binding exposes beyond ItemQuizTestpaperInfoBinding; like them it
   * is a plain TextView and, like every field here, must be present in the layout or bind throws.
   */
  @NonNull
  public final TextView tvResubmit;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultOffline;

  @NonNull
  public final TextView tvResumeTest;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final CustomTextViewRegular tvStartDate;

  @NonNull
  public final CustomTextViewRegular tvStatus;

  @NonNull
  public final TextView tvTakeTest;

  @NonNull
  public final TextView tvTakeTestOffline;

  @NonNull
  public final TextView tvTestInfo;

  @NonNull
  public final CustomTextViewSemiBold tvTestpaperTitle;

  @NonNull
  public final CustomTextViewRegular tvTimeAllowed;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null; the
   * fields are set once here and never changed.
   */
  private ItemQuizTestpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView calenderContainer, @NonNull LinearLayout headingLayout,
      @NonNull TextView tvCalendarDay, @NonNull TextView tvCalendarMonth,
      @NonNull CustomTextViewRegular tvEndDate, @NonNull TextView tvResubmit,
      @NonNull TextView tvResult, @NonNull TextView tvResultOffline, @NonNull TextView tvResumeTest,
      @NonNull TextView tvReview, @NonNull CustomTextViewRegular tvStartDate,
      @NonNull CustomTextViewRegular tvStatus, @NonNull TextView tvTakeTest,
      @NonNull TextView tvTakeTestOffline, @NonNull TextView tvTestInfo,
      @NonNull CustomTextViewSemiBold tvTestpaperTitle,
      @NonNull CustomTextViewRegular tvTimeAllowed) {
    this.rootView = rootView;
    this.calenderContainer = calenderContainer;
    this.headingLayout = headingLayout;
    this.tvCalendarDay = tvCalendarDay;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvEndDate = tvEndDate;
    this.tvResubmit = tvResubmit;
    this.tvResult = tvResult;
    this.tvResultOffline = tvResultOffline;
    this.tvResumeTest = tvResumeTest;
    this.tvReview = tvReview;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTakeTest = tvTakeTest;
    this.tvTakeTestOffline = tvTakeTestOffline;
    this.tvTestInfo = tvTestInfo;
    this.tvTestpaperTitle = tvTestpaperTitle;
    this.tvTimeAllowed = tvTimeAllowed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizTestpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater cannot turn the top view's layout_width and
    // layout_height into layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizTestpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create layout params of parent's kind while
    // returning the new root; passing true would return parent, which bind cannot bind.
    View root = inflater.inflate(R.layout.item_quiz_testpaper_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizTestpaperListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Any break from this block bypasses the return and reaches the throw, with id still naming
    // the lookup that failed.
    missingId: {
      id = R.id.calender_container;
      // The generic result is cast to CardView on assignment, so a view of another class with this
      // id throws ClassCastException rather than being reported as missing.
      CardView calenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calenderContainer == null) {
        break missingId;
      }

      id = R.id.heading_layout;
      LinearLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.tv_calendar_day;
      TextView tvCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDay == null) {
        break missingId;
      }

      id = R.id.tv_calendar_month;
      TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      CustomTextViewRegular tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_resubmit;
      TextView tvResubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmit == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_offline;
      TextView tvResultOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvResultOffline == null) {
        break missingId;
      }

      id = R.id.tv_resume_test;
      TextView tvResumeTest = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeTest == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      CustomTextViewRegular tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // In this layout tv_status must be a CustomTextViewRegular, since the assignment casts the
      // found view to that type.
      CustomTextViewRegular tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_take_test;
      TextView tvTakeTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTest == null) {
        break missingId;
      }

      id = R.id.tv_take_test_offline;
      TextView tvTakeTestOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTestOffline == null) {
        break missingId;
      }

      id = R.id.tv_test_info;
      TextView tvTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestInfo == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_title;
      CustomTextViewSemiBold tvTestpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestpaperTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_allowed;
      CustomTextViewRegular tvTimeAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAllowed == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemQuizTestpaperListBinding((ConstraintLayout) rootView, calenderContainer,
          headingLayout, tvCalendarDay, tvCalendarMonth, tvEndDate, tvResubmit, tvResult,
          tvResultOffline, tvResumeTest, tvReview, tvStartDate, tvStatus, tvTakeTest,
          tvTakeTestOffline, tvTestInfo, tvTestpaperTitle, tvTimeAllowed);
    }
    // Example: if tv_take_test_offline is missing, thirteen lookups pass, id is left at
    // R.id.tv_take_test_offline, and the message ends with its full name in
    // package:id/tv_take_test_offline form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

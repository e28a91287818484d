/*
 * Wraps one inflated item_quiz_testpaper_info layout and exposes its twelve child views, a card, a
 * linear layout and ten text views of plain and custom types, as final fields. Both inflate
 * overloads end in bind, which looks up each id in a fixed order and hands the results to the
 * private constructor. The first id not found stops the lookups and raises an exception naming it,
 * so no binding with absent views ever exists. getRoot returns the ConstraintLayout root for
 * callers to display.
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

public final class ItemQuizTestpaperInfoBinding implements ViewBinding {
  /**
   * The top view, exposed only through getRoot and identical to the view passed to bind.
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

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final CustomTextViewRegular tvStartDate;

  @NonNull
  public final CustomTextViewRegular tvStatus;

  @NonNull
  public final TextView tvTakeTest;

  @NonNull
  public final CustomTextViewSemiBold tvTestpaperTitle;

  @NonNull
  public final CustomTextViewRegular tvTimeAllowed;

  /**
   * Private, so bind is the sole creator; each argument arrives already checked non-null and each
   * field is assigned exactly once.
   */
  private ItemQuizTestpaperInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView calenderContainer, @NonNull LinearLayout headingLayout,
      @NonNull TextView tvCalendarDay, @NonNull TextView tvCalendarMonth,
      @NonNull CustomTextViewRegular tvEndDate, @NonNull TextView tvResult,
      @NonNull TextView tvReview, @NonNull CustomTextViewRegular tvStartDate,
      @NonNull CustomTextViewRegular tvStatus, @NonNull TextView tvTakeTest,
      @NonNull CustomTextViewSemiBold tvTestpaperTitle,
      @NonNull CustomTextViewRegular tvTimeAllowed) {
    this.rootView = rootView;
    this.calenderContainer = calenderContainer;
    this.headingLayout = headingLayout;
    this.tvCalendarDay = tvCalendarDay;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvEndDate = tvEndDate;
    this.tvResult = tvResult;
    this.tvReview = tvReview;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTakeTest = tvTakeTest;
    this.tvTestpaperTitle = tvTestpaperTitle;
    this.tvTimeAllowed = tvTimeAllowed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizTestpaperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the top view's own layout_width and layout_height are not
    // turned into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizTestpaperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params; passing true would
    // make the inflater return parent rather than the new root, which bind could not use.
    View root = inflater.inflate(R.layout.item_quiz_testpaper_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizTestpaperInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, leaving
    // id at the failing lookup.
    missingId: {
      id = R.id.calender_container;
      // The generic lookup casts to CardView on assignment, so a view of another class under this
      // id throws ClassCastException instead of counting as missing.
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

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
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
      // Within this layout the tv_status view must be a CustomTextViewRegular, because the
      // assignment casts the found view to that type.
      CustomTextViewRegular tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_take_test;
      TextView tvTakeTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTest == null) {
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

      // The root is cast only after all twelve lookups pass, so a root of another type throws
      // ClassCastException here despite every child being found.
      return new ItemQuizTestpaperInfoBinding((ConstraintLayout) rootView, calenderContainer,
          headingLayout, tvCalendarDay, tvCalendarMonth, tvEndDate, tvResult, tvReview, tvStartDate,
          tvStatus, tvTakeTest, tvTestpaperTitle, tvTimeAllowed);
    }
    // Example: with tv_review missing, six lookups pass, id stays at R.id.tv_review, and the
    // message ends with its full name in package:id/tv_review form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

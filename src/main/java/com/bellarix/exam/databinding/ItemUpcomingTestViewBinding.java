/*
 * Binds the item_upcoming_test_view layout: a ConstraintLayout root holding a card container, a
 * heading row and seven text views of three classes. inflate creates the tree and hands it to
 * bind. bind checks nine ids in a fixed order and returns a holder of final references, or throws
 * naming the first one it could not find. Nothing here sets text or other view content.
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

/**
 * Binds item_upcoming_test_view.
 */
public final class ItemUpcomingTestViewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; no public field duplicates it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView calenderContainer;

  @NonNull
  public final LinearLayout headingLayout;

  /**
   * tvCalendarDay, tvCalendarMonth and tvView are plain TextView, while the dates and the title
   * use the custom text view classes. A view of a mismatched class under any of these ids throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView tvCalendarDay;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final CustomTextViewRegular tvEndDate;

  @NonNull
  public final CustomTextViewRegular tvResultDate;

  @NonNull
  public final CustomTextViewRegular tvStartDate;

  @NonNull
  public final CustomTextViewSemiBold tvTestpaperTitle;

  @NonNull
  public final TextView tvView;

  private ItemUpcomingTestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView calenderContainer, @NonNull LinearLayout headingLayout,
      @NonNull TextView tvCalendarDay, @NonNull TextView tvCalendarMonth,
      @NonNull CustomTextViewRegular tvEndDate, @NonNull CustomTextViewRegular tvResultDate,
      @NonNull CustomTextViewRegular tvStartDate, @NonNull CustomTextViewSemiBold tvTestpaperTitle,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.calenderContainer = calenderContainer;
    this.headingLayout = headingLayout;
    this.tvCalendarDay = tvCalendarDay;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvEndDate = tvEndDate;
    this.tvResultDate = tvResultDate;
    this.tvStartDate = tvStartDate;
    this.tvTestpaperTitle = tvTestpaperTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root, not parent. parent only
    // contributes layout params unless addView below attaches it.
    View root = inflater.inflate(R.layout.item_upcoming_test_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingTestViewBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    // Each break comes right after its id assignment, which keeps id definitely assigned for the
    // message below.
    missingId: {
      id = R.id.calender_container;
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

      // The three date views share CustomTextViewRegular, so ids swapped among them in the layout
      // would still bind without error.
      id = R.id.tv_end_date;
      CustomTextViewRegular tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_result_date;
      CustomTextViewRegular tvResultDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      CustomTextViewRegular tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_title;
      CustomTextViewSemiBold tvTestpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestpaperTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Constructor arguments are positional. tvEndDate, tvResultDate and tvStartDate share a
      // type, so their order here must match the parameter list.
      return new ItemUpcomingTestViewBinding((ConstraintLayout) rootView, calenderContainer,
          headingLayout, tvCalendarDay, tvCalendarMonth, tvEndDate, tvResultDate, tvStartDate,
          tvTestpaperTitle, tvView);
    }
    // For example, if both R.id.tv_start_date and R.id.tv_view are absent, tv_start_date is
    // checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

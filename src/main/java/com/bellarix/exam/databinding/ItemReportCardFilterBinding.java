/*
 * Inflates the item_report_card_filter layout and exposes its CardView root plus two
 * regular-weight and two bold custom text views as public final fields. inflate turns the layout
 * into views and passes them to bind, which resolves the four children by id in order and hands
 * them to the private constructor. The fields never change afterwards, so one instance belongs to
 * one inflated view tree.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ItemReportCardFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextViewRegular filterCat;

  @NonNull
  public final CustomTextViewRegular filterDate;

  @NonNull
  public final CustomTextViewBold tvFilterByCategory;

  @NonNull
  public final CustomTextViewBold tvFilterByDate;

  /**
   * Private, so instances come only from bind, after every child was found.
   */
  private ItemReportCardFilterBinding(@NonNull CardView rootView,
      @NonNull CustomTextViewRegular filterCat, @NonNull CustomTextViewRegular filterDate,
      @NonNull CustomTextViewBold tvFilterByCategory, @NonNull CustomTextViewBold tvFilterByDate) {
    this.rootView = rootView;
    this.filterCat = filterCat;
    this.filterDate = filterDate;
    this.tvFilterByCategory = tvFilterByCategory;
    this.tvFilterByDate = tvFilterByDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportCardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportCardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, because inflating with
    // attachToRoot true would return the parent; this way bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.item_report_card_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportCardFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.filter_cat;
      // The generic lookup casts to the declared type. A view with this id but of another class
      // throws ClassCastException here instead of the missing-view error.
      CustomTextViewRegular filterCat = ViewBindings.findChildViewById(rootView, id);
      if (filterCat == null) {
        break missingId;
      }

      id = R.id.filter_date;
      CustomTextViewRegular filterDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.tv_filter_by_category;
      CustomTextViewBold tvFilterByCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByCategory == null) {
        break missingId;
      }

      id = R.id.tv_filter_by_date;
      CustomTextViewBold tvFilterByDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByDate == null) {
        break missingId;
      }

      return new ItemReportCardFilterBinding((CardView) rootView, filterCat, filterDate,
          tvFilterByCategory, tvFilterByDate);
    }
    // Reached for the first of the four ids not found; later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

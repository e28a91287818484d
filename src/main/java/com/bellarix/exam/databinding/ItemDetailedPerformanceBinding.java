/*
 * Binds item_detailed_performance, a CardView root with a TextView and a BarChart. bind first
 * treats the root as cardView, then finds textView2 and time_taken by id. It returns a holder
 * where cardView and getRoot are the same card.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ItemDetailedPerformanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final BarChart timeTaken;

  private ItemDetailedPerformanceBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView textView2, @NonNull BarChart timeTaken) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView2 = textView2;
    this.timeTaken = timeTaken;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailedPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailedPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detailed_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailedPerformanceBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of the wrong type throws ClassCastException even when
    // both children exist.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // If both children were missing, only textView2 would be reported, since its check comes
      // first.
      id = R.id.time_taken;
      BarChart timeTaken = ViewBindings.findChildViewById(rootView, id);
      if (timeTaken == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, stored in rootView
      // and cardView.
      return new ItemDetailedPerformanceBinding((CardView) rootView, cardView, textView2, timeTaken);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the skeleton_item_test_series card layout: its CardView root plus nine placeholder
 * children, from logo through titleTime3, each kept in a public final field. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves every child by id and either
 * returns a fully filled binding or throws, naming the first id it could not find. All fields are
 * set once in the private constructor and never reassigned.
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

public final class SkeletonItemTestSeriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View logo;

  @NonNull
  public final View title;

  @NonNull
  public final View title1;

  @NonNull
  public final View title2;

  @NonNull
  public final View title4;

  @NonNull
  public final View titleTime;

  @NonNull
  public final View titleTime1;

  @NonNull
  public final View titleTime2;

  @NonNull
  public final View titleTime3;

  private SkeletonItemTestSeriesBinding(@NonNull CardView rootView, @NonNull View logo,
      @NonNull View title, @NonNull View title1, @NonNull View title2, @NonNull View title4,
      @NonNull View titleTime, @NonNull View titleTime1, @NonNull View titleTime2,
      @NonNull View titleTime3) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title4 = title4;
    this.titleTime = titleTime;
    this.titleTime1 = titleTime1;
    this.titleTime2 = titleTime2;
    this.titleTime3 = titleTime3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemTestSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemTestSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so the addView below is the only attach; parent is
    // still passed so layout params are built for it.
    View root = inflater.inflate(R.layout.skeleton_item_test_series, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemTestSeriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, logo first and titleTime3 last. When several children are
    // missing, the error names the earliest one in this sequence; for instance, if both title2 and
    // titleTime are gone, id is left at R.id.title2.
    missingId: {
      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      View title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title4;
      View title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title_time;
      View titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.title_time1;
      View titleTime1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTime1 == null) {
        break missingId;
      }

      id = R.id.title_time2;
      View titleTime2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTime2 == null) {
        break missingId;
      }

      id = R.id.title_time3;
      View titleTime3 = ViewBindings.findChildViewById(rootView, id);
      if (titleTime3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // CardView.
      return new SkeletonItemTestSeriesBinding((CardView) rootView, logo, title, title1, title2,
          title4, titleTime, titleTime1, titleTime2, titleTime3);
    }
    // Reached only through a break, so id names the absent child; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the item_score_card layout and binds its views: the CardView root, two
 * LinearLayoutCompat containers, three ImageViews, a PieChart and three custom text views. Control
 * runs from inflate to bind to the private constructor. bind searches nine child ids in order and
 * stops at the first one not found. The root is exposed twice, through getRoot and the cardView
 * field, which refer to the same object.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;
import com.github.mikephil.charting.charts.PieChart;

public final class ItemScoreCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. bind gets it by casting the root, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ImageView logoCorrect;

  @NonNull
  public final ImageView logoIncorrect;

  @NonNull
  public final ImageView logoUnanswered;

  /**
   * Chart view from the charting library. It is found by id like the other children, so the layout
   * must contain it under piechart.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final CustomTextViewRegular titleCorrect;

  @NonNull
  public final CustomTextViewRegular titleIncorrect;

  @NonNull
  public final CustomTextViewRegular titleUnanswered;

  /**
   * Parameter order must match the argument order in bind. Several neighbouring parameters share a
   * type, so a swap would still compile.
   */
  private ItemScoreCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull ImageView logoCorrect,
      @NonNull ImageView logoIncorrect, @NonNull ImageView logoUnanswered,
      @NonNull PieChart piechart, @NonNull CustomTextViewRegular titleCorrect,
      @NonNull CustomTextViewRegular titleIncorrect,
      @NonNull CustomTextViewRegular titleUnanswered) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.logoCorrect = logoCorrect;
    this.logoIncorrect = logoIncorrect;
    this.logoUnanswered = logoUnanswered;
    this.piechart = piechart;
    this.titleCorrect = titleCorrect;
    this.titleIncorrect = titleIncorrect;
    this.titleUnanswered = titleUnanswered;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout_* attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself. Attaching afterwards keeps that
    // true when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Unlike the other children, this cast happens first, so a non-CardView root throws
      // ClassCastException before any lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.logo_correct;
      ImageView logoCorrect = ViewBindings.findChildViewById(rootView, id);
      if (logoCorrect == null) {
        break missingId;
      }

      id = R.id.logo_incorrect;
      ImageView logoIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (logoIncorrect == null) {
        break missingId;
      }

      id = R.id.logo_unanswered;
      ImageView logoUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (logoUnanswered == null) {
        break missingId;
      }

      id = R.id.piechart;
      // findChildViewById is generic, so a view with this id that is not a PieChart throws
      // ClassCastException at this assignment.
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.title_correct;
      CustomTextViewRegular titleCorrect = ViewBindings.findChildViewById(rootView, id);
      if (titleCorrect == null) {
        break missingId;
      }

      id = R.id.title_incorrect;
      CustomTextViewRegular titleIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (titleIncorrect == null) {
        break missingId;
      }

      id = R.id.title_unanswered;
      CustomTextViewRegular titleUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (titleUnanswered == null) {
        break missingId;
      }

      // The same CardView is passed as both rootView and cardView, filling both fields.
      return new ItemScoreCardBinding((CardView) rootView, cardView, linearLayoutCompat,
          linearLayoutCompat2, logoCorrect, logoIncorrect, logoUnanswered, piechart,
          titleCorrect, titleIncorrect, titleUnanswered);
    }
    // id names the first absent child. For example, a missing title_incorrect makes the message
    // end in its package:id/title_incorrect resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_accuracy_card layout, whose root is a CardView holding a PieChart found by its
 * id. Both inflate overloads end in bind, which either returns a holder with every view resolved
 * or throws an exception naming the view it could not find.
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
import com.github.mikephil.charting.charts.PieChart;

public final class ItemAccuracyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking it up, so no id check
   * guards it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final PieChart piechart;

  private ItemAccuracyCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull PieChart piechart) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.piechart = piechart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccuracyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccuracyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_accuracy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccuracyCardBinding bind(@NonNull View rootView) {
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      return new ItemAccuracyCardBinding((CardView) rootView, cardView, piechart);
    }
    // Reached only by a break out of missingId. id still holds R.id.piechart, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

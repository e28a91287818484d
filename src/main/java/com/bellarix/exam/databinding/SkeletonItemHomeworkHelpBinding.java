/*
 * Binds the skeleton_item_homework_help layout, a CardView root with four placeholder children,
 * title1, title2, title5 and title6, all held as plain View. bind looks them up in that order and
 * creates the binding only when all four are found. Otherwise it throws a NullPointerException
 * naming the first ID that was missing.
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

public final class SkeletonItemHomeworkHelpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View title1;

  @NonNull
  public final View title2;

  @NonNull
  public final View title5;

  @NonNull
  public final View title6;

  private SkeletonItemHomeworkHelpBinding(@NonNull CardView rootView, @NonNull View title1,
      @NonNull View title2, @NonNull View title5, @NonNull View title6) {
    this.rootView = rootView;
    this.title1 = title1;
    this.title2 = title2;
    this.title5 = title5;
    this.title6 = title6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemHomeworkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemHomeworkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The separate attach step requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_item_homework_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemHomeworkHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. For instance, with title2 and title6
    // both absent, id is title2 when control reaches the throw.
    missingId: {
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

      id = R.id.title5;
      View title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      View title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      // The cast requires a CardView root; other root types throw ClassCastException.
      return new SkeletonItemHomeworkHelpBinding((CardView) rootView, title1, title2, title5,
          title6);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

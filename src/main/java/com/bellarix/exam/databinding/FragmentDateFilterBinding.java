/*
 * Wraps the views of the fragment_date_filter layout so callers reach them through typed fields
 * instead of repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. Bind looks up eight children in a fixed order and constructs the object only when every
 * one is found; otherwise it throws, naming the first id that was absent. The fields are final and
 * set once in the private constructor, so a binding always refers to the views of the one tree it
 * was built from.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class FragmentDateFilterBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same view object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnExitTest;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFromDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToDate;

  private FragmentDateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExitTest, @NonNull AppCompatButton btnNegative,
      @NonNull AppCompatButton btnPositive, @NonNull View divider, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvFromDate, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvToDate) {
    this.rootView = rootView;
    this.btnExitTest = btnExitTest;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.toolbar = toolbar;
    this.tvFromDate = tvFromDate;
    this.tvTitle = tvTitle;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout parameters from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static FragmentDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps inflate returning the layout root
    // instead of the parent, which is the view bind needs. A given parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_exit_test;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view carries the id. The assignment casts the result, so a view of another class under
      // this id throws ClassCastException instead of reaching the break.
      AppCompatImageView btnExitTest = ViewBindings.findChildViewById(rootView, id);
      if (btnExitTest == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      AppCompatTextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_date;
      AppCompatTextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout.
      return new FragmentDateFilterBinding((ConstraintLayout) rootView, btnExitTest, btnNegative,
          btnPositive, divider, toolbar, tvFromDate, tvTitle, tvToDate);
    }
    // Only reached through a break, so id holds the first lookup that failed in the order above.
    // If btnNegative and toolbar are both absent, btnExitTest passes, the break happens at
    // btnNegative, and toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

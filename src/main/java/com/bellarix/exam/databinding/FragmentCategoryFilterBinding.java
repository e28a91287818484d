/*
 * Binds the fragment_category_filter layout, whose ConstraintLayout root holds a toolbar, a title,
 * an image view, three spinners, a divider and two buttons. inflate creates the tree and hands it
 * to bind. bind checks nine ids in a fixed order and returns a holder of final references, or
 * throws naming the first id it could not find. Unlike several activity bindings, the toolbar here
 * is a plain view rather than an included binding.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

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

/**
 * Binds fragment_category_filter.
 */
public final class FragmentCategoryFilterBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; no public field duplicates it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatImageView, not a Button subclass.
   */
  @NonNull
  public final AppCompatImageView btnExitTest;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final Spinner course;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Spinner module;

  @NonNull
  public final Spinner subject;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentCategoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExitTest, @NonNull AppCompatButton btnNegative,
      @NonNull AppCompatButton btnPositive, @NonNull Spinner course, @NonNull View divider,
      @NonNull Spinner module, @NonNull Spinner subject, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnExitTest = btnExitTest;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.course = course;
    this.divider = divider;
    this.module = module;
    this.subject = subject;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. Until addView below runs, parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_category_filter, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryFilterBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    missingId: {
      id = R.id.btn_exit_test;
      // Lookups run in this order, so if btnNegative and tvTitle are both absent, btnNegative is
      // reported.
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

      id = R.id.course;
      // The three spinners are only located; bind never touches their adapters or selections.
      Spinner course = ViewBindings.findChildViewById(rootView, id);
      if (course == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.module;
      Spinner module = ViewBindings.findChildViewById(rootView, id);
      if (module == null) {
        break missingId;
      }

      id = R.id.subject;
      Spinner subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all nine lookups
      // succeed.
      return new FragmentCategoryFilterBinding((ConstraintLayout) rootView, btnExitTest,
          btnNegative, btnPositive, course, divider, module, subject, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

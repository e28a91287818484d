/*
 * Builds a typed holder for the views of the fragment_single_list layout so that callers reach the
 * list, the progress overlay, the shimmer frames and the linear layouts without calling
 * findViewById. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each required child by id, stops at the first one that is missing, and otherwise creates the
 * holder through the private constructor. Every reference is final and set once, so a holder stays
 * tied to the single view tree it was built from.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentSingleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSingleList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout1;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout2;

  @NonNull
  public final LinearLayout shimmerLinearImage;

  @NonNull
  public final LinearLayout shimmerLinearLayout;

  private FragmentSingleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSingleList, @NonNull RecyclerView list,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull ShimmerFrameLayout shimmerFrameLayout1,
      @NonNull ShimmerFrameLayout shimmerFrameLayout2, @NonNull LinearLayout shimmerLinearImage,
      @NonNull LinearLayout shimmerLinearLayout) {
    this.rootView = rootView;
    this.fragmentSingleList = fragmentSingleList;
    this.list = list;
    this.llProgressBar = llProgressBar;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerFrameLayout1 = shimmerFrameLayout1;
    this.shimmerFrameLayout2 = shimmerFrameLayout2;
    this.shimmerLinearImage = shimmerLinearImage;
    this.shimmerLinearLayout = shimmerLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and inflate returns the layout's own root rather than the parent. Attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.fragment_single_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast happens before any child lookup, so a root of another type fails at once with
      // ClassCastException. This reference and rootView name the same view.
      ConstraintLayout fragmentSingleList = (ConstraintLayout) rootView;

      id = R.id.list;
      // The generic result is cast to the declared type on assignment, so a view that has this id
      // but a different class throws ClassCastException instead of taking the missing-view path.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Wraps the found view with the included layout's binding class.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout1;
      ShimmerFrameLayout shimmerFrameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout1 == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout2;
      ShimmerFrameLayout shimmerFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout2 == null) {
        break missingId;
      }

      id = R.id.shimmerLinearImage;
      LinearLayout shimmerLinearImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinearImage == null) {
        break missingId;
      }

      id = R.id.shimmerLinearLayout;
      LinearLayout shimmerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinearLayout == null) {
        break missingId;
      }

      return new FragmentSingleListBinding((ConstraintLayout) rootView, fragmentSingleList, list,
          binding_llProgressBar, shimmerFrameLayout, shimmerFrameLayout1, shimmerFrameLayout2,
          shimmerLinearImage, shimmerLinearLayout);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in id/list
    // when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the fragment_single_list_with_animated_skeleton layout: a
 * RecyclerView, a framework ProgressBar, one shimmer frame and one linear layout, with the root
 * exposed both as rootView and as fragmentSingleList. Inflation always ends in bind, which checks
 * the four child ids in a fixed order and creates the holder only when all four are found.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentSingleListWithAnimatedSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSingleList;

  @NonNull
  public final RecyclerView list;

  /**
   * A framework ProgressBar rather than the included progress layout binding, so there are no
   * inner views to reach through it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final LinearLayout shimmerLinearLayout;

  private FragmentSingleListWithAnimatedSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSingleList, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull LinearLayout shimmerLinearLayout) {
    this.rootView = rootView;
    this.fragmentSingleList = fragmentSingleList;
    this.list = list;
    this.progressBar = progressBar;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerLinearLayout = shimmerLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleListWithAnimatedSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleListWithAnimatedSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching, when asked for,
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_single_list_with_animated_skeleton, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleListWithAnimatedSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails immediately with
      // ClassCastException.
      ConstraintLayout fragmentSingleList = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // Last check. If both progressBar and shimmerLinearLayout are missing, the error names
      // progressBar, because the checks run in this order.
      id = R.id.shimmerLinearLayout;
      LinearLayout shimmerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinearLayout == null) {
        break missingId;
      }

      return new FragmentSingleListWithAnimatedSkeletonBinding((ConstraintLayout) rootView,
          fragmentSingleList, list, progressBar, shimmerFrameLayout, shimmerLinearLayout);
    }
    // Turns the saved numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

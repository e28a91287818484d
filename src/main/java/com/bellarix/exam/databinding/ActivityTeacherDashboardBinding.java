/*
 * Gives typed access to the teacher dashboard tree: a CoordinatorLayout root holding a
 * RecyclerView, a ShimmerFrameLayout, a LinearLayout and an included toolbar. Both inflate
 * overloads build R.layout.activity_teacher_dashboard and funnel into bind. bind casts the root,
 * resolves four ids in a fixed order, and either returns a complete instance or throws for the
 * first id it cannot find. The toolbar is exposed as a ToolbarMainBinding, so its own views come
 * through that object.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityTeacherDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled by casting the root, not by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutTeacherDashboard;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as the Shimmer library's frame layout, so callers can use its shimmer controls without
   * casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final LinearLayout shimmerLinearLayout;

  /**
   * A nested binding rather than a View: bind finds the included toolbar's root by id and wraps
   * it.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityTeacherDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutTeacherDashboard, @NonNull RecyclerView list,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout shimmerLinearLayout,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.coordinatorLayoutTeacherDashboard = coordinatorLayoutTeacherDashboard;
    this.list = list;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerLinearLayout = shimmerLinearLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws. The parent is still
    // passed with attachToRoot false so the root's layout params come from it.
    View root = inflater.inflate(R.layout.activity_teacher_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherDashboardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The cast comes before any id lookup, so a root of another type raises ClassCastException
      // before any missing-view check runs.
      CoordinatorLayout coordinatorLayoutTeacherDashboard = (CoordinatorLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLinearLayout;
      LinearLayout shimmerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The wrap happens only after the null check, so ToolbarMainBinding.bind always receives a
      // found view.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityTeacherDashboardBinding((CoordinatorLayout) rootView,
          coordinatorLayoutTeacherDashboard, list, shimmerFrameLayout, shimmerLinearLayout,
          binding_toolbar);
    }
    // Reached only through a break. id then holds the last value assigned, which is the lookup
    // that returned null: R.id.toolbar if the included toolbar is absent, for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

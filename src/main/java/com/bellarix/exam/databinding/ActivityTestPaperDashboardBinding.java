/*
 * Gives typed access to the test-paper dashboard tree: a CoordinatorLayout root with a FrameLayout
 * container, a Material TabLayout, a ViewPager and an included toolbar. Both inflate overloads
 * build R.layout.activity_test_paper_dashboard and pass it to bind. bind casts the root first,
 * then checks four ids in order, stopping at the first absent one. The toolbar appears as a nested
 * ToolbarMainBinding, while the other children are exposed as plain widgets.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bellarix.exam.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTestPaperDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same instance as getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TabLayout tabs;

  /**
   * A nested binding wrapping the included toolbar view; its inner widgets are reached through it.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityTestPaperDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragment,
      @NonNull TabLayout tabs, @NonNull ToolbarMainBinding toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fragment = fragment;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPaperDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPaperDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_test_paper_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPaperDashboardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The cast precedes all lookups, so a non-CoordinatorLayout root fails with
      // ClassCastException before any id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before viewpager is checked. In a layout missing both views, the
      // break at the toolbar lookup fires first, so the message names R.id.toolbar, not
      // R.id.viewpager.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityTestPaperDashboardBinding((CoordinatorLayout) rootView, coordinatorLayout,
          fragment, tabs, binding_toolbar, viewpager);
    }
    // id still holds the id whose lookup returned null when this line runs, so the resource name
    // identifies exactly which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a holder of typed references to the activity_dashboard views: an app bar with a
 * collapsing toolbar layout, a content frame, a logo image, two text views, a toolbar and an
 * included progress layout. inflate produces the tree and delegates to bind. bind checks eight
 * child ids in order and wraps the included layout in its own binding. It then constructs the
 * holder or throws naming the first id it could not find; the dashboard coordinator field is the
 * root itself, taken by cast.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * Binds activity_dashboard.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Private reference to the root, returned by getRoot. coordinatorLayoutDashboard refers to the
   * same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutDashboard;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView instituteLogo;

  /**
   * Unlike toolbar in this class, the progress layout is an include and is held as its own
   * binding.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  /**
   * Held as the Toolbar view itself, not wrapped in an included binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextViewRegular tvInstituteAddress;

  @NonNull
  public final CustomTextViewBold tvInstituteName;

  private ActivityDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayoutDashboard, @NonNull FrameLayout fragment,
      @NonNull ImageView instituteLogo, @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull Toolbar toolbar, @NonNull CustomTextViewRegular tvInstituteAddress,
      @NonNull CustomTextViewBold tvInstituteName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayoutDashboard = coordinatorLayoutDashboard;
    this.fragment = fragment;
    this.instituteLogo = instituteLogo;
    this.llProgressBar = llProgressBar;
    this.toolbar = toolbar;
    this.tvInstituteAddress = tvInstituteAddress;
    this.tvInstituteName = tvInstituteName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params, and attaching is done separately below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    // The block runs top to bottom. The first null lookup breaks out with id still set to that
    // lookup's resource id.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic over the target type. A view found under this id that is not
      // an AppBarLayout therefore throws ClassCastException here instead of being reported as
      // missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup; a root of another type throws
      // ClassCastException at this point.
      CoordinatorLayout coordinatorLayoutDashboard = (CoordinatorLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.institute_logo;
      ImageView instituteLogo = ViewBindings.findChildViewById(rootView, id);
      if (instituteLogo == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Only the include's root is checked here; any further check inside it is up to
      // LayoutProgressBarWithTextBinding.bind.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_institute_address;
      CustomTextViewRegular tvInstituteAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInstituteAddress == null) {
        break missingId;
      }

      id = R.id.tv_institute_name;
      CustomTextViewBold tvInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstituteName == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order. rootView and
      // coordinatorLayoutDashboard share a type, so a swap there would still compile.
      return new ActivityDashboardBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayoutDashboard, fragment, instituteLogo,
          binding_llProgressBar, toolbar, tvInstituteAddress, tvInstituteName);
    }
    // Reached only through a break. For example, if tv_institute_name alone is missing, id holds
    // R.id.tv_institute_name and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

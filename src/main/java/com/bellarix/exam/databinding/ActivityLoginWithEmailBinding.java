/*
 * Wraps the view tree of the activity_login_with_email layout and exposes its button, two edit
 * fields, image, text views and progress layout as final fields. The inflate overloads create the
 * tree and pass its root to bind. bind looks up nine ids in field order, throws naming the first
 * one missing, and otherwise builds the binding through the private constructor. The root must be
 * a CoordinatorLayout and is exposed again as coordinatorLayout; the included llProgressBar layout
 * gets its own nested binding.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class ActivityLoginWithEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLoginWithEmail;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText etSignupEmail;

  @NonNull
  public final EditText etSignupPassword;

  @NonNull
  public final ImageView ivLoginWithEmailImage;

  /**
   * Holds the nested binding built from the view under R.id.llProgressBar, not that view itself.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final CustomTextViewRegular tvLoginWithEmailForgotPassword;

  @NonNull
  public final CustomTextViewSemiBold tvLoginWithEmailPageTitle;

  @NonNull
  public final CustomTextViewRegular tvLoginWithEmailSignupMessage;

  @NonNull
  public final CustomTextViewRegular tvLoginWithSocial;

  private ActivityLoginWithEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnLoginWithEmail, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText etSignupEmail, @NonNull EditText etSignupPassword,
      @NonNull ImageView ivLoginWithEmailImage,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull CustomTextViewRegular tvLoginWithEmailForgotPassword,
      @NonNull CustomTextViewSemiBold tvLoginWithEmailPageTitle,
      @NonNull CustomTextViewRegular tvLoginWithEmailSignupMessage,
      @NonNull CustomTextViewRegular tvLoginWithSocial) {
    this.rootView = rootView;
    this.btnLoginWithEmail = btnLoginWithEmail;
    this.coordinatorLayout = coordinatorLayout;
    this.etSignupEmail = etSignupEmail;
    this.etSignupPassword = etSignupPassword;
    this.ivLoginWithEmailImage = ivLoginWithEmailImage;
    this.llProgressBar = llProgressBar;
    this.tvLoginWithEmailForgotPassword = tvLoginWithEmailForgotPassword;
    this.tvLoginWithEmailPageTitle = tvLoginWithEmailPageTitle;
    this.tvLoginWithEmailSignupMessage = tvLoginWithEmailSignupMessage;
    this.tvLoginWithSocial = tvLoginWithSocial;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root; a non-null parent only
    // provides layout params until the addView below. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_login_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CoordinatorLayout root with all nine ids below it; because lookups stop at the
   * first miss, at most one id is ever reported.
   */
  @NonNull
  public static ActivityLoginWithEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_login_with_email;
      Button btnLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithEmail == null) {
        break missingId;
      }

      // The root itself, cast once btn_login_with_email is found; any other root class throws
      // ClassCastException at this point.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_signup_email;
      EditText etSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSignupEmail == null) {
        break missingId;
      }

      id = R.id.et_signup_password;
      // The generic lookup is cast to EditText on assignment, so a view of another class under
      // this id throws ClassCastException rather than returning null.
      EditText etSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_with_email_image;
      ImageView ivLoginWithEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWithEmailImage == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.tv_login_with_email_forgot_password;
      CustomTextViewRegular tvLoginWithEmailForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithEmailForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_with_email_page_title;
      CustomTextViewSemiBold tvLoginWithEmailPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithEmailPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_with_email_signup_message;
      CustomTextViewRegular tvLoginWithEmailSignupMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithEmailSignupMessage == null) {
        break missingId;
      }

      id = R.id.tv_login_with_social;
      CustomTextViewRegular tvLoginWithSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithSocial == null) {
        break missingId;
      }

      // Three arguments are CustomTextViewRegular and two are EditText, so swapping same-typed
      // arguments would compile. The order must match the constructor's parameters.
      return new ActivityLoginWithEmailBinding((CoordinatorLayout) rootView, btnLoginWithEmail,
          coordinatorLayout, etSignupEmail, etSignupPassword, ivLoginWithEmailImage,
          binding_llProgressBar, tvLoginWithEmailForgotPassword, tvLoginWithEmailPageTitle,
          tvLoginWithEmailSignupMessage, tvLoginWithSocial);
    }
    // Only reached through break; if tv_login_with_social alone is absent, all eight earlier
    // lookups succeeded and the message names <package>:id/tv_login_with_social.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

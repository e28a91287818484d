/*
 * Wraps the email sign-up screen's inflated view tree in one object whose final fields hold each
 * required widget, so callers reach them without repeated id lookups. Both inflate overloads build
 * the tree from R.layout.activity_signup_with_email and hand it to bind. bind finds each child by
 * id, casts the root, and then either returns a fully populated instance or throws with the name
 * of the first id it could not find. The progress-bar area is exposed as a nested
 * LayoutProgressBarWithTextBinding rather than as a raw view.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ActivitySignupWithEmailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the same rootView for the public
   * coordinatorLayout field too, so both refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSignupWithEmail;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot() are the same
   * instance.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText etSignupConfirmPassword;

  @NonNull
  public final EditText etSignupEmail;

  @NonNull
  public final EditText etSignupPassword;

  @NonNull
  public final ImageView ivSignupWithEmailImage;

  /**
   * Holds a binding for the included progress layout, so its inner views are reached through that
   * object's fields rather than by id here.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final TextView tvEighteenYearDec;

  @NonNull
  public final TextView tvSignupWithEmailPageTitle;

  @NonNull
  public final TextView tvSignupWithEmailSigninMessage;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has returned non-null.
   */
  private ActivitySignupWithEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSignupWithEmail, @NonNull CheckBox checkbox,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText etSignupConfirmPassword,
      @NonNull EditText etSignupEmail, @NonNull EditText etSignupPassword,
      @NonNull ImageView ivSignupWithEmailImage,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull TextView tvEighteenYearDec, @NonNull TextView tvSignupWithEmailPageTitle,
      @NonNull TextView tvSignupWithEmailSigninMessage) {
    this.rootView = rootView;
    this.btnSignupWithEmail = btnSignupWithEmail;
    this.checkbox = checkbox;
    this.coordinatorLayout = coordinatorLayout;
    this.etSignupConfirmPassword = etSignupConfirmPassword;
    this.etSignupEmail = etSignupEmail;
    this.etSignupPassword = etSignupPassword;
    this.ivSignupWithEmailImage = ivSignupWithEmailImage;
    this.llProgressBar = llProgressBar;
    this.tvEighteenYearDec = tvEighteenYearDec;
    this.tvSignupWithEmailPageTitle = tvSignupWithEmailPageTitle;
    this.tvSignupWithEmailSigninMessage = tvSignupWithEmailSigninMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivitySignupWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build the root's
    // layout params from it; attaching is then done by hand. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_signup_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupWithEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Every step assigns id before its lookup, so when a break leaves the block, id still holds
    // the id that failed. For example, a missing checkbox leaves id = R.id.checkbox, and the
    // message names it.
    missingId: {
      id = R.id.btn_signup_with_email;
      Button btnSignupWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupWithEmail == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is not updated first. A root of another type
      // therefore fails here with ClassCastException, after the two lookups above have succeeded,
      // instead of producing the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_signup_confirm_password;
      EditText etSignupConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_signup_email;
      EditText etSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSignupEmail == null) {
        break missingId;
      }

      id = R.id.et_signup_password;
      EditText etSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupPassword == null) {
        break missingId;
      }

      id = R.id.iv_signup_with_email_image;
      ImageView ivSignupWithEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSignupWithEmailImage == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The found view is wrapped only after its null check, so the nested bind always receives a
      // real view.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.tv_eighteen_year_dec;
      TextView tvEighteenYearDec = ViewBindings.findChildViewById(rootView, id);
      if (tvEighteenYearDec == null) {
        break missingId;
      }

      id = R.id.tv_signup_with_email_page_title;
      TextView tvSignupWithEmailPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupWithEmailPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_signup_with_email_signin_message;
      TextView tvSignupWithEmailSigninMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupWithEmailSigninMessage == null) {
        break missingId;
      }

      // Reached only when all ten id lookups returned non-null; the root is passed twice, once as
      // rootView and once as coordinatorLayout.
      return new ActivitySignupWithEmailBinding((CoordinatorLayout) rootView, btnSignupWithEmail,
          checkbox, coordinatorLayout, etSignupConfirmPassword, etSignupEmail, etSignupPassword,
          ivSignupWithEmailImage, binding_llProgressBar, tvEighteenYearDec,
          tvSignupWithEmailPageTitle, tvSignupWithEmailSigninMessage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

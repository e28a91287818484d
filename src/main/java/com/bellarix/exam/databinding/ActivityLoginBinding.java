/*
 * Wraps the view tree of the activity_login layout and exposes fourteen of its views, plus the
 * root, as final fields. The inflate overloads build the tree and pass its root to bind. bind
 * looks up thirteen ids in the same order as the fields, stops at the first one missing and throws
 * with its resource name. Otherwise it casts the root to CoordinatorLayout and builds the binding
 * through the private constructor. The included llProgressBar layout is exposed through its own
 * nested binding, and the root also appears as coordinatorLayoutLogin.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

/**
 * Every field is set once, in a constructor reachable only from bind after all null checks pass,
 * so none can be null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btPhoneNoSignUp;

  @NonNull
  public final Button btSignUpWithFb;

  @NonNull
  public final Button btnLoginWithEmail;

  @NonNull
  public final Button btnLoginWithGoogle;

  /**
   * Same object as rootView, reachable through a public field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutLogin;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final View leftDivider;

  /**
   * Holds the nested binding for the included layout under R.id.llProgressBar.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final TextView phoneNumberCode;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final CustomTextViewRegular signupTermsConditions;

  @NonNull
  public final CustomTextViewRegular text;

  @NonNull
  public final CustomTextViewSemiBold textView3;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btPhoneNoSignUp,
      @NonNull Button btSignUpWithFb, @NonNull Button btnLoginWithEmail,
      @NonNull Button btnLoginWithGoogle, @NonNull CoordinatorLayout coordinatorLayoutLogin,
      @NonNull EditText editText5, @NonNull View leftDivider,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar, @NonNull TextView phoneNumberCode,
      @NonNull LinearLayout phoneNumberLayout, @NonNull View rightDivider,
      @NonNull CustomTextViewRegular signupTermsConditions, @NonNull CustomTextViewRegular text,
      @NonNull CustomTextViewSemiBold textView3) {
    this.rootView = rootView;
    this.btPhoneNoSignUp = btPhoneNoSignUp;
    this.btSignUpWithFb = btSignUpWithFb;
    this.btnLoginWithEmail = btnLoginWithEmail;
    this.btnLoginWithGoogle = btnLoginWithGoogle;
    this.coordinatorLayoutLogin = coordinatorLayoutLogin;
    this.editText5 = editText5;
    this.leftDivider = leftDivider;
    this.llProgressBar = llProgressBar;
    this.phoneNumberCode = phoneNumberCode;
    this.phoneNumberLayout = phoneNumberLayout;
    this.rightDivider = rightDivider;
    this.signupTermsConditions = signupTermsConditions;
    this.text = text;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so it returns the layout root, while a non-null
    // parent still supplies layout params; the root is added by hand afterwards, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout with all thirteen looked-up ids below it; the
   * first miss ends the search and later ids are never checked.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btPhoneNoSignUp;
      Button btPhoneNoSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneNoSignUp == null) {
        break missingId;
      }

      id = R.id.btSignUpWithFb;
      Button btSignUpWithFb = ViewBindings.findChildViewById(rootView, id);
      if (btSignUpWithFb == null) {
        break missingId;
      }

      id = R.id.btn_login_with_email;
      Button btnLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.btn_login_with_google;
      Button btnLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithGoogle == null) {
        break missingId;
      }

      // This is not a lookup but the root itself, cast after the four button lookups; a root of
      // another class throws ClassCastException here.
      CoordinatorLayout coordinatorLayoutLogin = (CoordinatorLayout) rootView;

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.left_divider;
      // findChildViewById is generic, so each typed result is cast on assignment and a view of the
      // wrong class throws ClassCastException. Typing this one as plain View means any view class
      // carrying the id passes.
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The found view is wrapped right away, before phone_number_code is checked, so exceptions
      // from the nested bind come before later misses.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.phone_number_code;
      TextView phoneNumberCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCode == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      LinearLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.signup_terms_conditions;
      CustomTextViewRegular signupTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (signupTermsConditions == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextViewRegular text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView3;
      CustomTextViewSemiBold textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as coordinatorLayoutLogin.
      // Several arguments share a type, such as four Buttons and two CustomTextViewRegular views,
      // so the compiler would not catch them being swapped; the order must follow the
      // constructor's parameters.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, btPhoneNoSignUp, btSignUpWithFb,
          btnLoginWithEmail, btnLoginWithGoogle, coordinatorLayoutLogin, editText5, leftDivider,
          binding_llProgressBar, phoneNumberCode, phoneNumberLayout, rightDivider,
          signupTermsConditions, text, textView3);
    }
    // Reached only through break; id still holds the failed lookup, so a missing textView3
    // produces "Missing required view with ID: <package>:id/textView3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

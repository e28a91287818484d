/*
 * Turns the activity_otp_verification layout into typed view references: inflate builds the view
 * tree and passes it to bind, which looks up the code field, image, text views and the included
 * progress bar by id and hands them to the private constructor. Callers use the public final
 * fields and getRoot. A required id that is absent makes bind throw a NullPointerException naming
 * that id, so layout edits that remove these views fail at bind time.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutOtpVerification;

  @NonNull
  public final EditText editTextOtpCode;

  @NonNull
  public final ImageView imageOtpSms;

  /**
   * A nested binding made from the view under R.id.llProgressBar.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final TextView textChangePhoneNumber;

  @NonNull
  public final TextView textOtpMessage;

  @NonNull
  public final TextView textResendOtp;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after all lookups succeeded.
   */
  private ActivityOtpVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutOtpVerification, @NonNull EditText editTextOtpCode,
      @NonNull ImageView imageOtpSms, @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull TextView textChangePhoneNumber, @NonNull TextView textOtpMessage,
      @NonNull TextView textResendOtp, @NonNull TextView textTimer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.coordinatorLayoutOtpVerification = coordinatorLayoutOtpVerification;
    this.editTextOtpCode = editTextOtpCode;
    this.imageOtpSms = imageOtpSms;
    this.llProgressBar = llProgressBar;
    this.textChangePhoneNumber = textChangePhoneNumber;
    this.textOtpMessage = textOtpMessage;
    this.textResendOtp = textResendOtp;
    this.textTimer = textTimer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies LayoutParams, and the
    // actual attach happens below when it is asked for.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout holding all required ids. The first id not found stops
   * the search.
   */
  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails here with a
      // ClassCastException before any missing-view check.
      CoordinatorLayout coordinatorLayoutOtpVerification = (CoordinatorLayout) rootView;

      id = R.id.edit_text_otp_code;
      EditText editTextOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtpCode == null) {
        break missingId;
      }

      id = R.id.image_otp_sms;
      ImageView imageOtpSms = ViewBindings.findChildViewById(rootView, id);
      if (imageOtpSms == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Built only once the included view is known to be non-null.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.text_change_phone_number;
      TextView textChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_otp_message;
      TextView textOtpMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOtpMessage == null) {
        break missingId;
      }

      id = R.id.text_resend_otp;
      TextView textResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (textResendOtp == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView serves as both the private root and coordinatorLayoutOtpVerification, so the two
      // fields are one view.
      return new ActivityOtpVerificationBinding((CoordinatorLayout) rootView,
          coordinatorLayoutOtpVerification, editTextOtpCode, imageOtpSms, binding_llProgressBar,
          textChangePhoneNumber, textOtpMessage, textResendOtp, textTimer, textView);
    }
    // getResourceName yields the id's full "package:type/entry" name. For instance, a missing
    // text_timer shows up as "...:id/text_timer" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

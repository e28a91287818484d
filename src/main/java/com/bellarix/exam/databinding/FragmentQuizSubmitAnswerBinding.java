/*
 * Binds fragment_quiz_submit_answer, turning an answer text field, a send button, an exit image, a
 * toolbar and a title into typed fields. Either inflate overload builds the layout and calls bind,
 * which finds six child ids in order and throws with the name of the first one missing. Unlike the
 * package's other bindings here, the constraintLayout field is not found by id. Bind sets it to
 * the root itself, so constraintLayout and getRoot() return the same object.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class FragmentQuizSubmitAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAnswerExit;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  /**
   * Refers to the root view, not a child, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatEditText edittextAnswer;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final Toolbar toolbarTakeTestInprogress;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentQuizSubmitAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAnswerExit, @NonNull ConstraintLayout buttonsContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText edittextAnswer,
      @NonNull AppCompatButton sendButton, @NonNull Toolbar toolbarTakeTestInprogress,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAnswerExit = btnAnswerExit;
    this.buttonsContainer = buttonsContainer;
    this.constraintLayout = constraintLayout;
    this.edittextAnswer = edittextAnswer;
    this.sendButton = sendButton;
    this.toolbarTakeTestInprogress = toolbarTakeTestInprogress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSubmitAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters; the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizSubmitAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root, which bind needs. A given parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_quiz_submit_answer, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizSubmitAnswerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_answer_exit;
      AppCompatImageView btnAnswerExit = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerExit == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // No lookup and no break here. The root is cast before the last four lookups, so a root that
      // is not a ConstraintLayout throws ClassCastException even when edittext_answer or later
      // views are also missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.edittext_answer;
      // The assignment casts to AppCompatEditText, so a plain view of another class under this id
      // fails with ClassCastException.
      AppCompatEditText edittextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edittextAnswer == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar_take_test_inprogress;
      Toolbar toolbarTakeTestInprogress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTakeTestInprogress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root was already cast above, so this cast cannot fail once execution reaches it.
      return new FragmentQuizSubmitAnswerBinding((ConstraintLayout) rootView, btnAnswerExit,
          buttonsContainer, constraintLayout, edittextAnswer, sendButton, toolbarTakeTestInprogress,
          tvTitle);
    }
    // id keeps the value set just before the break. The constraintLayout step sets no id, so it is
    // never the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

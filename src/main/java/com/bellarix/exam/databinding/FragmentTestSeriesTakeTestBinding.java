/*
 * Binds the fragment_test_series_take_test layout to typed fields: buttons, image views, nested
 * constraint layouts, custom text views, a Chronometer, a CountdownTextView, vertical and
 * horizontal scroll containers, a WebView, a Barrier and the included progress layout. Both
 * inflate overloads hand the inflated root to bind, which checks every child id in turn and calls
 * the private constructor only when all of them are present. Every field is required, so one
 * missing id makes the whole bind fail. The root has no public field of its own and is reached
 * only through getRoot.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CountdownTextView;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class FragmentTestSeriesTakeTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that is still a View with an id, so it is looked up and required
   * like the visible widgets.
   */
  @NonNull
  public final Barrier barrierReviewTarget;

  /**
   * Typed as ImageView, not Button, like btnExitTest. Button-only APIs need a cast here.
   */
  @NonNull
  public final ImageView btnCloseTest;

  @NonNull
  public final ImageView btnExitTest;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnResumeTest;

  /**
   * An AppCompatImageView, unlike the Button fields around it. Code that changes it uses image
   * APIs, not setText.
   */
  @NonNull
  public final AppCompatImageView btnReview;

  @NonNull
  public final Button btnReviewLaterDone;

  @NonNull
  public final Button btnReviewLaterTest;

  @NonNull
  public final Button btnStartTest;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clCloseTest;

  @NonNull
  public final ConstraintLayout clQuestionNavigation;

  @NonNull
  public final ConstraintLayout clStartTest;

  @NonNull
  public final ConstraintLayout clTestHeader;

  @NonNull
  public final CustomTextViewSemiBold currentQuestion;

  /**
   * Nothing in this class starts or stops it. A Chronometer shows running time only after its
   * owner sets a base and calls start.
   */
  @NonNull
  public final Chronometer currentQuestionTimer;

  /**
   * The divider fields are plain View, so any widget class declared at these ids passes the
   * lookup. Only their presence is checked.
   */
  @NonNull
  public final View dividerFooter;

  @NonNull
  public final View dividerMessageBottom;

  @NonNull
  public final View dividerMessageTop;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ConstraintLayout layoutAttempt;

  @NonNull
  public final ConstraintLayout layoutAttemptMessage;

  /**
   * The included layout's binding, built in bind from the view found at llProgressBar.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final ConstraintLayout questionHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout showSection;

  @NonNull
  public final CustomTextViewSemiBold slash;

  /**
   * Holds showSection, a LinearLayout, inside a horizontal scroller. Children added to showSection
   * scroll sideways through this view.
   */
  @NonNull
  public final HorizontalScrollView svShowSection;

  @NonNull
  public final ConstraintLayout toolbarBottomInit;

  @NonNull
  public final Toolbar toolbarTakeTestInit;

  @NonNull
  public final CustomTextViewSemiBold totalQuestion;

  @NonNull
  public final CustomTextViewRegular tvAlertMessage;

  /**
   * A project-specific type. The lookup in bind casts to it, so the layout must declare this class
   * or a subclass at tv_current_remaining_time.
   */
  @NonNull
  public final CountdownTextView tvCurrentRemainingTime;

  @NonNull
  public final CustomTextViewRegular tvMessage;

  @NonNull
  public final CustomTextViewBold txtDuration;

  /**
   * A framework WebView. This class only holds the reference; it loads no content and sets no
   * options.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to create an instance. Each argument has already passed a
   * null check there.
   */
  private FragmentTestSeriesTakeTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierReviewTarget, @NonNull ImageView btnCloseTest,
      @NonNull ImageView btnExitTest, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull Button btnResumeTest, @NonNull AppCompatImageView btnReview,
      @NonNull Button btnReviewLaterDone, @NonNull Button btnReviewLaterTest,
      @NonNull Button btnStartTest, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clCloseTest, @NonNull ConstraintLayout clQuestionNavigation,
      @NonNull ConstraintLayout clStartTest, @NonNull ConstraintLayout clTestHeader,
      @NonNull CustomTextViewSemiBold currentQuestion,
      @NonNull Chronometer currentQuestionTimer, @NonNull View dividerFooter,
      @NonNull View dividerMessageBottom, @NonNull View dividerMessageTop,
      @NonNull View dividerTop, @NonNull ImageView ivTimer,
      @NonNull ConstraintLayout layoutAttempt,
      @NonNull ConstraintLayout layoutAttemptMessage,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull ConstraintLayout questionHeader, @NonNull ScrollView scrollView,
      @NonNull LinearLayout showSection, @NonNull CustomTextViewSemiBold slash,
      @NonNull HorizontalScrollView svShowSection, @NonNull ConstraintLayout toolbarBottomInit,
      @NonNull Toolbar toolbarTakeTestInit, @NonNull CustomTextViewSemiBold totalQuestion,
      @NonNull CustomTextViewRegular tvAlertMessage,
      @NonNull CountdownTextView tvCurrentRemainingTime, @NonNull CustomTextViewRegular tvMessage,
      @NonNull CustomTextViewBold txtDuration, @NonNull WebView webView) {
    this.rootView = rootView;
    this.barrierReviewTarget = barrierReviewTarget;
    this.btnCloseTest = btnCloseTest;
    this.btnExitTest = btnExitTest;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnResumeTest = btnResumeTest;
    this.btnReview = btnReview;
    this.btnReviewLaterDone = btnReviewLaterDone;
    this.btnReviewLaterTest = btnReviewLaterTest;
    this.btnStartTest = btnStartTest;
    this.btnSubmit = btnSubmit;
    this.clCloseTest = clCloseTest;
    this.clQuestionNavigation = clQuestionNavigation;
    this.clStartTest = clStartTest;
    this.clTestHeader = clTestHeader;
    this.currentQuestion = currentQuestion;
    this.currentQuestionTimer = currentQuestionTimer;
    this.dividerFooter = dividerFooter;
    this.dividerMessageBottom = dividerMessageBottom;
    this.dividerMessageTop = dividerMessageTop;
    this.dividerTop = dividerTop;
    this.ivTimer = ivTimer;
    this.layoutAttempt = layoutAttempt;
    this.layoutAttemptMessage = layoutAttemptMessage;
    this.llProgressBar = llProgressBar;
    this.questionHeader = questionHeader;
    this.scrollView = scrollView;
    this.showSection = showSection;
    this.slash = slash;
    this.svShowSection = svShowSection;
    this.toolbarBottomInit = toolbarBottomInit;
    this.toolbarTakeTestInit = toolbarTakeTestInit;
    this.totalQuestion = totalQuestion;
    this.tvAlertMessage = tvAlertMessage;
    this.tvCurrentRemainingTime = tvCurrentRemainingTime;
    this.tvMessage = tvMessage;
    this.txtDuration = txtDuration;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTestSeriesTakeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestSeriesTakeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back from inflate. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_test_series_take_test, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root the same whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestSeriesTakeTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The checks run in alphabetical order of the field names. For example, if both btn_next and
      // webView are missing, the error names btn_next.
      id = R.id.barrier_review_target;
      Barrier barrierReviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (barrierReviewTarget == null) {
        break missingId;
      }

      id = R.id.btn_close_test;
      ImageView btnCloseTest = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTest == null) {
        break missingId;
      }

      id = R.id.btn_exit_test;
      ImageView btnExitTest = ViewBindings.findChildViewById(rootView, id);
      if (btnExitTest == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_resume_test;
      Button btnResumeTest = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeTest == null) {
        break missingId;
      }

      id = R.id.btn_review;
      // The generic result is cast to AppCompatImageView on assignment, so a view of another class
      // at this id throws ClassCastException rather than reporting a missing id.
      AppCompatImageView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btn_review_later_done;
      Button btnReviewLaterDone = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewLaterDone == null) {
        break missingId;
      }

      id = R.id.btn_review_later_test;
      Button btnReviewLaterTest = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewLaterTest == null) {
        break missingId;
      }

      id = R.id.btn_start_test;
      Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_close_test;
      ConstraintLayout clCloseTest = ViewBindings.findChildViewById(rootView, id);
      if (clCloseTest == null) {
        break missingId;
      }

      id = R.id.clQuestionNavigation;
      ConstraintLayout clQuestionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionNavigation == null) {
        break missingId;
      }

      id = R.id.clStartTest;
      ConstraintLayout clStartTest = ViewBindings.findChildViewById(rootView, id);
      if (clStartTest == null) {
        break missingId;
      }

      id = R.id.clTestHeader;
      ConstraintLayout clTestHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTestHeader == null) {
        break missingId;
      }

      id = R.id.currentQuestion;
      CustomTextViewSemiBold currentQuestion = ViewBindings.findChildViewById(rootView, id);
      if (currentQuestion == null) {
        break missingId;
      }

      id = R.id.currentQuestionTimer;
      Chronometer currentQuestionTimer = ViewBindings.findChildViewById(rootView, id);
      if (currentQuestionTimer == null) {
        break missingId;
      }

      id = R.id.divider_footer;
      // Looked up as a plain View, so this and the other divider checks fail only when the id is
      // absent.
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.divider_message_bottom;
      View dividerMessageBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerMessageBottom == null) {
        break missingId;
      }

      id = R.id.divider_message_top;
      View dividerMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerMessageTop == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.layout_attempt;
      ConstraintLayout layoutAttempt = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttempt == null) {
        break missingId;
      }

      id = R.id.layout_attempt_message;
      ConstraintLayout layoutAttemptMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttemptMessage == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Wraps the found view in the included layout's binding. Any failure inside that call comes
      // before the remaining lookups.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.questionHeader;
      ConstraintLayout questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showSection;
      LinearLayout showSection = ViewBindings.findChildViewById(rootView, id);
      if (showSection == null) {
        break missingId;
      }

      id = R.id.slash;
      CustomTextViewSemiBold slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.sv_showSection;
      HorizontalScrollView svShowSection = ViewBindings.findChildViewById(rootView, id);
      if (svShowSection == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_init;
      ConstraintLayout toolbarBottomInit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomInit == null) {
        break missingId;
      }

      id = R.id.toolbar_take_test_init;
      Toolbar toolbarTakeTestInit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTakeTestInit == null) {
        break missingId;
      }

      id = R.id.totalQuestion;
      CustomTextViewSemiBold totalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (totalQuestion == null) {
        break missingId;
      }

      id = R.id.tv_alert_message;
      CustomTextViewRegular tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tv_current_remaining_time;
      // The cast to CountdownTextView happens here, so a different text class at this id fails
      // with ClassCastException, not with the missing-view message.
      CountdownTextView tvCurrentRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      CustomTextViewRegular tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      CustomTextViewBold txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.webView;
      // The last check. Passing it means every required view exists and the construction below can
      // run.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once all child views have been found.
      return new FragmentTestSeriesTakeTestBinding((ConstraintLayout) rootView,
          barrierReviewTarget, btnCloseTest, btnExitTest, btnNext, btnPrevious, btnResumeTest,
          btnReview, btnReviewLaterDone, btnReviewLaterTest, btnStartTest, btnSubmit, clCloseTest,
          clQuestionNavigation, clStartTest, clTestHeader, currentQuestion, currentQuestionTimer,
          dividerFooter, dividerMessageBottom, dividerMessageTop, dividerTop, ivTimer,
          layoutAttempt, layoutAttemptMessage, binding_llProgressBar, questionHeader, scrollView,
          showSection, slash, svShowSection, toolbarBottomInit, toolbarTakeTestInit, totalQuestion,
          tvAlertMessage, tvCurrentRemainingTime, tvMessage, txtDuration, webView);
    }
    // Converts the last assigned id to a name of the form package:id/entry, for example ending in
    // id/webView when only the WebView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so it reaches callers of bind and of both inflate
    // overloads without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

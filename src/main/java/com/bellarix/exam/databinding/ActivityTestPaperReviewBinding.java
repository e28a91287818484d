/*
 * Gives typed access to the test-paper review screen: navigation and exit controls, a question
 * counter with a Chronometer, a horizontally scrolling section strip, a WebView inside a
 * ScrollView, a footer, a toolbar and an included progress layout. Both inflate overloads build
 * R.layout.activity_test_paper_review and pass it to bind. bind resolves eighteen ids in a fixed
 * order, casting the root partway through, and either returns an instance with all twenty
 * references or throws for the first missing id. Only the progress area is a nested binding; the
 * toolbar here is a plain Toolbar widget.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewSemiBold;

public final class ActivityTestPaperReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as constraintLayout, because bind casts the same root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * Despite its name it is typed as AppCompatImageView, so only ImageView and View methods are
   * available without a cast.
   */
  @NonNull
  public final AppCompatImageView btnReview;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomTextViewSemiBold currentQuestion;

  /**
   * A Chronometer, so any elapsed-time display runs through its own base time and start/stop
   * calls.
   */
  @NonNull
  public final Chronometer currentQuestionTimer;

  /**
   * Typed as plain View because only View behaviour is exposed; the same holds for dividerBottom.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  /**
   * A separate ConstraintLayout found by id, distinct from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout footer;

  /**
   * Wraps the included progress layout; its inner views are reached through this nested binding.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final CardView questionHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout showSection;

  @NonNull
  public final CustomTextViewSemiBold slash;

  /**
   * Holds the showSection LinearLayout as a descendant; both are looked up independently from the
   * root, not through each other.
   */
  @NonNull
  public final HorizontalScrollView svShowSection;

  /**
   * Unlike the dashboard screens, the toolbar here is a plain Toolbar found by id, not a nested
   * ToolbarMainBinding.
   */
  @NonNull
  public final Toolbar toolbarTakeTestInprogress;

  @NonNull
  public final CustomTextViewSemiBold totalQuestion;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes non-null views for all twenty
   * arguments.
   */
  private ActivityTestPaperReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnExit, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull AppCompatImageView btnReview, @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomTextViewSemiBold currentQuestion,
      @NonNull Chronometer currentQuestionTimer, @NonNull View divider,
      @NonNull View dividerBottom, @NonNull ConstraintLayout footer,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull CardView questionHeader, @NonNull ScrollView scrollView,
      @NonNull LinearLayout showSection, @NonNull CustomTextViewSemiBold slash,
      @NonNull HorizontalScrollView svShowSection,
      @NonNull Toolbar toolbarTakeTestInprogress, @NonNull CustomTextViewSemiBold totalQuestion,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnReview = btnReview;
    this.constraintLayout = constraintLayout;
    this.currentQuestion = currentQuestion;
    this.currentQuestionTimer = currentQuestionTimer;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.footer = footer;
    this.llProgressBar = llProgressBar;
    this.questionHeader = questionHeader;
    this.scrollView = scrollView;
    this.showSection = showSection;
    this.slash = slash;
    this.svShowSection = svShowSection;
    this.toolbarTakeTestInprogress = toolbarTakeTestInprogress;
    this.totalQuestion = totalQuestion;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPaperReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPaperReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws. The parent is still
    // used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_test_paper_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPaperReviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The first of eighteen lookups; each sets id before searching, so a break leaves id naming
      // the view just found missing.
      id = R.id.btn_exit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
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

      id = R.id.btn_review;
      AppCompatImageView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      // The root cast sits after four lookups and does not update id. If one of those four views
      // is missing, the missing-view error is thrown before the cast; only after they all succeed
      // can a wrong root type fail here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The included progress view is wrapped only after its null check, so the nested bind always
      // receives a real view.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.questionHeader;
      CardView questionHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar_take_test_inprogress;
      Toolbar toolbarTakeTestInprogress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTakeTestInprogress == null) {
        break missingId;
      }

      id = R.id.totalQuestion;
      CustomTextViewSemiBold totalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (totalQuestion == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is passed both as rootView and
      // as constraintLayout.
      return new ActivityTestPaperReviewBinding((ConstraintLayout) rootView, btnExit, btnNext,
          btnPrevious, btnReview, constraintLayout, currentQuestion, currentQuestionTimer, divider,
          dividerBottom, footer, binding_llProgressBar, questionHeader, scrollView, showSection,
          slash, svShowSection, toolbarTakeTestInprogress, totalQuestion, webView);
    }
    // Converts the failing id into its resource name. For example, a layout without the WebView
    // leaves id = R.id.webView, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the item_section_score_card layout and binds its views to typed public fields: the
 * CardView root, two ConstraintLayout groups, six ImageViews and twelve custom text views. The
 * text views come in label and count pairs named for correct, evaluated, ignored, incorrect, score
 * and unanswered, and each of those six names also has a logo. inflate builds the tree and calls
 * bind, which looks up twenty child ids in a fixed order and stops at the first one not found.
 * Otherwise bind passes everything to the private constructor, and the root is reachable both
 * through getRoot and as cardView.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ItemSectionScoreCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind casts the root to obtain it, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  /**
   * ConstraintLayout group resolved by id like the leaf views, so bind fails if the layout lacks
   * layout_ignored.
   */
  @NonNull
  public final ConstraintLayout layoutIgnored;

  /**
   * Looked up under layoutNotEvaluated, written in camel case unlike layout_ignored. The id in
   * bind must match the XML exactly.
   */
  @NonNull
  public final ConstraintLayout layoutNotEvaluated;

  /**
   * The six logo fields are declared as plain ImageView, so any ImageView subclass in the layout
   * passes the lookup.
   */
  @NonNull
  public final ImageView logoCorrect;

  @NonNull
  public final ImageView logoEvaluated;

  @NonNull
  public final ImageView logoIgnored;

  @NonNull
  public final ImageView logoIncorrect;

  @NonNull
  public final ImageView logoScore;

  @NonNull
  public final ImageView logoUnanswered;

  /**
   * Each label field has a matching Count field. bind resolves the label before the count for
   * every category, taking the categories in alphabetical order.
   */
  @NonNull
  public final CustomTextViewRegular titleCorrect;

  @NonNull
  public final CustomTextViewRegular titleCorrectCount;

  @NonNull
  public final CustomTextViewRegular titleEvaluated;

  @NonNull
  public final CustomTextViewRegular titleEvaluatedCount;

  @NonNull
  public final CustomTextViewRegular titleIgnored;

  @NonNull
  public final CustomTextViewRegular titleIgnoredCount;

  @NonNull
  public final CustomTextViewRegular titleIncorrect;

  @NonNull
  public final CustomTextViewRegular titleIncorrectCount;

  @NonNull
  public final CustomTextViewRegular titleScore;

  @NonNull
  public final CustomTextViewRegular titleScoreCount;

  @NonNull
  public final CustomTextViewRegular titleUnanswered;

  @NonNull
  public final CustomTextViewRegular titleUnansweredCount;

  /**
   * Twenty-two parameters, many of the same type. The order must match the call in bind, since a
   * swapped pair of text views would compile and bind the wrong view.
   */
  private ItemSectionScoreCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout layoutIgnored, @NonNull ConstraintLayout layoutNotEvaluated,
      @NonNull ImageView logoCorrect, @NonNull ImageView logoEvaluated,
      @NonNull ImageView logoIgnored, @NonNull ImageView logoIncorrect,
      @NonNull ImageView logoScore, @NonNull ImageView logoUnanswered,
      @NonNull CustomTextViewRegular titleCorrect,
      @NonNull CustomTextViewRegular titleCorrectCount,
      @NonNull CustomTextViewRegular titleEvaluated,
      @NonNull CustomTextViewRegular titleEvaluatedCount,
      @NonNull CustomTextViewRegular titleIgnored, @NonNull CustomTextViewRegular titleIgnoredCount,
      @NonNull CustomTextViewRegular titleIncorrect,
      @NonNull CustomTextViewRegular titleIncorrectCount, @NonNull CustomTextViewRegular titleScore,
      @NonNull CustomTextViewRegular titleScoreCount,
      @NonNull CustomTextViewRegular titleUnanswered,
      @NonNull CustomTextViewRegular titleUnansweredCount) {
    // Only assignments happen here; no view is touched, so building the holder has no effect on
    // the layout.
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutIgnored = layoutIgnored;
    this.layoutNotEvaluated = layoutNotEvaluated;
    this.logoCorrect = logoCorrect;
    this.logoEvaluated = logoEvaluated;
    this.logoIgnored = logoIgnored;
    this.logoIncorrect = logoIncorrect;
    this.logoScore = logoScore;
    this.logoUnanswered = logoUnanswered;
    this.titleCorrect = titleCorrect;
    this.titleCorrectCount = titleCorrectCount;
    this.titleEvaluated = titleEvaluated;
    this.titleEvaluatedCount = titleEvaluatedCount;
    this.titleIgnored = titleIgnored;
    this.titleIgnoredCount = titleIgnoredCount;
    this.titleIncorrect = titleIncorrect;
    this.titleIncorrectCount = titleIncorrectCount;
    this.titleScore = titleScore;
    this.titleScoreCount = titleScoreCount;
    this.titleUnanswered = titleUnanswered;
    this.titleUnansweredCount = titleUnansweredCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed at construction, the same object as cardView.
    return rootView;
  }

  @NonNull
  public static ItemSectionScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_* attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps root as the inflated card rather than the parent; attaching
    // is then done by addView.
    View root = inflater.inflate(R.layout.item_section_score_card, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionScoreCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException rather than
      // the missing-view NullPointerException.
      CardView cardView = (CardView) rootView;

      id = R.id.layout_ignored;
      // The generic lookup casts to ConstraintLayout, so a view with this id of another class
      // throws ClassCastException here.
      ConstraintLayout layoutIgnored = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnored == null) {
        break missingId;
      }

      id = R.id.layoutNotEvaluated;
      ConstraintLayout layoutNotEvaluated = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEvaluated == null) {
        break missingId;
      }

      id = R.id.logo_correct;
      ImageView logoCorrect = ViewBindings.findChildViewById(rootView, id);
      if (logoCorrect == null) {
        break missingId;
      }

      id = R.id.logo_evaluated;
      ImageView logoEvaluated = ViewBindings.findChildViewById(rootView, id);
      if (logoEvaluated == null) {
        break missingId;
      }

      id = R.id.logo_ignored;
      ImageView logoIgnored = ViewBindings.findChildViewById(rootView, id);
      if (logoIgnored == null) {
        break missingId;
      }

      id = R.id.logo_incorrect;
      ImageView logoIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (logoIncorrect == null) {
        break missingId;
      }

      id = R.id.logo_score;
      ImageView logoScore = ViewBindings.findChildViewById(rootView, id);
      if (logoScore == null) {
        break missingId;
      }

      // All six logo lookups come before the text lookups, so a layout missing both a logo and a
      // title reports the logo.
      id = R.id.logo_unanswered;
      ImageView logoUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (logoUnanswered == null) {
        break missingId;
      }

      id = R.id.title_correct;
      CustomTextViewRegular titleCorrect = ViewBindings.findChildViewById(rootView, id);
      if (titleCorrect == null) {
        break missingId;
      }

      // Count views follow their labels, so a layout that drops only a count view still fails here
      // with title_correct_count reported.
      id = R.id.title_correct_count;
      CustomTextViewRegular titleCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCorrectCount == null) {
        break missingId;
      }

      id = R.id.title_evaluated;
      CustomTextViewRegular titleEvaluated = ViewBindings.findChildViewById(rootView, id);
      if (titleEvaluated == null) {
        break missingId;
      }

      id = R.id.title_evaluated_count;
      CustomTextViewRegular titleEvaluatedCount = ViewBindings.findChildViewById(rootView, id);
      if (titleEvaluatedCount == null) {
        break missingId;
      }

      id = R.id.title_ignored;
      CustomTextViewRegular titleIgnored = ViewBindings.findChildViewById(rootView, id);
      if (titleIgnored == null) {
        break missingId;
      }

      id = R.id.title_ignored_count;
      CustomTextViewRegular titleIgnoredCount = ViewBindings.findChildViewById(rootView, id);
      if (titleIgnoredCount == null) {
        break missingId;
      }

      id = R.id.title_incorrect;
      CustomTextViewRegular titleIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (titleIncorrect == null) {
        break missingId;
      }

      id = R.id.title_incorrect_count;
      CustomTextViewRegular titleIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (titleIncorrectCount == null) {
        break missingId;
      }

      id = R.id.title_score;
      CustomTextViewRegular titleScore = ViewBindings.findChildViewById(rootView, id);
      if (titleScore == null) {
        break missingId;
      }

      id = R.id.title_score_count;
      CustomTextViewRegular titleScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (titleScoreCount == null) {
        break missingId;
      }

      id = R.id.title_unanswered;
      CustomTextViewRegular titleUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (titleUnanswered == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty children were found.
      id = R.id.title_unanswered_count;
      CustomTextViewRegular titleUnansweredCount = ViewBindings.findChildViewById(rootView, id);
      if (titleUnansweredCount == null) {
        break missingId;
      }

      // rootView and cardView receive the same CardView.
      return new ItemSectionScoreCardBinding((CardView) rootView, cardView, layoutIgnored,
          layoutNotEvaluated, logoCorrect, logoEvaluated, logoIgnored, logoIncorrect, logoScore,
          logoUnanswered, titleCorrect, titleCorrectCount, titleEvaluated, titleEvaluatedCount,
          titleIgnored, titleIgnoredCount, titleIncorrect, titleIncorrectCount, titleScore,
          titleScoreCount, titleUnanswered, titleUnansweredCount);
    }
    // id names the first failed lookup. For example, a missing title_score yields a message ending
    // in package:id/title_score, and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

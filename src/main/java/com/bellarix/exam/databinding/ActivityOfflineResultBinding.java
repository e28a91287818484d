/*
 * Turns the activity_offline_result layout into a set of typed view references: inflate builds the
 * view tree and passes its root to bind, which finds each required view by id and hands them to
 * the private constructor. Callers then read the buttons, text views and two nested bindings
 * (progress bar and toolbar) as public final fields, and reach the root through getRoot. If any
 * required id is absent, bind throws a NullPointerException naming it, so a layout edit that drops
 * or renames one of these views fails here on first bind rather than later when the field is used.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewBold;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

public final class ActivityOfflineResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnDownloadAnswerSheet;

  @NonNull
  public final AppCompatButton btnDownloadResult;

  @NonNull
  public final AppCompatButton btnUploadPdf;

  /**
   * Not looked up as a child: bind fills it with the root itself cast to CoordinatorLayout, so it
   * is the same instance getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutOffline;

  /**
   * A nested binding built from the view found under R.id.llProgressBar, so the included layout's
   * inner views are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  /**
   * A nested binding built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final CustomTextViewRegular tvEndDate;

  @NonNull
  public final CustomTextViewRegular tvMarksObtained;

  @NonNull
  public final CustomTextViewRegular tvMode;

  @NonNull
  public final CustomTextViewRegular tvScore;

  @NonNull
  public final CustomTextViewRegular tvStartDate;

  @NonNull
  public final CustomTextViewRegular tvStatus;

  @NonNull
  public final CustomTextViewRegular tvTimeAllowed;

  @NonNull
  public final CustomTextViewBold tvTitle;

  @NonNull
  public final CustomTextViewRegular tvTotalMarks;

  @NonNull
  public final CustomTextViewBold tvUploadPdf;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument reaching
   * here is null.
   */
  private ActivityOfflineResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull AppCompatButton btnDownloadAnswerSheet,
      @NonNull AppCompatButton btnDownloadResult, @NonNull AppCompatButton btnUploadPdf,
      @NonNull CoordinatorLayout coordinatorLayoutOffline,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar, @NonNull ToolbarMainBinding toolbar,
      @NonNull CustomTextViewRegular tvEndDate, @NonNull CustomTextViewRegular tvMarksObtained,
      @NonNull CustomTextViewRegular tvMode, @NonNull CustomTextViewRegular tvScore,
      @NonNull CustomTextViewRegular tvStartDate, @NonNull CustomTextViewRegular tvStatus,
      @NonNull CustomTextViewRegular tvTimeAllowed, @NonNull CustomTextViewBold tvTitle,
      @NonNull CustomTextViewRegular tvTotalMarks, @NonNull CustomTextViewBold tvUploadPdf) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnDownloadAnswerSheet = btnDownloadAnswerSheet;
    this.btnDownloadResult = btnDownloadResult;
    this.btnUploadPdf = btnUploadPdf;
    this.coordinatorLayoutOffline = coordinatorLayoutOffline;
    this.llProgressBar = llProgressBar;
    this.toolbar = toolbar;
    this.tvEndDate = tvEndDate;
    this.tvMarksObtained = tvMarksObtained;
    this.tvMode = tvMode;
    this.tvScore = tvScore;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTimeAllowed = tvTimeAllowed;
    this.tvTitle = tvTitle;
    this.tvTotalMarks = tvTotalMarks;
    this.tvUploadPdf = tvUploadPdf;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to create LayoutParams from, so the root's layout_*
   * attributes are dropped and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityOfflineResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to. The parent is
    // passed only so the root gets LayoutParams that fit it, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_offline_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout that contains every required id. The views are checked in
   * a fixed order, and the first one missing ends the search.
   */
  @NonNull
  public static ActivityOfflineResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before it searches. For example, if btn_download is found but
    // btn_download_answer_sheet is not, id holds R.id.btn_download_answer_sheet when control
    // leaves the block, and later ids are never checked.
    missingId: {
      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_download_answer_sheet;
      AppCompatButton btnDownloadAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAnswerSheet == null) {
        break missingId;
      }

      id = R.id.btn_download_result;
      AppCompatButton btnDownloadResult = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadResult == null) {
        break missingId;
      }

      id = R.id.btn_upload_pdf;
      AppCompatButton btnUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPdf == null) {
        break missingId;
      }

      // No lookup is done for this one. If rootView is not a CoordinatorLayout, this cast throws a
      // ClassCastException, and that happens only after the four button lookups have passed.
      CoordinatorLayout coordinatorLayoutOffline = (CoordinatorLayout) rootView;

      id = R.id.llProgressBar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The nested binding is created only after the included view is confirmed non-null. The same
      // holds for the toolbar below.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.tv_end_date;
      CustomTextViewRegular tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_marks_obtained;
      CustomTextViewRegular tvMarksObtained = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksObtained == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      CustomTextViewRegular tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_score;
      CustomTextViewRegular tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      CustomTextViewRegular tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextViewRegular tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_allowed;
      CustomTextViewRegular tvTimeAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAllowed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextViewBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_marks;
      CustomTextViewRegular tvTotalMarks = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarks == null) {
        break missingId;
      }

      id = R.id.tv_upload_pdf;
      CustomTextViewBold tvUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPdf == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once already cast as
      // coordinatorLayoutOffline, so both fields point to one view.
      return new ActivityOfflineResultBinding((CoordinatorLayout) rootView, btnDownload,
          btnDownloadAnswerSheet, btnDownloadResult, btnUploadPdf, coordinatorLayoutOffline,
          binding_llProgressBar, binding_toolbar, tvEndDate, tvMarksObtained, tvMode, tvScore,
          tvStartDate, tvStatus, tvTimeAllowed, tvTitle, tvTotalMarks, tvUploadPdf);
    }
    // getResourceName gives the id's full "package:type/entry" form, so the message ends in
    // something like "id/tv_upload_pdf" and points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_video_player layout, whose FrameLayout root holds a second frame, a linear
 * container, a progress bar, a toolbar and a WebView. inflate creates the tree and delegates to
 * bind. bind checks the five child ids in order and returns a holder of final references, or
 * throws naming the first missing id. Nothing is stored beyond these references.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

/**
 * Binds activity_video_player.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. Unlike the coordinator-based bindings, no public field
   * duplicates it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate FrameLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullScreenContainer, @NonNull LinearLayout mainContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.fullScreenContainer = fullScreenContainer;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; parent, when
    // present, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    // No root cast happens before the lookups, so missing children are reported before a wrong
    // root type would be hit at the return.
    missingId: {
      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is a plain Toolbar view, so a view of another class under this id throws
      // ClassCastException at the assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, and only after all
      // five lookups have passed.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, fullScreenContainer,
          mainContainer, progressBar, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

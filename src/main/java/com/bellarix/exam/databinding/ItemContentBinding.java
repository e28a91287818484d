/*
 * Binds item_content, a LinearLayout root holding an included progress-bar layout, a
 * ConstraintLayout and a WebView. bind finds each by id in order. The included view is wrapped by
 * LayoutProgressBarWithTextBinding.bind before the next lookup, so the holder exposes that nested
 * binding rather than a plain view. Any absent view stops binding with a NullPointerException
 * naming its id.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View: reach the progress bar's own children through this object.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding llProgressBar;

  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final WebView webView;

  private ItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutProgressBarWithTextBinding llProgressBar,
      @NonNull ConstraintLayout scrollView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llProgressBar = llProgressBar;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llProgressBar;
      // Found as a plain View; its children are resolved by the nested binding on the next line.
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Runs before scrollView and webView are looked up. Any exception from the nested bind
      // surfaces ahead of a missing-id error for those two.
      LayoutProgressBarWithTextBinding binding_llProgressBar = LayoutProgressBarWithTextBinding.bind(llProgressBar);

      id = R.id.scrollView;
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The raw llProgressBar view is not stored; only its binding is kept.
      return new ItemContentBinding((LinearLayout) rootView, binding_llProgressBar, scrollView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

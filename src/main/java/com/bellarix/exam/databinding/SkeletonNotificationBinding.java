/*
 * Binds the skeleton_notification card layout, exposing its CardView root and three children:
 * title, title2 and title3. The inflate overloads inflate the layout and optionally attach it
 * before handing the root to bind. bind resolves the three children by id and throws if any one is
 * absent, so every returned binding holds all three.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class SkeletonNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View title;

  @NonNull
  public final View title2;

  @NonNull
  public final View title3;

  private SkeletonNotificationBinding(@NonNull CardView rootView, @NonNull View title,
      @NonNull View title2, @NonNull View title3) {
    this.rootView = rootView;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater; parent is still passed
    // so layout params match it, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Exits early at the first missing child among title, title2 and title3, in that order, so id
    // names that child in the exception.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      View title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The cast requires a CardView root, or ClassCastException is thrown.
      return new SkeletonNotificationBinding((CardView) rootView, title, title2, title3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

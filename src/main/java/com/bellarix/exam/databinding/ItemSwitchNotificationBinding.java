/*
 * Binds the item_switch_notification layout: a CardView root holding an image, a switch and a text
 * view. inflate creates the tree and passes it to bind. bind looks up the three ids in order and
 * returns a holder of final references, or throws naming the first missing id.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;
import com.bellarix.exam.core.ui.customViews.CustomTextViewRegular;

/**
 * Binds item_switch_notification.
 */
public final class ItemSwitchNotificationBinding implements ViewBinding {
  /**
   * The card root returned by getRoot; it is obtained by cast, never looked up by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final CustomTextViewRegular title;

  private ItemSwitchNotificationBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView logo, @NonNull SwitchCompat switchNotification,
      @NonNull CustomTextViewRegular title) {
    this.rootView = rootView;
    this.logo = logo;
    this.switchNotification = switchNotification;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, layout params are built for the card, and addView below then attaches it. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_switch_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchNotificationBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // A view under this id that is not a SwitchCompat throws ClassCastException here instead of
      // producing the missing-view message.
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The card cast comes after the lookups, so missing children are reported before a wrong
      // root type.
      return new ItemSwitchNotificationBinding((CardView) rootView, logo, switchNotification,
          title);
    }
    // For example, if R.id.title is missing, id ends at R.id.title and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_profile_switch_institute layout: a CardView root with a logo
 * image and a Spinner named switchInstitute. Both inflate overloads call bind, which resolves logo
 * and then the spinner by id and throws a NullPointerException naming the first one missing, so a
 * returned binding holds both views.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

/**
 * {@link ViewBinding} for {@code item_profile_switch_institute.xml}
 */
public final class ItemProfileSwitchInstituteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The {@code logo} view
   */
  @NonNull
  public final AppCompatImageView logo;

  /**
   * The {@code switchInstitute} view
   */
  @NonNull
  public final Spinner switchInstitute;

  private ItemProfileSwitchInstituteBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView logo, @NonNull Spinner switchInstitute) {
    this.rootView = rootView;
    this.logo = logo;
    this.switchInstitute = switchInstitute;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSwitchInstituteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSwitchInstituteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card rather than parent for bind; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_profile_switch_institute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSwitchInstituteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still on that view, so only the first missing id is
    // reported.
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The layout id is switch_institute, so that name, not switchInstitute, appears when the
      // spinner is missing.
      id = R.id.switch_institute;
      Spinner switchInstitute = ViewBindings.findChildViewById(rootView, id);
      if (switchInstitute == null) {
        break missingId;
      }

      // The cast requires a CardView root.
      return new ItemProfileSwitchInstituteBinding((CardView) rootView, logo, switchInstitute);
    }
    // getResourceName yields the package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

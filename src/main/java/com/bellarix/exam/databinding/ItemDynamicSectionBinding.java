/*
 * Binds item_dynamic_section, a CardView root with a HorizontalScrollView and a LinearLayout
 * exposed as showSection. inflate turns the layout into views and delegates to bind. bind resolves
 * showSection, then sv_showSection, by id and throws NullPointerException naming the first one
 * missing.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class ItemDynamicSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout showSection;

  @NonNull
  public final HorizontalScrollView svShowSection;

  private ItemDynamicSectionBinding(@NonNull CardView rootView,
      @NonNull LinearLayout showSection, @NonNull HorizontalScrollView svShowSection) {
    this.rootView = rootView;
    this.showSection = showSection;
    this.svShowSection = svShowSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showSection;
      LinearLayout showSection = ViewBindings.findChildViewById(rootView, id);
      if (showSection == null) {
        break missingId;
      }

      // Reached only after showSection is found; a miss here reports sv_showSection.
      id = R.id.sv_showSection;
      HorizontalScrollView svShowSection = ViewBindings.findChildViewById(rootView, id);
      if (svShowSection == null) {
        break missingId;
      }

      // The root cast expects a CardView and throws ClassCastException otherwise.
      return new ItemDynamicSectionBinding((CardView) rootView, showSection, svShowSection);
    }
    // Reached only through a break; id holds the failing lookup, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

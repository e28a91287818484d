/*
 * Holds typed references to the checkbox and the text view of the lv_subject_selection layout,
 * whose root is a ConstraintLayout. Both inflate overloads funnel into bind. bind resolves each
 * child by ID in a fixed order and throws if one is absent, so an instance exists only when every
 * view is found.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

public final class LvSubjectSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox subjectSelectionCheckbox;

  @NonNull
  public final TextView subjectSelectionText;

  private LvSubjectSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox subjectSelectionCheckbox, @NonNull TextView subjectSelectionText) {
    this.rootView = rootView;
    this.subjectSelectionCheckbox = subjectSelectionCheckbox;
    this.subjectSelectionText = subjectSelectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LvSubjectSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSubjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to supply layout params. Attaching is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_subject_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSubjectSelectionBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break skips to the throw with id naming that view. The checkbox is
    // checked first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.subject_selection_checkbox;
      CheckBox subjectSelectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subjectSelectionCheckbox == null) {
        break missingId;
      }

      id = R.id.subject_selection_text;
      TextView subjectSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (subjectSelectionText == null) {
        break missingId;
      }

      return new LvSubjectSelectionBinding((ConstraintLayout) rootView, subjectSelectionCheckbox,
          subjectSelectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

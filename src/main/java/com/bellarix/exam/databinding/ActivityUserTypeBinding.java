/*
 * Binds the activity_user_type layout: a coordinator root with a selection button, a radio group,
 * two radio buttons and an included toolbar. inflate creates the view tree and hands it to bind.
 * bind checks each id in a fixed order, casts the root and wraps the toolbar include in
 * ToolbarMainBinding. It returns a holder of final references, or throws naming the first missing
 * id.
 */
package com.bellarix.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellarix.exam.R;

/**
 * Binds activity_user_type.
 */
public final class ActivityUserTypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnUserTypeSelection;

  /**
   * Same object as rootView; both point at the layout root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * student and teacher are bound as separate fields. bind checks only that each id exists
   * somewhere under the root, not that the buttons sit inside radioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton student;

  @NonNull
  public final RadioButton teacher;

  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityUserTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnUserTypeSelection, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton student, @NonNull RadioButton teacher,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.btnUserTypeSelection = btnUserTypeSelection;
    this.coordinatorLayout = coordinatorLayout;
    this.radioGroup = radioGroup;
    this.student = student;
    this.teacher = teacher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, not parent.
    // Attachment, when asked for, is done by addView, which throws NullPointerException on a null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTypeBinding bind(@NonNull View rootView) {
    // id names the lookup that failed when the block is left early.
    int id;
    missingId: {
      id = R.id.btn_user_type_selection;
      Button btnUserTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnUserTypeSelection == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a missing button is reported even when the root
      // type is also wrong.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.student;
      RadioButton student = ViewBindings.findChildViewById(rootView, id);
      if (student == null) {
        break missingId;
      }

      id = R.id.teacher;
      RadioButton teacher = ViewBindings.findChildViewById(rootView, id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any further check inside the toolbar layout is left to ToolbarMainBinding.bind.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityUserTypeBinding((CoordinatorLayout) rootView, btnUserTypeSelection,
          coordinatorLayout, radioGroup, student, teacher, binding_toolbar);
    }
    // For example, if only R.id.teacher is missing, the three earlier lookups succeed and id is
    // left at R.id.teacher. The exception message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

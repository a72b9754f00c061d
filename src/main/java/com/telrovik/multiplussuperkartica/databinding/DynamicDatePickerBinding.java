/*
 * Inflates the dynamic_date_picker layout and binds eight views found under its ConstraintLayout
 * root: two ImageViews, a nested ConstraintLayout, a plain View, a TextInputLayout with its
 * TextInputEditText, and two MaterialTextViews. Both inflate overloads hand the tree to bind,
 * which checks each ID in a fixed order and only then runs the private constructor. A missing ID
 * stops bind with a NullPointerException naming that resource, so no instance is left with an
 * empty field.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DynamicDatePickerBinding implements ViewBinding {
  /**
   * bind casts the bound view to ConstraintLayout, so the layout's top-level view has to be of
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final ConstraintLayout clDynamicDate;

  /**
   * Typed as plain View, so whatever widget carries this ID passes the lookup, as long as it
   * exists.
   */
  @NonNull
  public final View clDynamicDatePickerClick;

  @NonNull
  public final ImageView clearTextButton;

  /**
   * The TextInputLayout container; the field the user types into is dynamicInputEditText, looked
   * up under its own ID.
   */
  @NonNull
  public final TextInputLayout dynamicEditText;

  /**
   * A separate text view from dynamicTextView, bound to its own ID, so both must be present for
   * bind to succeed.
   */
  @NonNull
  public final MaterialTextView dynamicErrorTextView;

  @NonNull
  public final TextInputEditText dynamicInputEditText;

  @NonNull
  public final MaterialTextView dynamicTextView;

  /**
   * Every argument has been null-checked in bind before this runs, and bind is the only caller.
   */
  private DynamicDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarButton, @NonNull ConstraintLayout clDynamicDate,
      @NonNull View clDynamicDatePickerClick, @NonNull ImageView clearTextButton,
      @NonNull TextInputLayout dynamicEditText,
      @NonNull MaterialTextView dynamicErrorTextView,
      @NonNull TextInputEditText dynamicInputEditText,
      @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.clDynamicDate = clDynamicDate;
    this.clDynamicDatePickerClick = clDynamicDatePickerClick;
    this.clearTextButton = clearTextButton;
    this.dynamicEditText = dynamicEditText;
    this.dynamicErrorTextView = dynamicErrorTextView;
    this.dynamicInputEditText = dynamicInputEditText;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither a parent nor attachment, so the root's layout_ attributes wait until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attach set to false the inflater never
    // adds the root itself.
    View root = inflater.inflate(R.layout.dynamic_date_picker, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDatePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The checks run in declaration order. For example, if calendar_button is present but
    // cl_dynamic_date is missing, the break leaves id at R.id.cl_dynamic_date, and the later
    // lookups never run.
    missingId: {
      id = R.id.calendar_button;
      // The lookup searches the views beneath rootView and returns null if none matches. A match
      // of another type throws ClassCastException here, because the return type is inferred.
      ImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.cl_dynamic_date;
      ConstraintLayout clDynamicDate = ViewBindings.findChildViewById(rootView, id);
      if (clDynamicDate == null) {
        break missingId;
      }

      id = R.id.cl_dynamic_date_picker_click;
      // Any View subclass is accepted here, so for this ID only absence, not the widget type, can
      // fail bind.
      View clDynamicDatePickerClick = ViewBindings.findChildViewById(rootView, id);
      if (clDynamicDatePickerClick == null) {
        break missingId;
      }

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.dynamic_edit_text;
      TextInputLayout dynamicEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_error_text_view;
      MaterialTextView dynamicErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicErrorTextView == null) {
        break missingId;
      }

      id = R.id.dynamic_input_edit_text;
      TextInputEditText dynamicInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicInputEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_text_view;
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast still requires the root view itself to be a
      // ConstraintLayout.
      return new DynamicDatePickerBinding((ConstraintLayout) rootView, calendarButton, clDynamicDate,
          clDynamicDatePickerClick, clearTextButton, dynamicEditText, dynamicErrorTextView,
          dynamicInputEditText, dynamicTextView);
    }
    // getResourceName gives the package:type/entry form of the ID left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the dynamic_checkbox layout and exposes a MaterialCheckBox and two MaterialTextViews
 * found beneath its ConstraintLayout root. Calls always pass through bind, which checks the IDs in
 * the order checkbox_error_text_view, dynamic_checkbox, dynamic_text_view and throws a
 * NullPointerException for the first one missing. Only after all three are found is the private
 * constructor run, so every field in an instance is non-null.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class DynamicCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under its own ID, separate from dynamicTextView, so both text views must exist in
   * the layout.
   */
  @NonNull
  public final MaterialTextView checkboxErrorTextView;

  @NonNull
  public final MaterialCheckBox dynamicCheckbox;

  @NonNull
  public final MaterialTextView dynamicTextView;

  /**
   * Private, so bind's null checks stand between the layout and every constructed instance.
   */
  private DynamicCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView checkboxErrorTextView, @NonNull MaterialCheckBox dynamicCheckbox,
      @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.checkboxErrorTextView = checkboxErrorTextView;
    this.dynamicCheckbox = dynamicCheckbox;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is neither attached nor sized by any parent, until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is decided by the flag, never by the
    // inflater.
    View root = inflater.inflate(R.layout.dynamic_checkbox, parent, false);
    // With a null parent this branch throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if only dynamic_text_view is absent, the first two lookups pass, id is set to
    // R.id.dynamic_text_view, and the break carries that value to the throw.
    missingId: {
      id = R.id.checkbox_error_text_view;
      MaterialTextView checkboxErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxErrorTextView == null) {
        break missingId;
      }

      id = R.id.dynamic_checkbox;
      // A view with this ID that is not a MaterialCheckBox throws ClassCastException on
      // assignment, because the lookup's return type is inferred from the variable.
      MaterialCheckBox dynamicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCheckbox == null) {
        break missingId;
      }

      id = R.id.dynamic_text_view;
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      return new DynamicCheckboxBinding((ConstraintLayout) rootView, checkboxErrorTextView,
          dynamicCheckbox, dynamicTextView);
    }
    // Builds the message from the resource name of the ID left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a ConstraintLayout that holds a TextInputLayout, a TextInputEditText and a
 * MaterialTextView. The inflate overloads build the layout and hand its root to bind. bind finds
 * each child by ID in a fixed order and then either returns a binding or throws, naming the first
 * ID it could not find. All fields are final, so a binding keeps pointing at the views that bind
 * found.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Represents the dynamic edit text view binding.
 */
public final class DynamicEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dynamicEditText;

  @NonNull
  public final TextInputEditText dynamicInputEditText;

  @NonNull
  public final MaterialTextView dynamicTextView;

  private DynamicEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dynamicEditText, @NonNull TextInputEditText dynamicInputEditText,
      @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.dynamicEditText = dynamicEditText;
    this.dynamicInputEditText = dynamicInputEditText;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout parameters that fit that parent.
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dynamic_edit_text;
      TextInputLayout dynamicEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEditText == null) {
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

      // The ConstraintLayout cast runs only after all three children have been found. A root of
      // another type therefore fails here with ClassCastException rather than at a lookup.
      return new DynamicEditTextBinding((ConstraintLayout) rootView, dynamicEditText,
          dynamicInputEditText, dynamicTextView);
    }
    // getResourceName turns the integer ID into its full resource name. For example, if only the
    // input edit text is absent, the message ends in id/dynamic_input_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

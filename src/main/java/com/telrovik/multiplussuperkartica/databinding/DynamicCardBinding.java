/*
 * Inflates the dynamic_card layout and holds its ConstraintLayout root together with a
 * TextInputLayout, the TextInputEditText inside it, and a MaterialTextView. bind finds these three
 * by ID under the root and passes them to the private constructor, so a returned binding has all
 * of them set. A missing ID ends bind with a NullPointerException naming that resource.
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

public final class DynamicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TextInputLayout container; the editable field itself is stored separately in
   * dynamicInputEditText.
   */
  @NonNull
  public final TextInputLayout dynamicEditText;

  @NonNull
  public final TextInputEditText dynamicInputEditText;

  @NonNull
  public final MaterialTextView dynamicTextView;

  /**
   * Reached only after bind has checked each argument for null.
   */
  private DynamicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dynamicEditText,
      @NonNull TextInputEditText dynamicInputEditText, @NonNull MaterialTextView dynamicTextView) {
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
  public static DynamicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a true flag can only attach the root once, in the branch
    // below.
    View root = inflater.inflate(R.layout.dynamic_card, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each ID is written to id before its lookup, so a break leaves id pointing at the view that
    // could not be found.
    missingId: {
      id = R.id.dynamic_edit_text;
      // The inferred type acts as a cast: a view with this ID that is not a TextInputLayout throws
      // ClassCastException instead of returning null.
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

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new DynamicCardBinding((ConstraintLayout) rootView, dynamicEditText,
          dynamicInputEditText, dynamicTextView);
    }
    // The ID is converted to its resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

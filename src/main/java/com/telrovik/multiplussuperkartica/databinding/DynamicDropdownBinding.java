/*
 * Inflates the dynamic_dropdown layout and keeps a MaterialAutoCompleteTextView, a TextInputLayout
 * and a MaterialTextView from beneath its ConstraintLayout root. Both inflate overloads end in
 * bind, the only caller of the private constructor. bind resolves the IDs in order,
 * dynamic_auto_complete first, and throws a NullPointerException naming the first one missing, so
 * every instance has all three views.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DynamicDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound by its own ID, separate from dynamicEditText; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final MaterialAutoCompleteTextView dynamicAutoComplete;

  @NonNull
  public final TextInputLayout dynamicEditText;

  @NonNull
  public final MaterialTextView dynamicTextView;

  /**
   * Private, so every instance comes from bind after all three views were found.
   */
  private DynamicDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView dynamicAutoComplete,
      @NonNull TextInputLayout dynamicEditText, @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.dynamicAutoComplete = dynamicAutoComplete;
    this.dynamicEditText = dynamicEditText;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no attachment, which the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here, so a true flag can add it to the parent only once,
    // in the branch below.
    View root = inflater.inflate(R.layout.dynamic_dropdown, parent, false);
    // When true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup writes its ID to id first, so the throw below reports exactly the ID whose
    // search returned null.
    missingId: {
      id = R.id.dynamic_auto_complete;
      // The inferred type casts the result: a view with this ID that is not a
      // MaterialAutoCompleteTextView throws ClassCastException rather than returning null.
      MaterialAutoCompleteTextView dynamicAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAutoComplete == null) {
        break missingId;
      }

      id = R.id.dynamic_edit_text;
      TextInputLayout dynamicEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_text_view;
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      return new DynamicDropdownBinding((ConstraintLayout) rootView, dynamicAutoComplete,
          dynamicEditText, dynamicTextView);
    }
    // Reached only through a break. The resource name makes the exception show which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a ConstraintLayout holding a MaterialTextView and a SwitchMaterial. The
 * inflate overloads build the layout and hand its root to bind. bind looks up the error text view
 * first and the switch second, then returns a binding or throws naming the first ID that was
 * absent.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Represents the dynamic toggle view binding.
 */
public final class DynamicToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView checkboxErrorTextView;

  @NonNull
  public final SwitchMaterial dynamicSwitch;

  private DynamicToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView checkboxErrorTextView, @NonNull SwitchMaterial dynamicSwitch) {
    this.rootView = rootView;
    this.checkboxErrorTextView = checkboxErrorTextView;
    this.dynamicSwitch = dynamicSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout parameters, and addView does the attaching. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dynamic_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Because the error text view is checked first, a layout missing both views reports
      // checkbox_error_text_view, not dynamic_switch.
      id = R.id.checkbox_error_text_view;
      MaterialTextView checkboxErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxErrorTextView == null) {
        break missingId;
      }

      id = R.id.dynamic_switch;
      SwitchMaterial dynamicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSwitch == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new DynamicToggleBinding((ConstraintLayout) rootView, checkboxErrorTextView,
          dynamicSwitch);
    }
    // id still holds the failed lookup, and getResourceName turns it into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

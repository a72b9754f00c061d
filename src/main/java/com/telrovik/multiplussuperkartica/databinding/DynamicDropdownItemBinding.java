/*
 * Wraps a layout whose root view is itself a TextView and gives typed access to it. Both inflate
 * overloads build the view and end in bind, which casts the root and returns a binding that holds
 * that one view in two fields.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrovik.multiplussuperkartica.R;

/**
 * Represents the dynamic dropdown item view binding.
 */
public final class DynamicDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dynamicTextView;

  private DynamicDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView dynamicTextView) {
    this.rootView = rootView;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation take layout parameters from it, while attaching is left to the
    // next step. With attachToParent true, parent must therefore not be null.
    View root = inflater.inflate(R.layout.dynamic_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and dynamicTextView are the same object. A root that is not a TextView fails here
    // with ClassCastException before any binding is built.
    TextView dynamicTextView = (TextView) rootView;

    return new DynamicDropdownItemBinding((TextView) rootView, dynamicTextView);
  }
}

/*
 * Gives typed access to a ConstraintLayout that contains one MaterialTextView. Both inflate
 * overloads end in bind. bind finds the text view under dynamic_text_view and returns a binding
 * holding it with the root, or throws a NullPointerException naming that ID.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Represents the dynamic section view binding.
 */
public final class DynamicSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dynamicTextView;

  private DynamicSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit that
    // parent. addView does the attach, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dynamic_text_view;
      // Several bindings here look up an ID named dynamic_text_view. Each lookup searches only
      // inside the rootView it is given, so the same name in other layouts does not interfere.
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DynamicSectionBinding((ConstraintLayout) rootView, dynamicTextView);
    }
    // Only one lookup can fail, so the message always names dynamic_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

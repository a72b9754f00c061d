/*
 * Wraps the register_fragment layout, exposing only its ConstraintLayout root. inflate builds the
 * tree and hands it to bind, which has no child views to find, so it only checks for null and
 * casts.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrovik.multiplussuperkartica.R;

public final class RegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RegisterFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching is left to the flag.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and casting null succeeds in Java, so without this
    // check a binding holding a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new RegisterFragmentBinding((ConstraintLayout) rootView);
  }
}

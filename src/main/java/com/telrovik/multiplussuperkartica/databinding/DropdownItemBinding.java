/*
 * Binds the dropdown_item layout, whose top-level view is itself a TextView. For that reason no
 * child lookup is done, and tvPol and getRoot() return the same object.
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

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPol;

  private DropdownItemBinding(@NonNull TextView rootView, @NonNull TextView tvPol) {
    this.rootView = rootView;
    this.tvPol = tvPol;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent without being attached to it. Attaching depends
    // only on the flag below.
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // A null root is the only failure reported as NullPointerException. A root of another type
    // fails on the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is used for both fields, because the layout holds nothing beneath its root.
    TextView tvPol = (TextView) rootView;

    return new DropdownItemBinding((TextView) rootView, tvPol);
  }
}

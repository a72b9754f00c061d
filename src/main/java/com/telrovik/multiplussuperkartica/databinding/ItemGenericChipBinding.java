/*
 * Binds an item_generic_chip layout whose whole tree is a single Chip, so the binding holds only
 * the root. inflate builds the chip and passes it to bind, which checks it for null and casts it.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.chip.Chip;

public final class ItemGenericChipBinding implements ViewBinding {
  private final Chip rootView;

  private ItemGenericChipBinding(final Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  public Chip getRoot() {
    return rootView;
  }

  public static ItemGenericChipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGenericChipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater; a parent only supplies layout params, and with
    // attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.item_generic_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGenericChipBinding bind(View rootView) {
    // With no child lookups, this explicit check is the only guard, giving a NullPointerException
    // that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip fails here with a ClassCastException.
    return new ItemGenericChipBinding((Chip) rootView);
  }
}

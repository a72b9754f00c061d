/*
 * Wraps the registration_successful layout in a holder that exposes its root ConstraintLayout and
 * three child views as typed final fields. Both inflate overloads end in bind, and a view that is
 * already inflated can go straight to bind. bind looks up each child by id before the constructor
 * runs, so an instance exists only when all three were found. Otherwise bind throws a
 * NullPointerException that names the missing id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

public final class RegistrationSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final MaterialButton populateProfileButton;

  @NonNull
  public final TextView successfulLoginTextView;

  private RegistrationSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImageView, @NonNull MaterialButton populateProfileButton,
      @NonNull TextView successfulLoginTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.populateProfileButton = populateProfileButton;
    this.successfulLoginTextView = successfulLoginTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters. The
    // view is attached just below, and a null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.registration_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSuccessfulBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first failure, so later ids are never
      // checked once one is missing.
      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.populate_profile_button;
      MaterialButton populateProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (populateProfileButton == null) {
        break missingId;
      }

      id = R.id.successful_login_text_view;
      TextView successfulLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (successfulLoginTextView == null) {
        break missingId;
      }

      // This cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new RegistrationSuccessfulBinding((ConstraintLayout) rootView, logoImageView,
          populateProfileButton, successfulLoginTextView);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, an absent
    // button leaves R.id.populate_profile_button in id, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

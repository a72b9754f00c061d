/*
 * Binds the registration_with_card layout, whose root is a ScrollView, to a holder that exposes
 * the register button and the registration LinearLayout. Both inflate overloads delegate to bind.
 * bind finds the two children in order and builds the holder only when both exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

public final class RegistrationWithCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final LinearLayout registrationLayout;

  private RegistrationWithCardBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton registerButton, @NonNull LinearLayout registrationLayout) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.registrationLayout = registrationLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters without the view being attached. Attachment happens
    // only on request in the next step, so the binding always wraps the same root view.
    View root = inflater.inflate(R.layout.registration_with_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationWithCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names register_button rather than
      // registration_layout.
      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registration_layout;
      LinearLayout registrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationLayout == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with a different root type fails with
      // ClassCastException once both children are found.
      return new RegistrationWithCardBinding((ScrollView) rootView, registerButton,
          registrationLayout);
    }
    // The id still holds the failed lookup, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

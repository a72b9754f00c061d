/*
 * Binds the registration_without_card layout to a holder with the ScrollView root, the register
 * button and the registration LinearLayout. It uses the same child ids, register_button and
 * registration_layout, as the with-card holder but inflates a different layout. Both inflate paths
 * funnel into bind, which returns a holder only when both children are present and otherwise
 * throws a NullPointerException naming the first missing one.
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

public final class RegistrationWithoutCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final LinearLayout registrationLayout;

  private RegistrationWithoutCardBinding(@NonNull ScrollView rootView,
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
  public static RegistrationWithoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationWithoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters. When attachToParent
    // is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.registration_without_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationWithoutCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error text: the button is checked before the layout, so its id
      // is reported when both are missing.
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

      // The cast requires a ScrollView root; the lookups above cannot catch a wrong root type,
      // which surfaces here as ClassCastException.
      return new RegistrationWithoutCardBinding((ScrollView) rootView, registerButton,
          registrationLayout);
    }
    // Runs only after a break; id then holds the id of whichever child lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the registration_fragment layout, whose root is a ScrollView rather than a
 * ConstraintLayout, so getRoot is typed as ScrollView. The fields hold two buttons for choosing a
 * registration type, a LinearLayout grouping the choice, a register button and a second
 * LinearLayout. inflate builds the tree from the layout resource and always passes it to bind, and
 * bind can also wrap a tree created elsewhere. bind looks up five children in order and constructs
 * the object only when all of them are found, so every field is non-null afterward; the first
 * absent view ends binding with a NullPointerException that names it.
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

public final class RegistrationFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bWithCard;

  @NonNull
  public final MaterialButton bWithoutCard;

  /**
   * A LinearLayout found inside the root, distinct from registrationLayout below even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout llRegistrationType;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final LinearLayout registrationLayout;

  /**
   * Three MaterialButton and two LinearLayout parameters sit side by side, so a swapped argument
   * would compile; the order must match the call in bind.
   */
  private RegistrationFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton bWithCard, @NonNull MaterialButton bWithoutCard,
      @NonNull LinearLayout llRegistrationType, @NonNull MaterialButton registerButton,
      @NonNull LinearLayout registrationLayout) {
    this.rootView = rootView;
    this.bWithCard = bWithCard;
    this.bWithoutCard = bWithoutCard;
    this.llRegistrationType = llRegistrationType;
    this.registerButton = registerButton;
    this.registrationLayout = registrationLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; the root is added to it solely in the branch below.
    View root = inflater.inflate(R.layout.registration_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first failure: with b_with_card present and
      // b_without_card missing, the error names b_without_card and the remaining three ids are
      // never searched.
      id = R.id.b_with_card;
      MaterialButton bWithCard = ViewBindings.findChildViewById(rootView, id);
      if (bWithCard == null) {
        break missingId;
      }

      id = R.id.b_without_card;
      MaterialButton bWithoutCard = ViewBindings.findChildViewById(rootView, id);
      if (bWithoutCard == null) {
        break missingId;
      }

      id = R.id.ll_registration_type;
      // A view with this id that is not a LinearLayout fails with ClassCastException on this
      // assignment, before the null check.
      LinearLayout llRegistrationType = ViewBindings.findChildViewById(rootView, id);
      if (llRegistrationType == null) {
        break missingId;
      }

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

      // The cast is to ScrollView here, so the layout's root element must be a ScrollView or
      // ClassCastException is thrown.
      return new RegistrationFragmentBinding((ScrollView) rootView, bWithCard, bWithoutCard,
          llRegistrationType, registerButton, registrationLayout);
    }
    // Reached only through a break, so id is the first id with no matching view, turned into a
    // name like package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

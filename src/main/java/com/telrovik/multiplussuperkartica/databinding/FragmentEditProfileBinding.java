/*
 * Binds the three views of the edit-profile layout (a button, a linear container and a text view)
 * under a ScrollView root. The inflate overloads delegate to bind, which looks up each id in order
 * and throws with the resource name of the first id that is not found.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bComplete;

  @NonNull
  public final LinearLayout registrationLayout;

  @NonNull
  public final MaterialTextView tvRequiredFields;

  /**
   * Only assigns fields; bind has already checked that each argument is non-null.
   */
  private FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bComplete,
      @NonNull LinearLayout registrationLayout, @NonNull MaterialTextView tvRequiredFields) {
    this.rootView = rootView;
    this.bComplete = bComplete;
    this.registrationLayout = registrationLayout;
    this.tvRequiredFields = tvRequiredFields;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then adds the root with addView
   * when asked, so parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves b_complete, registration_layout and tv_required_fields in that order; a missing
   * registration_layout, for example, leaves id at R.id.registration_layout for the message below.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.b_complete;
      MaterialButton bComplete = ViewBindings.findChildViewById(rootView, id);
      if (bComplete == null) {
        break missingId;
      }

      id = R.id.registration_layout;
      LinearLayout registrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationLayout == null) {
        break missingId;
      }

      id = R.id.tv_required_fields;
      MaterialTextView tvRequiredFields = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredFields == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all three views are found.
      return new FragmentEditProfileBinding((ScrollView) rootView, bComplete, registrationLayout,
          tvRequiredFields);
    }
    // Converts the failed id into its "package:type/entry" resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

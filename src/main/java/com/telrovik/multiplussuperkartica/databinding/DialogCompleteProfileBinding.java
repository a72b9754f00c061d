/*
 * View binding for dialog_complete_profile. Both inflate overloads end in bind, which resolves the
 * redirect and snooze MaterialButtons under the LinearLayout root once and stores them for
 * callers.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds dialog_complete_profile: a LinearLayout root with the redirect and snooze buttons.
 */
public final class DialogCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bRedirect;

  @NonNull
  public final MaterialButton bSnooze;

  private DialogCompleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bRedirect, @NonNull MaterialButton bSnooze) {
    this.rootView = rootView;
    this.bRedirect = bRedirect;
    this.bSnooze = bSnooze;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the parent only supplies layout params. The
    // attach is done separately so that bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_complete_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteProfileBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and keeps in id the first button that
    // could not be found.
    missingId: {
      id = R.id.b_redirect;
      MaterialButton bRedirect = ViewBindings.findChildViewById(rootView, id);
      if (bRedirect == null) {
        break missingId;
      }

      id = R.id.b_snooze;
      MaterialButton bSnooze = ViewBindings.findChildViewById(rootView, id);
      if (bSnooze == null) {
        break missingId;
      }

      // Runs only when both lookups succeed. A root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new DialogCompleteProfileBinding((LinearLayout) rootView, bRedirect, bSnooze);
    }
    // Example: if b_redirect is missing, b_snooze is never looked up, and the message names
    // b_redirect in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

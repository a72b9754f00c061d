/*
 * Inflates the dialog_invalid_login layout and exposes its ConstraintLayout root plus one
 * MaterialButton and three TextViews as final fields. Inflation runs through bind, which resolves
 * each ID in order and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding always has every field set.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

public final class DialogInvalidLoginBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvInvalidLogin;

  @NonNull
  public final TextView tvTitle;

  private DialogInvalidLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull TextView tvBody, @NonNull TextView tvInvalidLogin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvBody = tvBody;
    this.tvInvalidLogin = tvInvalidLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false gives the root matching layout
    // params while leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.dialog_invalid_login, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of the checks decides which ID is reported. If tv_body and tv_title are both
    // absent, the error names tv_body because it is checked first.
    missingId: {
      id = R.id.btn_ok;
      // Because the type is inferred from the variable, a view with this ID that is not a
      // MaterialButton fails here with ClassCastException.
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_invalid_login;
      TextView tvInvalidLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogInvalidLoginBinding((ConstraintLayout) rootView, btnOk, tvBody,
          tvInvalidLogin, tvTitle);
    }
    // Only reached by a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

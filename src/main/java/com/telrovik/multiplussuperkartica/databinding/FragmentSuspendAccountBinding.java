/*
 * Gives typed access to the fragment_suspend_account layout: two TextViews, two MaterialButtons
 * and a CircularProgressIndicator under a root ConstraintLayout. Inflating builds the tree and
 * passes it to bind. bind finds the five children by id in a fixed order and returns a binding, or
 * throws a NullPointerException naming the first id it could not find.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentSuspendAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTxt;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private FragmentSuspendAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTxt, @NonNull MaterialButton cancelBtn,
      @NonNull MaterialButton confirmBtn, @NonNull CircularProgressIndicator loading,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bodyTxt = bodyTxt;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.loading = loading;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuspendAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's declared layout params are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuspendAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_suspend_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuspendAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the shared error path can name it. With bodyTxt, cancelBtn
    // and confirmBtn found but loading missing, the exception names loading and titleTxt is not
    // searched.
    missingId: {
      id = R.id.bodyTxt;
      TextView bodyTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyTxt == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout as the layout root.
      return new FragmentSuspendAccountBinding((ConstraintLayout) rootView, bodyTxt, cancelBtn,
          confirmBtn, loading, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_communication_channel layout, a ConstraintLayout root holding a Material checkbox
 * and a Material text view, in an object of typed references. Both inflate overloads delegate to
 * bind, which resolves the two children in order. It returns an instance only when both are found
 * and otherwise throws a NullPointerException naming the first absent id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCommunicationChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCommunication;

  @NonNull
  public final MaterialTextView tvCommunication;

  private ItemCommunicationChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCommunication, @NonNull MaterialTextView tvCommunication) {
    this.rootView = rootView;
    this.cbCommunication = cbCommunication;
    this.tvCommunication = tvCommunication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunicationChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunicationChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent serve only for layout params; the addView below attaches, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_communication_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunicationChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_communication;
      // The result is cast to MaterialCheckBox on assignment, so a plain CheckBox under this id
      // passes the null check but throws ClassCastException.
      MaterialCheckBox cbCommunication = ViewBindings.findChildViewById(rootView, id);
      if (cbCommunication == null) {
        break missingId;
      }

      id = R.id.tv_communication;
      // Likewise cast to MaterialTextView, so a plain TextView with this id makes bind throw
      // ClassCastException rather than the missing-id error.
      MaterialTextView tvCommunication = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunication == null) {
        break missingId;
      }

      return new ItemCommunicationChannelBinding((ConstraintLayout) rootView, cbCommunication,
          tvCommunication);
    }
    // id still holds the failed lookup; for example, a missing checkbox gives a message ending in
    // id/cb_communication, and the text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

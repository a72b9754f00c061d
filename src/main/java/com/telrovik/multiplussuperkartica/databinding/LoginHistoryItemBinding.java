/*
 * Wraps one login_history_item row: a ConstraintLayout root with two MaterialTextViews, one for a
 * card number and one for a login date. inflate builds the row from the layout resource and passes
 * it to bind, and bind alone can wrap a row view created elsewhere. Both text views must be found
 * for bind to return; otherwise it throws naming the first one missing, so a returned binding
 * always has non-null fields.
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
import com.google.android.material.textview.MaterialTextView;

public final class LoginHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardNumberTextView;

  /**
   * The date text view; what is written into it and in which format is decided by the caller.
   */
  @NonNull
  public final MaterialTextView loginDateTextView;

  private LoginHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardNumberTextView,
      @NonNull MaterialTextView loginDateTextView) {
    this.rootView = rootView;
    this.cardNumberTextView = cardNumberTextView;
    this.loginDateTextView = loginDateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the row; it is not attached here
    // whatever the flag.
    View root = inflater.inflate(R.layout.login_history_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first failure: if card_number_text_view is absent,
      // login_date_text_view is not checked and id stays at R.id.card_number_text_view.
      id = R.id.card_number_text_view;
      MaterialTextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.login_date_text_view;
      MaterialTextView loginDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginDateTextView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new LoginHistoryItemBinding((ConstraintLayout) rootView, cardNumberTextView,
          loginDateTextView);
    }
    // Only a break reaches this point, so id is the failed lookup, rendered as package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

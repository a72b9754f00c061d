/*
 * Binds the login_history_dialog layout: a ConstraintLayout root holding a card number text view,
 * a RecyclerView for the history list and a logo image. inflate creates the view tree from the
 * layout resource and always passes it to bind; bind can also wrap a tree the caller inflated. The
 * three children are checked in order, and the object is built only if all exist, so its fields
 * are never null after construction.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

public final class LoginHistoryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardNumberTextView;

  /**
   * Only the view reference is held; an adapter and layout manager must be set on it elsewhere
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView loginHistoryRecyclerView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private LoginHistoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardNumberTextView,
      @NonNull RecyclerView loginHistoryRecyclerView, @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.cardNumberTextView = cardNumberTextView;
    this.loginHistoryRecyclerView = loginHistoryRecyclerView;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters from that parent without
    // adding it to the hierarchy.
    View root = inflater.inflate(R.layout.login_history_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHistoryDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for reporting: if card_number_text_view is missing, the recycler and logo
      // are never searched, and only card_number_text_view is named in the error.
      id = R.id.card_number_text_view;
      MaterialTextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.login_history_recycler_view;
      // A view with this id that is not a RecyclerView fails here with ClassCastException, since
      // the result type is inferred from the variable.
      RecyclerView loginHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new LoginHistoryDialogBinding((ConstraintLayout) rootView, cardNumberTextView,
          loginHistoryRecyclerView, logoImageView);
    }
    // Reached only by a break, with id holding the failed lookup, e.g. R.id.logo_image_view if
    // only the logo was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

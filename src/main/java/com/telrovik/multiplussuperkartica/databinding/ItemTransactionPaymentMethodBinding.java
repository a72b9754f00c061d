/*
 * Wraps the item_transaction_payment_method layout: a ConstraintLayout root with two text views,
 * one for a title and one for a total with currency. inflate creates the tree from the layout
 * resource and always hands it to bind, and bind can also accept a tree built elsewhere. The
 * object is constructed only after both text views are found, so both fields are non-null for its
 * whole life.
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

public final class ItemTransactionPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalWithCurrency;

  private ItemTransactionPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalWithCurrency) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotalWithCurrency = tvTotalWithCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether the root is added to it is decided
    // solely by attachToParent below.
    View root = inflater.inflate(R.layout.item_transaction_payment_method, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in the same order as the fields, so when both views are absent, tv_title
      // is the one reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This lookup is reached only if tv_title was found; if it fails, id is left as
      // R.id.tv_total_with_currency for the error below.
      id = R.id.tv_total_with_currency;
      TextView tvTotalWithCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWithCurrency == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ItemTransactionPaymentMethodBinding((ConstraintLayout) rootView, tvTitle,
          tvTotalWithCurrency);
    }
    // Only a break reaches this point, so id always names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

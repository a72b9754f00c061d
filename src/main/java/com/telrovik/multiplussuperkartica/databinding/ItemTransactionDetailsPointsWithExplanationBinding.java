/*
 * Wraps the item_transaction_details_points_with_explanation layout, whose two required TextViews
 * are resolved once and kept with the root in final fields. The inflate overloads build the tree
 * and end in bind. bind either constructs the binding or throws naming the first id it cannot
 * find.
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

public final class ItemTransactionDetailsPointsWithExplanationBinding implements ViewBinding {
  /**
   * The ConstraintLayout bind received, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalWithCurrency;

  /**
   * Private, so bind is the only caller, and it has already confirmed both views exist.
   */
  private ItemTransactionDetailsPointsWithExplanationBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Shorthand for inflating with a null parent and no attaching.
   */
  @NonNull
  public static ItemTransactionDetailsPointsWithExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionDetailsPointsWithExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only lends layout params, and the explicit attach
    // follows.
    View root = inflater.inflate(R.layout.item_transaction_details_points_with_explanation, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionDetailsPointsWithExplanationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. If both are
    // absent, only tv_title is reported, because it is checked first.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_with_currency;
      TextView tvTotalWithCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWithCurrency == null) {
        break missingId;
      }

      // Reached only when both views are found. The root must be a ConstraintLayout, or this cast
      // throws.
      return new ItemTransactionDetailsPointsWithExplanationBinding((ConstraintLayout) rootView,
          tvTitle, tvTotalWithCurrency);
    }
    // Only reached via break. The integer id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

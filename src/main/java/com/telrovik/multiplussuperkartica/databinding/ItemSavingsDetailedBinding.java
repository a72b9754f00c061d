/*
 * Wraps the item_savings_detailed layout: three required TextViews plus the ConstraintLayout root,
 * resolved once and kept in final fields. The inflate overloads build the tree from the layout
 * resource and finish in bind. bind is also open for roots inflated elsewhere. A missing child
 * makes bind throw with the first missing id in its message.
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

public final class ItemSavingsDetailedBinding implements ViewBinding {
  /**
   * The same ConstraintLayout bind received, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalWithCurrency;

  /**
   * Private, so bind is the sole caller and has checked each view first.
   */
  private ItemSavingsDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPercentage, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalWithCurrency) {
    this.rootView = rootView;
    this.tvPercentage = tvPercentage;
    this.tvTitle = tvTitle;
    this.tvTotalWithCurrency = tvTotalWithCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the full form with a null parent and attachToParent false.
   */
  @NonNull
  public static ItemSavingsDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavingsDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent, when given, only provides layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_savings_detailed, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavingsDetailedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the break carries out the failing one. For example, if
    // only tv_total_with_currency is missing, the first two checks pass and the message names it.
    missingId: {
      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // R.id.tv_title is shared with other layouts. The search is limited to views under this
      // root, so there is no clash.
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

      // Reached only when all three views exist. The root must be a ConstraintLayout, or this cast
      // throws.
      return new ItemSavingsDetailedBinding((ConstraintLayout) rootView, tvPercentage, tvTitle,
          tvTotalWithCurrency);
    }
    // Only reached via break. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_reward_points_discount layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up six required children by id and hands them, with the
 * root, to the private constructor. If any lookup fails, bind throws, so a returned binding never
 * holds a null field.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemRewardPointsDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is set
   * once and stays non-null.
   */
  private ItemRewardPointsDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoins, @NonNull TextView tvCurrency, @NonNull TextView tvDiscount,
      @NonNull TextView tvDisplayText, @NonNull TextView tvExpiration,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.ivCoins = ivCoins;
    this.tvCurrency = tvCurrency;
    this.tvDiscount = tvDiscount;
    this.tvDisplayText = tvDisplayText;
    this.tvExpiration = tvExpiration;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root gets none
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. Here the parent only supplies layout params, so the
    // inflater returns the layout's own root rather than the parent, which is what bind needs.
    // Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_reward_points_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields. For example, if tv_discount is absent, id still
    // holds R.id.tv_discount when the block is left, and tv_display_text and the views after it
    // are never searched.
    missingId: {
      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_display_text;
      TextView tvDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayText == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Otherwise it throws ClassCastException,
      // even though all six children were found.
      return new ItemRewardPointsDiscountBinding((ConstraintLayout) rootView, ivCoins, tvCurrency,
          tvDiscount, tvDisplayText, tvExpiration, tvTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

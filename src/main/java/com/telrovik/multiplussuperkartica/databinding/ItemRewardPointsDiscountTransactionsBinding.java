/*
 * Binds the item_reward_points_discount_transactions layout to typed fields that match
 * ItemRewardPointsDiscountBinding one for one: a coin image and five text views. inflate creates
 * the view tree and feeds its root to bind. bind finds each child by id and only then calls the
 * private constructor, throwing on the first id it cannot find.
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

public final class ItemRewardPointsDiscountTransactionsBinding implements ViewBinding {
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
   * Reached only from bind once all six views are found; the fields are final and never
   * reassigned.
   */
  private ItemRewardPointsDiscountTransactionsBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRewardPointsDiscountTransactionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsDiscountTransactionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root instead of parent. The parent
    // is still used to create matching layout params, and the addView below attaches the root only
    // when asked.
    View root = inflater.inflate(R.layout.item_reward_points_discount_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsDiscountTransactionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with iv_coins and tv_currency present but tv_discount missing, the third check
    // breaks out with id equal to R.id.tv_discount, and the exception reports that name.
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

      return new ItemRewardPointsDiscountTransactionsBinding((ConstraintLayout) rootView, ivCoins,
          tvCurrency, tvDiscount, tvDisplayText, tvExpiration, tvTotalCount);
    }
    // getResourceName maps the numeric id to a full resource name of the form package:id/entry,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

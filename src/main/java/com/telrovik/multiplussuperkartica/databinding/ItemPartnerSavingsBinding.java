/*
 * Binds item_partner_savings, a ConstraintLayout holding an ImageView and three TextViews, to
 * final fields. inflate builds the tree and hands it to bind. bind looks up iv_icon,
 * tv_percentage, tv_title and tv_total_with_currency below the root in that order, and constructs
 * the binding only when all four exist.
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

public final class ItemPartnerSavingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the view it was given, after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalWithCurrency;

  private ItemPartnerSavingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvPercentage, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalWithCurrency) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvPercentage = tvPercentage;
    this.tvTitle = tvTitle;
    this.tvTotalWithCurrency = tvTotalWithCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_partner_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerSavingsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Breaking out skips the return and leaves id on the failed lookup. For example, if only
    // tv_title is missing, iv_icon and tv_percentage are found, the break reports tv_title, and
    // tv_total_with_currency is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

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

      // The root cast comes last, so a wrong root type surfaces only when all four children exist.
      return new ItemPartnerSavingsBinding((ConstraintLayout) rootView, ivIcon, tvPercentage,
          tvTitle, tvTotalWithCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
